/*
 * Lists a group's open red packets as DataBean.list, with one ListBean per packet. Each ListBean
 * holds a serial number, a remark, an avatar and a nick name, the amount and the creation time.
 * All six are strings, so nothing here does any arithmetic or date handling.
 */
package com.norlarix.pinpintan.model.chat;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the red packets of a group that are not yet fully grabbed.
 */
public class UnfinishedRedPacketBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * A string id, so compare packets with equals; nothing here checks that it is unique
             * within the list.
             */
            private String serialNumber;
            private String remark;
            private String avatarUrl;
            private String nickName;
            /**
             * Kept as text, so totals or comparisons need a parse first; a value such as 1.50
             * stays exactly as sent.
             */
            private String amount;
            /**
             * Raw text; the list keeps whatever order it was set with, since nothing here sorts by
             * time.
             */
            private String createTime;

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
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
