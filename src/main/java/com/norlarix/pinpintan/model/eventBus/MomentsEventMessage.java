package com.norlarix.pinpintan.model.eventBus;

import com.norlarix.pinpintan.model.moments.CommentsListBean;

import java.util.List;

/**
 * One event type for several moment actions. Only the fields relevant to the code are filled, and
 * the rest stay null or 0.
 */
public class MomentsEventMessage {

    private CommentsListBean commentsListBean;
    private int id;
    /**
     * Positions default to 0, which is also a valid first index, so rely on code rather than
     * position to tell whether one was set.
     */
    private int parentsPosition;
    private int childrenPosition;
    private int code;
    private String desc;
    private String content;
    /**
     * A single picture and a picture list are held separately and either may be used.
     */
    private String pic;

    private List<String> pics;

    public int getChildrenPosition() {
        return childrenPosition;
    }

    public int getCode() {
        return code;
    }

    public CommentsListBean getCommentsListBean() {
        return commentsListBean;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public int getParentsPosition() {
        return parentsPosition;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setChildrenPosition(int childrenPosition) {
        this.childrenPosition = childrenPosition;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommentsListBean(CommentsListBean commentsListBean) {
        this.commentsListBean = commentsListBean;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentsPosition(int parentsPosition) {
        this.parentsPosition = parentsPosition;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
