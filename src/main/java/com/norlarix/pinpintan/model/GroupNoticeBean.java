/*
 * Pairs a short tip line with the notice content as two strings; it has no ApiResult base, and
 * both fields stay null until set.
 */
package com.norlarix.pinpintan.model;

/**
 * A group notice as carried in a chat message (tip line and content).
 */
public class GroupNoticeBean {

    private String tip;
    private String content;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
