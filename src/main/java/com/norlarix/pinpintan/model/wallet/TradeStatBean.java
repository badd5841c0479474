/*
 * Holds trade statistics in a DataBean with a trade type, a list of overall totals and a list of
 * per-month totals. TotalStatisticsBean and MonthItemList share direction, totalAmount and
 * totalCount, and MonthItemList adds tradeMonth, but they are separate classes with no common
 * parent. Every member is a getter or setter.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * 统计交易
 */
public class TradeStatBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean and both of its nested classes are inner classes, not static ones. A MonthItemList
     * needs a DataBean instance, which in turn needs a TradeStatBean, for example stat.new
     * DataBean() followed by data.new MonthItemList().
     */
    public class DataBean {
        private String tradeType;
        private List<TotalStatisticsBean> totalStatistics;
        /**
         * Neither list is derived from the other, so the sum of the month items is never checked
         * against the totals.
         */
        private List<MonthItemList> monthItem;

        public String getTradeType() {
            return tradeType;
        }

        public List<TotalStatisticsBean> getTotalStatistics() {
            return totalStatistics;
        }

        public List<MonthItemList> getMonthItem() {
            return monthItem;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public void setTotalStatistics(List<TotalStatisticsBean> totalStatistics) {
            this.totalStatistics = totalStatistics;
        }

        public void setMonthItem(List<MonthItemList> monthItem) {
            this.monthItem = monthItem;
        }

        public class TotalStatisticsBean {
            private String direction;
            /**
             * Totals are Strings. To add up month items for one direction, a caller parses each
             * totalAmount first; for example, "12.50" and "7.50" make 20.00 only after conversion,
             * while joining them as text gives "12.507.50".
             */
            private String totalAmount;
            private String totalCount;

            public String getDirection() {
                return direction;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }
        }

        public class MonthItemList {
            private String direction;
            private String totalAmount;
            private String totalCount;
            /**
             * tradeMonth is a plain String, so ordering months relies on its text format and
             * nothing here sorts the list.
             */
            private String tradeMonth;

            public String getDirection() {
                return direction;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public String getTradeMonth() {
                return tradeMonth;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public void setTradeMonth(String tradeMonth) {
                this.tradeMonth = tradeMonth;
            }
        }
    }
}
