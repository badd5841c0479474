/*
 * Represents a reply listing orders. It extends ApiResult with a DataBean whose list holds
 * ListData rows. Each row names a blind entry and a goods item, carries prices and sell money as
 * strings, and has a courier number and an order serial. The outer class, DataBean and ListData
 * all declare Serializable, so each level can take part in Java serialization. ListData also
 * carries an isChoose flag, the only boolean here, which starts false.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;
import java.util.List;

public class OrderListBean extends ApiResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The list is held by reference, so rows changed through getList, for example by
         * setChoose, are seen by every holder of this DataBean.
         */
        private List<ListData> list;

        public List<ListData> getList() {
            return list;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }

    }

    public static class ListData implements Serializable {

        private int blindId;
        private String blindName;
        /**
         * blindPrice, goodsPrice and sellMoney are Strings, so any numeric use requires parsing
         * them first.
         */
        private String blindPrice;
        private String courierNumber;
        private String goodsName;
        private String goodsPrice;
        private String goodsUnits;
        private String goodsUrl;
        private int id;
        private String orderSn;
        private String sellMoney;
        /**
         * The field is named isChoose and its accessors are isChoose and setChoose. Bean-style
         * tools therefore see a property called choose, while field-based mapping uses isChoose.
         * It defaults to false when never set.
         */
        private boolean isChoose;

        public int getBlindId() {
            return blindId;
        }

        public String getBlindName() {
            return blindName;
        }

        public String getBlindPrice() {
            return blindPrice;
        }

        public String getCourierNumber() {
            return courierNumber;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsUnits() {
            return goodsUnits;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public int getId() {
            return id;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getSellMoney() {
            return sellMoney;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setBlindId(int blindId) {
            this.blindId = blindId;
        }

        public void setBlindName(String blindName) {
            this.blindName = blindName;
        }

        public void setBlindPrice(String blindPrice) {
            this.blindPrice = blindPrice;
        }

        /**
         * Assigns without "this." because the parameter is named choose, not isChoose. Renaming
         * the parameter to isChoose would make this line assign the parameter to itself and leave
         * the field unchanged.
         */
        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setCourierNumber(String courierNumber) {
            this.courierNumber = courierNumber;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsUnits(String goodsUnits) {
            this.goodsUnits = goodsUnits;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setSellMoney(String sellMoney) {
            this.sellMoney = sellMoney;
        }
    }
}
