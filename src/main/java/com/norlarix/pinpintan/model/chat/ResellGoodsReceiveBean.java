package com.norlarix.pinpintan.model.chat;

/**
 * Goods data for a resale message. Price and sell money are strings, so parse them before
 * comparing or adding.
 */
public class ResellGoodsReceiveBean {

    private String goodsName;
    private String goodsPrice;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String goodsUrl;
    private String goodsUnits;
    /**
     * Order number kept as text, so leading zeros survive.
     */
    private String orderSn;
    private String sellMoney;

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

    public String getOrderSn() {
        return orderSn;
    }

    public String getSellMoney() {
        return sellMoney;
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

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }
}
