/*
 * Holds one DataBean on top of whatever ApiResult carries. The DataBean holds boolean flags, two
 * int counters, an int time value, a long time value and an int identity code, each behind a plain
 * getter and setter. Code reads the values through the getters after the setters have run. Any
 * field never set keeps Java's default, so its boolean reads false and its number reads 0.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

public class CurrentGroupSetForUserBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a non-static inner class, so each instance keeps a hidden reference to an
     * enclosing CurrentGroupSetForUserBean. It can only be created through an existing outer
     * instance, as outer.new DataBean().
     */
    public class DataBean {

        private int gradTime;
        /**
         * bannedTime alone is a long; gradTime and gradCount are int, so those two wrap past
         * 2147483647 where bannedTime would not.
         */
        private long bannedTime;
        private int gradCount;
        /**
         * The boolean fields keep an is prefix, but the setters drop it (setBanned, not
         * setIsBanned) and the getters reuse it as the whole name. The property name seen through
         * the accessors is therefore banned, not isBanned.
         */
        private boolean isBanned;
        private boolean isGrad;
        private boolean isFreeze;
        private boolean isMemberProtect;
        private boolean isAdvertIntercept;
        private boolean isScreenNotice;
        private int userIdentity;
        /**
         * groupStatus has no is prefix on the field, yet its getter is isGroupStatus, matching the
         * other flags from the accessor side.
         */
        private boolean groupStatus;

        public long getBannedTime() {
            return bannedTime;
        }

        public int getGradCount() {
            return gradCount;
        }

        public int getGradTime() {
            return gradTime;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public boolean isAdvertIntercept() {
            return isAdvertIntercept;
        }

        public boolean isBanned() {
            return isBanned;
        }

        public boolean isFreeze() {
            return isFreeze;
        }

        public boolean isGrad() {
            return isGrad;
        }

        public boolean isGroupStatus() {
            return groupStatus;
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

        public void setBanned(boolean banned) {
            isBanned = banned;
        }

        public void setBannedTime(long bannedTime) {
            this.bannedTime = bannedTime;
        }

        public void setFreeze(boolean freeze) {
            isFreeze = freeze;
        }

        public void setGrad(boolean grad) {
            isGrad = grad;
        }

        public void setGradCount(int gradCount) {
            this.gradCount = gradCount;
        }

        public void setGradTime(int gradTime) {
            this.gradTime = gradTime;
        }

        public void setGroupStatus(boolean groupStatus) {
            this.groupStatus = groupStatus;
        }

        public void setMemberProtect(boolean memberProtect) {
            isMemberProtect = memberProtect;
        }

        public void setScreenNotice(boolean screenNotice) {
            isScreenNotice = screenNotice;
        }

        public void setUserIdentity(int userIdentity) {
            this.userIdentity = userIdentity;
        }
    }
}
