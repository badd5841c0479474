/*
 * Wraps the user's groups as ApiResult, then DataBean, then a list of GroupBaseBean; the list is
 * null if absent and is handed to callers as stored, not copied.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the groups of the current user.
 */
public class GroupListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<GroupBaseBean> list;

        public List<GroupBaseBean> getList() {
            return list;
        }

        public void setList(List<GroupBaseBean> list) {
            this.list = list;
        }
    }
}
