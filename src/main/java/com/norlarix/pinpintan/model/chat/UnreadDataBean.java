package com.norlarix.pinpintan.model.chat;

/**
 * Describes a range of client ids within one group.
 */
public class UnreadDataBean {

    private String groupId;
    private String minClientId;
    private String maxClientId;

    /**
     * There is no no-arg constructor, so every instance starts with all three values. Nothing
     * checks that min comes before max.
     */
    public UnreadDataBean(String groupId, String minClientId, String maxClientId) {
        this.groupId = groupId;
        this.minClientId = minClientId;
        this.maxClientId = maxClientId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMaxClientId() {
        return maxClientId;
    }

    public String getMinClientId() {
        return minClientId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMaxClientId(String maxClientId) {
        this.maxClientId = maxClientId;
    }

    public void setMinClientId(String minClientId) {
        this.minClientId = minClientId;
    }
}
