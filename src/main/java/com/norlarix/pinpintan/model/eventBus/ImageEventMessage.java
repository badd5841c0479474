/*
 * Carries an image through EventBus as an android Uri in url, plus an avatar string and an int
 * type.
 */
package com.norlarix.pinpintan.model.eventBus;

import android.net.Uri;

/**
 * EventBus message carrying a picked or cropped image.
 */
public class ImageEventMessage {

    private int type;
    /**
     * Typed as android.net.Uri, not String, and null until set.
     */
    private Uri url;
    private String avatar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Uri getUrl() {
        return url;
    }

    public void setUrl(Uri url) {
        this.url = url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
