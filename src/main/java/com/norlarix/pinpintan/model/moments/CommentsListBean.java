/*
 * Holds one comment as a Serializable record: an int id, an int dynamicId, a from alias, a to
 * alias, the text and a creation time string. DynamicListData.ListBean carries a list of these per
 * entry.
 */
package com.norlarix.pinpintan.model.moments;

import java.io.Serializable;

public class CommentsListBean implements Serializable{

    private int id;
    /**
     * An unset dynamicId reads 0, so 0 cannot be told apart from a value that was never supplied.
     */
    private int dynamicId;
    private String fromAlias;
    private String toAlias;
    private String content;
    /**
     * createTime is kept as an unparsed String; any ordering or formatting by time is left to
     * callers.
     */
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public String getFromAlias() {
        return fromAlias;
    }

    public int getId() {
        return id;
    }

    public String getToAlias() {
        return toAlias;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setFromAlias(String fromAlias) {
        this.fromAlias = fromAlias;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToAlias(String toAlias) {
        this.toAlias = toAlias;
    }
}
