/*
 * Holds a page of the user's balance flow: data has the add and sub totals and one
 * UserFlowListBean per entry. Each entry carries its id, a numeric type with its text, the flag,
 * the amount, the balance and the creation time. Fields are only written by deserialization or the
 * setters and read back through getters. None is checked, so any String may be null and an int
 * left out of the reply reads as 0.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the balance flow of the current user and its income and spending totals.
 */
public class RecordBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both totals stay as received text; parse them before comparing or summing, since a
         * non-numeric value is not caught here.
         */
        private String add;
        private String sub;
        private List<UserFlowListBean> userFlowList;

        public String getAdd() {
            return add;
        }

        public void setAdd(String add) {
            this.add = add;
        }

        public String getSub() {
            return sub;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public List<UserFlowListBean> getUserFlowList() {
            return userFlowList;
        }

        public void setUserFlowList(List<UserFlowListBean> userFlowList) {
            this.userFlowList = userFlowList;
        }

        public static class UserFlowListBean {

            /** 记录 id (详情页的 tradeRecordIds) */
            private String id;
            /**
             * type is the numeric kind and typeDesc the text sent with it; nothing here maps one
             * to the other.
             */
            private int type;
            private String typeDesc;
            /** 1 = income */
            private int flag;
            private String amount;
            private String balance;
            private String createTime;

            /**
             * id has a getter but no setter, so it is only filled when the deserializer writes the
             * field directly.
             */
            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypeDesc() {
                return typeDesc;
            }

            public void setTypeDesc(String typeDesc) {
                this.typeDesc = typeDesc;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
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
