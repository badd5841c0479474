/*
 * Holds the collected items as DataBean.list; each ListBean has a string id, an int type, the
 * content text and a creation time string.
 */
package com.norlarix.pinpintan.model.chat;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the items the current user collected.
 */
public class CollectionBean extends ApiResult {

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

        public static class ListBean {

            private String id;
            /**
             * An int code with no mapping in this class; an unset value reads 0, the same as a
             * sent 0.
             */
            private int type;
            /**
             * One string for every type; nothing here splits or decodes it by type.
             */
            private String content;
            /**
             * Kept as text; nothing here parses it or sorts the list by it.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
