/*
 * Pairs a content string with an int picRes value. The no-argument constructor leaves content null
 * and picRes 0, while the two-argument constructor sets both at once.
 */
package com.norlarix.pinpintan.model.mine;

public class VipCardBean {
    private String content;
    /**
     * Kept as an int and only stored and returned; the class does nothing else with it.
     */
    private int picRes;

    public VipCardBean() {
    }

    public String getContent() {
        return content;
    }

    public int getPicRes() {
        return picRes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicRes(int picRes) {
        this.picRes = picRes;
    }

    public VipCardBean(String content, int picRes) {
        this.content = content;
        this.picRes = picRes;
    }
}
