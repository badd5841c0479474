/*
 * Holds red packet receiving records: a static PacketInfo with totals and a list of ListBean
 * entries, each with an amount, a date, a luck flag and a nick name. It has only getters and
 * setters, and no totals are computed from the entries.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * 红包领取记录
 */
public class RedPacketGetBean extends ApiResult {

    private PacketInfo data;

    public PacketInfo getData() {
        return data;
    }

    public void setData(PacketInfo data) {
        this.data = data;
    }

    public static class PacketInfo {

        /**
         * countAmount : 中奖总金额
         * gradCount : 领取数量
         * luckCount : 中奖数量
         */

        private String countAmount;
        /**
         * gradCount and luckCount are separate String counts. Nothing here checks that luckCount
         * stays at or below gradCount, or that it matches the number of entries whose isLuck is
         * true.
         */
        private String gradCount;
        private String luckCount;
        private List<ListBean> list;

        public String getCountAmount() {
            return countAmount;
        }

        public String getGradCount() {
            return gradCount;
        }

        public String getLuckCount() {
            return luckCount;
        }

        /**
         * Returns the stored list itself rather than a copy, and it is null until setList is
         * called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setCountAmount(String countAmount) {
            this.countAmount = countAmount;
        }

        public void setGradCount(String gradCount) {
            this.gradCount = gradCount;
        }

        public void setLuckCount(String luckCount) {
            this.luckCount = luckCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean is an inner class of PacketInfo, not a static one, so creating it with new
         * needs a PacketInfo instance, for example info.new ListBean().
         */
        public class ListBean {

            private String amount;
            private String gradDate;
            /**
             * isLuck is a primitive boolean, so an entry that was never set reads as false. Its
             * accessors are named getIsLuck and setIsLuck, not isLuck.
             */
            private boolean isLuck;
            private String nickName;

            public String getAmount() {
                return amount;
            }

            public String getGradDate() {
                return gradDate;
            }

            public boolean getIsLuck() {
                return isLuck;
            }

            public String getNickName() {
                return nickName;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setGradDate(String gradDate) {
                this.gradDate = gradDate;
            }

            public void setIsLuck(boolean isLuck) {
                this.isLuck = isLuck;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}
