/*
 * Models a courier lookup reply. DataBean gives the courier name, the goods shipped, and a
 * courierInfo of type ExpressInfoBean. ExpressInfoBean holds a result flag and an InfoBean, which
 * has a string nu and a list of InfoDataBean tracking entries, each an ftime and a context string.
 * ExpressInfoBean sits at the top level of ExpressBean, not inside DataBean, though only DataBean
 * refers to it. Every class in the graph implements Serializable, which Java serialization needs
 * for each object it reaches.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;
import java.util.List;

/**
 * Response of a courier lookup: the shipped goods and the tracking entries.
 */
public class ExpressBean extends ApiResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String courierPlatformName;
        /**
         * Declared as List, which is not itself Serializable. Serializing this bean works only if
         * the list object assigned is a serializable class such as ArrayList; otherwise a
         * NotSerializableException is thrown.
         */
        private List<GoodsListBean> goodsList;
        /**
         * Typed with the top-level nested ExpressInfoBean, so code outside names it
         * ExpressBean.ExpressInfoBean, not DataBean.ExpressInfoBean.
         */
        private ExpressInfoBean courierInfo;

        public String getCourierPlatformName() {
            return courierPlatformName;
        }

        public void setCourierPlatformName(String courierPlatformName) {
            this.courierPlatformName = courierPlatformName;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public ExpressInfoBean getCourierInfo() {
            return courierInfo;
        }

        public void setCourierInfo(ExpressInfoBean courierInfo) {
            this.courierInfo = courierInfo;
        }

        public static class GoodsListBean implements Serializable {

            private String goodsUrl;
            private String goodsName;
            /**
             * A string, so any count or unit text is shown as given; nothing here parses it.
             */
            private String goodsUnits;

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsUnits() {
                return goodsUnits;
            }

            public void setGoodsUnits(String goodsUnits) {
                this.goodsUnits = goodsUnits;
            }
        }
    }

    public static class ExpressInfoBean implements Serializable {

        /**
         * Primitive, so it reads false when never set, which cannot be told apart from a sent
         * false.
         */
        private boolean result;
        private InfoBean info;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean implements Serializable {

            private String nu;
            /**
             * The same List rule holds here: the assigned instance must be serializable for the
             * bean to serialize.
             */
            private List<InfoDataBean> data;

            public String getNu() {
                return nu;
            }

            public void setNu(String nu) {
                this.nu = nu;
            }

            public List<InfoDataBean> getData() {
                return data;
            }

            public void setData(List<InfoDataBean> data) {
                this.data = data;
            }

            public static class InfoDataBean implements Serializable {

                /**
                 * Time is kept as raw text; nothing here parses or sorts the entries, so they stay
                 * in the order given.
                 */
                private String ftime;
                private String context;

                public String getFtime() {
                    return ftime;
                }

                public void setFtime(String ftime) {
                    this.ftime = ftime;
                }

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }
            }
        }
    }
}
