/*
 * Lists the VIP tiers directly in data, with one DataBean per tier. Unlike the response beans
 * here, it does not extend ApiResult, so it has none of what ApiResult adds, only the data list.
 */
package com.norlarix.pinpintan.model.blind;

import java.util.List;

/**
 * The VIP tiers a user can join.
 */
public class VipBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /** price of the tier */
        private String amount;
        /** tier level */
        private int vipLeave;
        /** tier name */
        private String vip;

        /**
         * Returns the price as text, so any arithmetic needs a parse first.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getVipLeave() {
            return vipLeave;
        }

        public void setVipLeave(int vipLeave) {
            this.vipLeave = vipLeave;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }
}
