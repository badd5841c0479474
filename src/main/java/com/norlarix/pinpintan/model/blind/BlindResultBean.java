/*
 * Carries one server reply whose DataBean payload names a single goods entry, together with an
 * order serial and a user goods order id. The outer class and DataBean both implement
 * Serializable. DataBean is a static nested class, so it can be created and serialized on its own
 * without an outer instance.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;

public class BlindResultBean extends ApiResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable, because serializing the outer bean also writes this field, and a
     * non-serializable payload would make ObjectOutputStream throw NotSerializableException when
     * data is non-null. No serialVersionUID is declared, so the runtime derives one from the class
     * shape, and adding or removing a field changes it.
     */
    public static class DataBean implements Serializable{

        private int goodsId;
        private int goodsLevel;
        private String goodsLogo;
        private String goodsName;
        /**
         * An int here, while the matching goods price in BlindDetailBean and GoodsListBean is a
         * float, so only whole numbers fit.
         */
        private int goodsPrice;
        private String orderSn;
        private String units;
        private int userGoodsOrderId;

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsLevel() {
            return goodsLevel;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getUnits() {
            return units;
        }

        public int getUserGoodsOrderId() {
            return userGoodsOrderId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsLevel(int goodsLevel) {
            this.goodsLevel = goodsLevel;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public void setUserGoodsOrderId(int userGoodsOrderId) {
            this.userGoodsOrderId = userGoodsOrderId;
        }
    }
}
