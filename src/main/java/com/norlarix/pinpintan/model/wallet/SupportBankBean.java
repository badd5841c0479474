/*
 * Holds the banks a reply lists inside data.list, each with its name and an image url. The outer
 * bean and both nested classes implement Serializable, so the object graph down to each bank entry
 * can be written with Java serialization, as when passed as an Android Intent extra.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;
import java.util.List;

/**
 * Response with the banks that cards can be bound from.
 */
public class SupportBankBean extends ApiResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean and ListBean must both stay Serializable; with either one dropped, serializing the
     * outer bean throws NotSerializableException once data and its list hold entries.
     */
    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String bankName;
            private String bankUrlImg;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankUrlImg() {
                return bankUrlImg;
            }

            public void setBankUrlImg(String bankUrlImg) {
                this.bankUrlImg = bankUrlImg;
            }
        }
    }
}
