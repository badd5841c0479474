package com.norlarix.pinpintan.listener;

public interface DualActionHandler {
    /**
     * Step back or forward, e.g. between pages.
     */
    void onPrevious();
    void onNext();
}
