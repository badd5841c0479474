/*
 * Models the reply for one order's details. Its DataBean holds contact and delivery fields
 * (addrInfo, address, name, phone, refundAddress), goods fields, the order amount, creation time,
 * serial and status. Every value except order_status is a String, taken and returned as is with no
 * parsing or formatting. Field names mix camelCase and snake_case, and each accessor repeats its
 * field's spelling, as in getOrder_sn and getGoods_name.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

public class OrderDetailBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an OrderDetailBean. Its fields stay null, or 0 for
     * order_status, until set.
     */
    public static class DataBean {

        private String addrInfo;
        private String address;
        /**
         * Snake_case names are kept exactly as written, because any mapping that binds by field
         * name relies on this spelling. Renaming one to camelCase changes which key fills it.
         */
        private String goods_name;
        /**
         * goods_num and order_amount look numeric but are Strings. To compute with them, parse
         * first and handle null or malformed input; for example, Integer.parseInt(null) throws
         * NumberFormatException.
         */
        private String goods_num;
        private String goods_pic;
        private String goods_units;
        private String name;
        private String orderId;
        private String order_amount;
        /**
         * Kept as text with no date parsing, so comparing two of these values compares characters,
         * not times.
         */
        private String order_create_time;
        private String order_sn;
        /**
         * The only int field. It defaults to 0 when never set, so a 0 here cannot be told apart
         * from an unset status.
         */
        private int order_status;
        private String phone;
        private String refundAddress;
        /**
         * status_color and status_name are plain strings next to order_status, and nothing here
         * keeps them consistent with it, so each is read as supplied.
         */
        private String status_color;
        private String status_name;

        public String getAddrInfo() {
            return addrInfo;
        }

        public String getAddress() {
            return address;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_units() {
            return goods_units;
        }

        public String getName() {
            return name;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getPhone() {
            return phone;
        }

        public String getRefundAddress() {
            return refundAddress;
        }

        public String getStatus_color() {
            return status_color;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setAddrInfo(String addrInfo) {
            this.addrInfo = addrInfo;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public void setGoods_units(String goods_units) {
            this.goods_units = goods_units;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRefundAddress(String refundAddress) {
            this.refundAddress = refundAddress;
        }

        public void setStatus_color(String status_color) {
            this.status_color = status_color;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
}
