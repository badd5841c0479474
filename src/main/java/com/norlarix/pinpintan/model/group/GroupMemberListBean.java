/*
 * Wraps members as ApiResult, then DataBean, then a list of MemberBaseBean; the getter returns the
 * stored list itself, so a caller's changes show through, and it is null when absent.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with a list of group members.
 */
public class GroupMemberListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MemberBaseBean> list;

        public List<MemberBaseBean> getList() {
            return list;
        }

        public void setList(List<MemberBaseBean> list) {
            this.list = list;
        }
    }
}
