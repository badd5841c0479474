/*
 * Nests the screenshot records as ApiResult, then DataBean, then a list of ListBean, each holding
 * who took it, the image url, the taker's nickname and group remark, and when. Deserialization
 * fills the rows through the setters and views read them; none of the values is checked or
 * converted here.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the screenshots members took in a group.
 */
public class GroupScreenListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the payload has no list, so check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String userId;
            /**
             * Image address as sent; it is not validated here.
             */
            private String url;
            private String nickName;
            private String groupRemark;
            /**
             * Kept as received text; nothing here parses it into a time value.
             */
            private String createTime;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getGroupRemark() {
                return groupRemark;
            }

            public void setGroupRemark(String groupRemark) {
                this.groupRemark = groupRemark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
