/*
 * Gives group member screens their grad info, group screen list, ban lists and banned list. Unlike
 * the group interface, these result hooks are abstract, so every implementer must handle all of
 * them and the four separate failure hooks; only onReset and onStart have empty defaults.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.chat.GradInfoBean;
import com.norlarix.pinpintan.model.group.BanGradMembersListBean;
import com.norlarix.pinpintan.model.group.BannedListBean;
import com.norlarix.pinpintan.model.group.GroupScreenListBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

public interface GroupMemberCallback extends PageController {

    void onGradInfoLoaded(GradInfoBean infoBean);

    void onGroupScreenLoaded(GroupScreenListBean bean);

    /**
     * Besides the ApiResult, this hook passes action and remark strings, so one method can serve
     * several actions and the screen tells them apart by action.
     */
    void onGroupActionResult(ApiResult apiResult, String action, String remark);

    void onBanGradMembersUpdated(BanGradMembersListBean listBean);

    void onBanGradMembersLoaded(BanGradMembersListBean listBean);

    void onBannedListLoaded(BannedListBean listBean);

    void onGroupActionFailed(ApiResult error);

    void onGroupSettingFailed(ApiResult error);

    void onMembersFailed(ApiResult error);

    void onBannedFailed(ApiResult error);

    /**
     * The screen resets its member selection.
     */
    default void onReset() {
    }

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
