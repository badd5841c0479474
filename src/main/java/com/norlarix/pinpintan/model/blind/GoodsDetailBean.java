/*
 * Holds the reply for one goods detail view. Its DataBean has two lists of strings (banner and
 * descPic), a description, and name, price, units, order serial and sell money values, all kept as
 * strings. The static nested DataBean can be built without a GoodsDetailBean instance.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class GoodsDetailBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean{

        /**
         * Both lists are stored and returned by reference and are null when never set, so code
         * that loops over them must handle null separately from empty.
         */
        private List<String> banner;
        private List<String> descPic;
        private String descStr;
        private String goodsName;
        /**
         * Prices and money here are Strings, not numbers, so any arithmetic or comparison needs
         * parsing first. A non-numeric value makes a parse such as Float.parseFloat throw
         * NumberFormatException.
         */
        private String goodsPrice;
        private String goodsUnits;
        private String orderSn;
        private String sellMoney;

        public List<String> getBanner() {
            return banner;
        }

        public List<String> getDescPic() {
            return descPic;
        }

        public String getDescStr() {
            return descStr;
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

        public String getOrderSn() {
            return orderSn;
        }

        public String getSellMoney() {
            return sellMoney;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public void setDescPic(List<String> descPic) {
            this.descPic = descPic;
        }

        public void setDescStr(String descStr) {
            this.descStr = descStr;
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

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setSellMoney(String sellMoney) {
            this.sellMoney = sellMoney;
        }
    }

}
