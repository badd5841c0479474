/*
 * Models a reply listing blind entries. It extends ApiResult with a DataBean whose list holds
 * ListBean items, each with its own list of BlindBoxData goods. These fields mirror
 * BlindDetailBean's BlindBean and GoodsBean, minus blindIcon, blindRule, leftId and rightId. Here
 * every nested class is static, so items can be created directly with new, without an enclosing
 * instance. Data moves only from setters to getters, and nothing is derived.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class GoodsListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A wrapper around the list alone, so reading getData().getList() needs both data and list to
     * be non-null.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean {
        private String blindLogo;
        private String blindName;
        private int categoryId;
        /**
         * Nested two deep: the first goods of the first item is read as
         * getData().getList().get(0).getGoodsList().get(0), and each step can fail on null or on
         * an empty list.
         */
        private List<BlindBoxData> goodsList;
        /**
         * A float, as in BlindDetailBean, so an equality test between a computed price and a
         * stored one can fail by a tiny margin.
         */
        private float goodsPrice;
        private int id;
        private int isUse;

        public String getBlindLogo() {
            return blindLogo;
        }

        public String getBlindName() {
            return blindName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public List<BlindBoxData> getGoodsList() {
            return goodsList;
        }

        public float getGoodsPrice() {
            return goodsPrice;
        }

        public int getId() {
            return id;
        }

        public int getIsUse() {
            return isUse;
        }

        public void setBlindLogo(String blindLogo) {
            this.blindLogo = blindLogo;
        }

        public void setBlindName(String blindName) {
            this.blindName = blindName;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setGoodsList(List<BlindBoxData> goodsList) {
            this.goodsList = goodsList;
        }

        public void setGoodsPrice(float goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        /**
         * Static nested inside the static ListBean, so it is referred to as
         * GoodsListBean.ListBean.BlindBoxData and needs no outer object.
         */
        public static class BlindBoxData{
            private int goodsId;
            private int goodsLevel;
            private String goodsLogo;
            private String goodsName;
            private float goodsPrice;
            private String units;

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

            public float getGoodsPrice() {
                return goodsPrice;
            }

            public String getUnits() {
                return units;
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

            public void setGoodsPrice(float goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setUnits(String units) {
                this.units = units;
            }
        }
    }
}
