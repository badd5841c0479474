/*
 * Models a reply listing resale entries. It extends ApiResult with a DataBean whose list holds
 * ListBean rows. Each row pairs a user (id, nickname, avatar URL) with a goods item (name, price,
 * units, image URL), plus an order serial, sell money and a sell start time. Every row field is a
 * String, stored and returned unchanged, and both nested classes are static, so they can be
 * created without an outer instance.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class ResellBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setList is called, so an empty reply and an unset list are different states
         * that a caller must tell apart.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

    }

    public static class ListBean {

        private String avatarUrl;
        private String goodsName;
        private String goodsPrice;
        private String goodsUnits;
        private String goodsUrl;
        private String nickName;
        private String orderSn;
        /**
         * sellMoney and goodsPrice are separate strings, and nothing here relates one to the
         * other.
         */
        private String sellMoney;
        /**
         * The sell start time is text that nothing here parses, so comparing two rows by it
         * compares strings, not instants.
         */
        private String sellStartTime;
        /**
         * userId is a String here, unlike the int ids in the other beans, so comparing ids needs
         * equals rather than ==.
         */
        private String userId;

        public String getAvatarUrl() {
            return avatarUrl;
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

        public String getNickName() {
            return nickName;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getSellMoney() {
            return sellMoney;
        }

        public String getSellStartTime() {
            return sellStartTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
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

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setSellMoney(String sellMoney) {
            this.sellMoney = sellMoney;
        }

        public void setSellStartTime(String sellStartTime) {
            this.sellStartTime = sellStartTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
