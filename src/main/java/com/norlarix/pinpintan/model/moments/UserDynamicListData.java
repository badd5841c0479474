/*
 * Has the same DataBean shape as DynamicListData: a nickname, background, avatar, description and
 * a list. Its ListBean keeps only an id, content, a time string and picture strings, with no
 * author fields or comments. The two files declare separate classes, so an instance of one cannot
 * be assigned to the other, and editing one leaves the other unchanged. Both nested classes are
 * static and can be created without an outer instance.
 */
package com.norlarix.pinpintan.model.moments;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class UserDynamicListData extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class; its list field is typed with this file's ListBean, not
     * DynamicListData.ListBean.
     */
    public static class DataBean {

        private String nickName;
        private String background;
        private String avatarUrl;
        private String desc;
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
     * Lacks comments, alias, avatarUrl and nickName, so code that reads those from
     * DynamicListData.ListBean has nothing to read here.
     */
    public static class ListBean {

        private int id;
        private String content;
        private String time;
        /**
         * null until setPicArr runs; the getter returns the stored list itself, not a copy.
         */
        private List<String> picArr;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public List<String> getPicArr() {
            return picArr;
        }

        public String getTime() {
            return time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicArr(List<String> picArr) {
            this.picArr = picArr;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
