/*
 * Models one server reply that describes a single blind entry in detail. It extends ApiResult with
 * a data payload, a BlindBean, which in turn carries a list of GoodsBean entries and one
 * BlindRuleBean. Every class here is a plain holder filled through setters and read through
 * getters, and no method validates or computes anything. Each field keeps whatever was last set,
 * or its Java default (null for references, 0 for numbers) when never set. BlindBean, GoodsBean
 * and BlindRuleBean are inner classes, not static ones, so each instance is tied to an enclosing
 * instance of the class that declares it.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class BlindDetailBean extends ApiResult {
    
    /**
     * Null until setData is called, so a chain such as getData().getBlindName() throws
     * NullPointerException when no payload was set.
     */
    private BlindBean data;

    public BlindBean getData() {
        return data;
    }

    public void setData(BlindBean data) {
        this.data = data;
    }

    /**
     * Because this is an inner class, creating one with new needs an enclosing BlindDetailBean, as
     * in outer.new BlindBean(). The same holds one level down, where GoodsBean and BlindRuleBean
     * need an enclosing BlindBean.
     */
    public class BlindBean {

        private String blindIcon;
        private String blindLogo;
        private String blindName;
        /**
         * A single rule object rather than a list, and null when never set.
         */
        private BlindRuleBean blindRule;
        private int categoryId;
        /**
         * The list reference is stored and returned as given, so changes made through the getter
         * are seen by every holder of this bean. It is null when never set, which is a different
         * state from an empty list.
         */
        private List<GoodsBean> goodsList;
        /**
         * A float price. Binary floating point cannot store most decimal fractions exactly, so a
         * value such as 0.1 reads back as the nearest float, and sums of several prices can drift
         * in the last digits.
         */
        private float goodsPrice;
        private int id;
        private int isUse;
        /**
         * leftId and rightId are boxed Integer rather than int, so unlike id and categoryId they
         * can be null when no value was set.
         */
        private Integer leftId;
        private Integer rightId;

        public String getBlindIcon() {
            return blindIcon;
        }

        public String getBlindLogo() {
            return blindLogo;
        }

        public String getBlindName() {
            return blindName;
        }

        public BlindRuleBean getBlindRule() {
            return blindRule;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public List<GoodsBean> getGoodsList() {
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

        /**
         * Assigning this result to an int unboxes it, which throws NullPointerException when
         * leftId is null, so check for null first. getRightId behaves the same way.
         */
        public Integer getLeftId() {
            return leftId;
        }

        public Integer getRightId() {
            return rightId;
        }

        public void setBlindIcon(String blindIcon) {
            this.blindIcon = blindIcon;
        }

        public void setBlindLogo(String blindLogo) {
            this.blindLogo = blindLogo;
        }

        public void setBlindName(String blindName) {
            this.blindName = blindName;
        }

        public void setBlindRule(BlindRuleBean blindRule) {
            this.blindRule = blindRule;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setGoodsList(List<GoodsBean> goodsList) {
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

        public void setLeftId(Integer leftId) {
            this.leftId = leftId;
        }

        public void setRightId(Integer rightId) {
            this.rightId = rightId;
        }

        /**
         * Has the same field set as GoodsListBean.ListBean.BlindBoxData, but as an inner class it
         * can only be created through an enclosing BlindBean.
         */
        public class GoodsBean {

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

        public class BlindRuleBean {

            private int blindId;
            /**
             * The four rule entries diamond, general, king and supremacy are kept as opaque
             * strings, and nothing here parses or checks their contents.
             */
            private String diamond;
            private String general;
            private int id;
            private String king;
            private String supremacy;

            public int getBlindId() {
                return blindId;
            }

            public String getDiamond() {
                return diamond;
            }

            public String getGeneral() {
                return general;
            }

            public int getId() {
                return id;
            }

            public String getKing() {
                return king;
            }

            public String getSupremacy() {
                return supremacy;
            }

            public void setBlindId(int blindId) {
                this.blindId = blindId;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }

            public void setGeneral(String general) {
                this.general = general;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKing(String king) {
                this.king = king;
            }

            public void setSupremacy(String supremacy) {
                this.supremacy = supremacy;
            }
        }
    }
}
