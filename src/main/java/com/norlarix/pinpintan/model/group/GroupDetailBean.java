/*
 * Carries a group's text fields, boolean flags, two counters, an identity code and a List of
 * MemberBaseBean inside one DataBean added to ApiResult. Both the outer class and DataBean
 * implement Serializable, and so does MemberBaseBean. A filled instance can therefore be written
 * with Java serialization together with its members. Nothing here validates or copies data;
 * getters hand back the stored references as they are.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;
import java.util.List;

public class GroupDetailBean extends ApiResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is non-static, so it holds an implicit reference to its GroupDetailBean.
     * Serializing a DataBean on its own therefore also writes that enclosing object, and a new
     * DataBean needs an existing outer instance.
     */
    public class DataBean implements Serializable {

        private String name;
        private String userGroupRemark;
        private String notice;
        private String pic;
        private String groupNum;
        /**
         * clearSetStr is stored as an unparsed String; any structure inside it is left to the code
         * that reads it.
         */
        private String clearSetStr;
        private boolean isBanned;
        private boolean isAudit;
        private boolean isScreenNotice;
        private boolean isAdvertIntercept;
        private boolean isMemberProtect;
        /**
         * isGradAll and the other boolean fields default to false, and the int counters default to
         * 0, until their setters run. A value that was never set reads the same as an explicit
         * false or zero.
         */
        private boolean isGradAll;
        private int gradCount;
        private int gradTime;
        private int userIdentity;
        /**
         * Elements are MemberBaseBean, the same member type that MemberInactiveListBean uses for
         * all three of its lists.
         */
        private List<MemberBaseBean> members;

        public String getClearSetStr() {
            return clearSetStr;
        }

        public int getGradCount() {
            return gradCount;
        }

        public int getGradTime() {
            return gradTime;
        }

        public String getGroupNum() {
            return groupNum;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean. It is null if setMembers was never called.
         */
        public List<MemberBaseBean> getMembers() {
            return members;
        }

        public String getName() {
            return name;
        }

        public String getNotice() {
            return notice;
        }

        public String getPic() {
            return pic;
        }

        public String getUserGroupRemark() {
            return userGroupRemark;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public boolean isAdvertIntercept() {
            return isAdvertIntercept;
        }

        public boolean isAudit() {
            return isAudit;
        }

        public boolean isBanned() {
            return isBanned;
        }

        public boolean isGradAll() {
            return isGradAll;
        }

        public boolean isMemberProtect() {
            return isMemberProtect;
        }

        public boolean isScreenNotice() {
            return isScreenNotice;
        }

        public void setAdvertIntercept(boolean advertIntercept) {
            isAdvertIntercept = advertIntercept;
        }

        public void setAudit(boolean audit) {
            isAudit = audit;
        }

        public void setBanned(boolean banned) {
            isBanned = banned;
        }

        public void setClearSetStr(String clearSetStr) {
            this.clearSetStr = clearSetStr;
        }

        public void setGradAll(boolean gradAll) {
            isGradAll = gradAll;
        }

        public void setGradCount(int gradCount) {
            this.gradCount = gradCount;
        }

        public void setGradTime(int gradTime) {
            this.gradTime = gradTime;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }

        public void setMemberProtect(boolean memberProtect) {
            isMemberProtect = memberProtect;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getMembers.
         */
        public void setMembers(List<MemberBaseBean> members) {
            this.members = members;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setScreenNotice(boolean screenNotice) {
            isScreenNotice = screenNotice;
        }

        public void setUserGroupRemark(String userGroupRemark) {
            this.userGroupRemark = userGroupRemark;
        }

        public void setUserIdentity(int userIdentity) {
            this.userIdentity = userIdentity;
        }
    }
}
