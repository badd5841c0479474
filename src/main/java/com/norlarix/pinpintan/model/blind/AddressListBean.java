/*
 * Lists the user's shipping addresses directly in data, with one DataBean per address. Each
 * DataBean holds an id, a recipient, a phone, the address text, extra detail and a default marker.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the shipping addresses of the current user.
 */
public class AddressListBean extends ApiResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A numeric id, unlike the string ids in most other beans here; an unset id reads 0.
         */
        private int id;
        private String name;
        private String phone;
        private String address;
        /**
         * Kept beside address as a second text field; nothing here joins the two.
         */
        private String addrInfo;
        /** 1 = default address */
        private int is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddrInfo() {
            return addrInfo;
        }

        public void setAddrInfo(String addrInfo) {
            this.addrInfo = addrInfo;
        }

        /**
         * An int, not a boolean, so test it against 1; any other value, including the 0 of an
         * unset field, means the address is not the default.
         */
        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
