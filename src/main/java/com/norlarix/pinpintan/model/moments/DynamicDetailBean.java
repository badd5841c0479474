/*
 * Wraps one moment as ApiResult, then DataBean, which holds the author's alias, nickname and
 * avatar, the text, the time, picture urls and a list of CommentsListBean. Deserialization fills
 * it and the detail view reads it; nothing here sorts, trims or converts the values.
 */
package com.norlarix.pinpintan.model.moments;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with one moment (dynamic) and its comments.
 */
public class DynamicDetailBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String alias;
        private String nickName;
        private String avatarUrl;
        private String content;
        /**
         * Text as received; nothing here parses it into a time value.
         */
        private String time;
        /**
         * Picture addresses in the order sent; null, not empty, when the payload has no pictures
         * field.
         */
        private List<String> picArr;
        /**
         * Comment rows as CommentsListBean; null when the field is absent, so check before
         * iterating.
         */
        private List<CommentsListBean> comments;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getPicArr() {
            return picArr;
        }

        public void setPicArr(List<String> picArr) {
            this.picArr = picArr;
        }

        public List<CommentsListBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsListBean> comments) {
            this.comments = comments;
        }
    }
}
