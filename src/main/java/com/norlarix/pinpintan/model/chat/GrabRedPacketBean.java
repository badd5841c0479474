package com.norlarix.pinpintan.model.chat;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;
import java.util.List;

/**
 * Response for grabbing a red packet. Status fields come from ApiResult and the packet details sit
 * in data, which stays null when the response carries none.
 */
public class GrabRedPacketBean extends ApiResult implements Serializable {

    /**
     * Fixed serial version so stored instances stay readable while the field layout stays
     * compatible. Change it only on an incompatible change.
     */
    private static final long serialVersionUID = -1693874045667748490L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Amounts and counts are kept as strings as received. Callers must parse them before any
     * arithmetic and must handle null or non-numeric text.
     */
    public static class DataBean implements Serializable{

        private String nickName;
        private String avatarUrl;
        private String remark;
        private String amount;
        private String receiverNum;
        private String allNum;
        private String type;
        private String status;
        private String createTime;
        /**
         * Primitive int, so an absent pay code reads as 0, never null.
         */
        private int payCode;
        private String receivedAmount;
        private String alias;
        /**
         * One entry per receiver. It may be null when the list is absent, so check before
         * iterating.
         */
        private List<ReceiversListBean> receivers;

        public String getAlias() {
            return alias;
        }

        public String getAllNum() {
            return allNum;
        }

        public String getAmount() {
            return amount;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPayCode() {
            return payCode;
        }

        public String getReceivedAmount() {
            return receivedAmount;
        }

        public String getReceiverNum() {
            return receiverNum;
        }

        public List<ReceiversListBean> getReceivers() {
            return receivers;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAllNum(String allNum) {
            this.allNum = allNum;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayCode(int payCode) {
            this.payCode = payCode;
        }

        public void setReceivedAmount(String receivedAmount) {
            this.receivedAmount = receivedAmount;
        }

        public void setReceiverNum(String receiverNum) {
            this.receiverNum = receiverNum;
        }

        public void setReceivers(List<ReceiversListBean> receivers) {
            this.receivers = receivers;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Fixed serial version for receiver entries, which are serialized together with their
         * owning DataBean.
         */
        public static class ReceiversListBean implements Serializable {
            private static final long serialVersionUID = 793305615436859458L;

            private String amount;
            private String remark;
            private String nickName;
            private String avatarUrl;
            /**
             * Receivers use createDateTime while the packet uses createTime. Keep each name as it
             * is when mapping data into these fields.
             */
            private String createDateTime;
            private String alias;
            private String friendRemark;

            public String getAlias() {
                return alias;
            }

            public String getAmount() {
                return amount;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getFriendRemark() {
                return friendRemark;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRemark() {
                return remark;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setFriendRemark(String friendRemark) {
                this.friendRemark = friendRemark;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

        }
    }
}
