/*
 * Wraps one DataBean with a group's public details under the ApiResult envelope; deserialization
 * fills it through the setters and views only read it. Compared with GroupBaseBean it adds
 * memberSize and join and leaves out id, notice and disturb, so the caller must already know which
 * group it asked about.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

/**
 * Response with the public information of a group (shown before joining).
 */
public class GroupInfoBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String pic;
        private String userId;
        private String createTime;
        /**
         * Count as sent by the server; it reads as zero when the field is missing and is not
         * computed here.
         */
        private int memberSize;
        private boolean status;
        /**
         * Reads false both when the server sends false and when the field is absent, so the two
         * cases cannot be told apart.
         */
        private boolean join;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getMemberSize() {
            return memberSize;
        }

        public void setMemberSize(int memberSize) {
            this.memberSize = memberSize;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isJoin() {
            return join;
        }

        public void setJoin(boolean join) {
            this.join = join;
        }
    }
}
