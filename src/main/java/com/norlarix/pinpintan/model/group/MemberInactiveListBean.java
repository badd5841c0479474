/*
 * Sorts members into three separate lists of MemberBaseBean, general, primary and serious, held in
 * a DataBean added to ApiResult. Each list is null until its setter runs. Getters return the
 * stored list, not a copy.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class MemberInactiveListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each DataBean is bound to an enclosing MemberInactiveListBean. No
     * ordering rule or check for the same member in several lists is enforced here.
     */
    public class DataBean {
        private List<MemberBaseBean> general;
        private List<MemberBaseBean> primary;
        private List<MemberBaseBean> serious;

        public List<MemberBaseBean> getGeneral() {
            return general;
        }

        public List<MemberBaseBean> getPrimary() {
            return primary;
        }

        public List<MemberBaseBean> getSerious() {
            return serious;
        }

        public void setGeneral(List<MemberBaseBean> general) {
            this.general = general;
        }

        public void setPrimary(List<MemberBaseBean> primary) {
            this.primary = primary;
        }

        public void setSerious(List<MemberBaseBean> serious) {
            this.serious = serious;
        }
    }
}
