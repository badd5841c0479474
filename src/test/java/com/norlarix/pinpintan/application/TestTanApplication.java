/*
 * Subclasses the app's application only to replace onTerminate; everything else is inherited
 * unchanged.
 */
package com.norlarix.pinpintan.application;

/**
 * The manifest's TanApplication as Robolectric hosts it in tests (Robolectric picks a class named
 * Test + application name in the same package). Robolectric ends every test with
 * Application.onTerminate(), which a device never calls; TanApplication's onTerminate exits the
 * process (System.exit), which would end the test JVM, so the host's call is not passed on.
 */
public class TestTanApplication extends TanApplication {

    /**
     * Left empty, so not even super.onTerminate runs.
     */
    @Override
    public void onTerminate() {
    }
}
