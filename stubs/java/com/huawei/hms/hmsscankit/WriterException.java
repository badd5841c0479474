/** Stand-in for HMS Scan Kit's com.huawei.hms.hmsscankit.WriterException: a code could not be drawn. */
package com.huawei.hms.hmsscankit;

/**
 * Thrown by {@link ScanUtil#buildBitmap} when the content cannot be drawn as the code asked for.
 */
public class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }
}
