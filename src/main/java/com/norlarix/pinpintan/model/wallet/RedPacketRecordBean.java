/*
 * Holds the red packets a reply lists for the current user. data.list has one ListBean per packet
 * with its redId, the alias and nickname, the amount, the time, a type text and a size. Values are
 * set by deserialization and read through getters with no checks, so a missing String stays null
 * and a missing size reads as 0.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the red packets the current user sent or grabbed.
 */
public class RedPacketRecordBean extends ApiResult {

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

            private String redId;
            private String alias;
            private String nickName;
            /**
             * amount is kept as text exactly as received; parse it before doing sums, since a
             * value that is not numeric is not caught here.
             */
            private String amount;
            private String addTime;
            /** record kind, shown as text */
            private String type;
            /**
             * size is a plain int, so a value left out of the reply reads as 0 and cannot be told
             * apart from an explicit zero.
             */
            private int size;

            public String getRedId() {
                return redId;
            }

            public void setRedId(String redId) {
                this.redId = redId;
            }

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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }
        }
    }
}
