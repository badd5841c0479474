/*
 * Holds the recharge amounts a reply offers as plain strings in data.list, kept in the order
 * received. The ApiResult base carries the reply code, and an amount must be parsed before it is
 * used as a number.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the amounts offered for a recharge.
 */
public class RechargeAmountListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
