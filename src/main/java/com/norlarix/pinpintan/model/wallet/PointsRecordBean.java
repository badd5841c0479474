/*
 * Holds the server reply that lists points records. The ApiResult base carries the reply code,
 * data wraps a list, and each ListBean is one record with its score, item url and name, time and
 * direction. Instances are filled through the setters by whatever deserializes the reply and read
 * back through the getters. Nothing here checks or converts a value, so data, list and any field
 * stay null when the reply leaves them out, and direction reads false.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the points records of the current user.
 */
public class PointsRecordBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

        /**
         * score stays the String it arrived as; a caller doing arithmetic must parse it and handle
         * a value that is not numeric.
         */
        private String score;
        private String goodsUrl;
        private String goodsName;
        private String addTime;
        /** true = points gained */
        private boolean direction;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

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

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public boolean getDirection() {
            return direction;
        }

        public void setDirection(boolean direction) {
            this.direction = direction;
        }
    }
}
