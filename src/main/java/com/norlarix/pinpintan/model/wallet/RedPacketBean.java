/*
 * Holds a summary of sent red packets: a static PacketInfo with a total amount, a send count and a
 * list of ListBean entries, one per sent packet. All classes are plain getters and setters, and
 * the counts and amounts are Strings that are never checked against the list.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class RedPacketBean extends ApiResult {

    private PacketInfo data;

    public PacketInfo getData() {
        return data;
    }

    public void setData(PacketInfo data) {
        this.data = data;
    }

    public static class PacketInfo {

        /**
         * countAmount and sendCount are stored as given and never recomputed from the list, so
         * they can differ from the list's size or sum.
         */
        private String countAmount;
        private String sendCount;
        private List<ListBean> list;

        public String getCountAmount() {
            return countAmount;
        }

        public String getSendCount() {
            return sendCount;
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

        public void setSendCount(String sendCount) {
            this.sendCount = sendCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean is an inner class of PacketInfo, not a static one, so creating it with new
         * needs a PacketInfo instance, for example info.new ListBean().
         */
        public class ListBean {

            private String count;
            private String gradCount;
            private String redPacketName;
            private String sendAmount;
            /**
             * sendDate is an unparsed String, so sorting entries by it compares text, not dates.
             */
            private String sendDate;

            public String getCount() {
                return count;
            }

            public String getGradCount() {
                return gradCount;
            }

            public String getRedPacketName() {
                return redPacketName;
            }

            public String getSendAmount() {
                return sendAmount;
            }

            public String getSendDate() {
                return sendDate;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setGradCount(String gradCount) {
                this.gradCount = gradCount;
            }

            public void setRedPacketName(String redPacketName) {
                this.redPacketName = redPacketName;
            }

            public void setSendAmount(String sendAmount) {
                this.sendAmount = sendAmount;
            }

            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }
        }
    }
}
