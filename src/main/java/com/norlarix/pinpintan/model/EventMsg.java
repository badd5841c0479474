/*
 * Holds a string payload and a Tag string. Each is a plain field with one getter and one setter.
 */
package com.norlarix.pinpintan.model;

public class EventMsg {

    private String data;
    private String Tag;

    public String getData() {
        return data;
    }

    public String getTag() {
        return Tag;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
