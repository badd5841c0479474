/*
 * Wraps the home banners as a list of Banners entries, each holding only a url string.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the banners shown on the home page.
 */
public class BannerListBean extends ApiResult {

    /**
     * A list rather than a nested object; it is null when never set, and it keeps the entries in
     * the order given.
     */
    private List<Banners> data;

    public List<Banners> getData() {
        return data;
    }

    public void setData(List<Banners> data) {
        this.data = data;
    }

    public static class Banners {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
