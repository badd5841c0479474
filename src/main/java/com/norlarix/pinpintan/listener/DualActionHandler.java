package com.norlarix.pinpintan.listener;

public interface DualActionHandler {
    /**
     * The picture dialog's two actions: save the picture, or scan the QR code in it.
     */
    void onSavePicture();
    void onScanQrCode();
}
