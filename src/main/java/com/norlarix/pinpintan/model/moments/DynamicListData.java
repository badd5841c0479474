/*
 * Carries a list of entries with their comments. DataBean adds a nickname, background, avatar and
 * description to ApiResult, along with a list of ListBean. Each ListBean has its own alias,
 * avatar, nickname, text, time, picture strings and a list of CommentsListBean. Both nested
 * classes are static, so they can be created without an outer DynamicListData, unlike the inner
 * DataBean classes in the group package. No class here copies, validates or sorts the lists it
 * holds.
 */
package com.norlarix.pinpintan.model.moments;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class DynamicListData extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class with no hidden reference to DynamicListData, so new
     * DynamicListData.DataBean() works on its own.
     */
    public static class DataBean {

        private String nickName;
        private String background;
        private String avatarUrl;
        private String desc;
        /**
         * null when never set, which is distinct from an empty list; callers iterating it must
         * handle both cases.
         */
        private List<ListBean> list;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getBackground() {
            return background;
        }

        public String getDesc() {
            return desc;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * ListBean is a sibling of DataBean, not nested in it, so it is referenced as
     * DynamicListData.ListBean. UserDynamicListData declares its own ListBean with the same name
     * but far fewer fields.
     */
    public static class ListBean {

        private int id;
        private String content;
        private String alias;
        private String avatarUrl;
        private String nickName;
        private String time;
        /**
         * Pictures are plain strings with no count limit or format check here.
         */
        private List<String> picArr;
        private List<CommentsListBean> comments;

        public String getAlias() {
            return alias;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        /**
         * Returns this entry's own CommentsListBean list, not a copy, so edits to the result
         * change the entry; it is null if setComments never ran.
         */
        public List<CommentsListBean> getComments() {
            return comments;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public List<String> getPicArr() {
            return picArr;
        }

        public String getTime() {
            return time;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setComments(List<CommentsListBean> comments) {
            this.comments = comments;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPicArr(List<String> picArr) {
            this.picArr = picArr;
        }

        public void setTime(String time) {
            this.time = time;
        }


    }
}
