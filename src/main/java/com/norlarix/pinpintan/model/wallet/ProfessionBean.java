/*
 * Holds a list of selectable professions, each an id and its display text. Unlike the other wallet
 * replies it does not extend ApiResult, so it carries no reply code of its own.
 */
package com.norlarix.pinpintan.model.wallet;

import java.util.List;

/**
 * A profession a user can pick.
 */
public class ProfessionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
