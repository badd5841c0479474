/*
 * Screen contract for friend lists, friend applies, friend info and the blacklist. Every method
 * has an empty default body, so a screen implements only the callbacks it uses, and a call to any
 * other does nothing. Many methods take the same argument types under different names. Which one a
 * presenter calls decides which override runs.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.ResultCode;

public interface FriendView extends PageController {
    default void showBlacklistError(ApiResult error) {
    }

    default void showFriendRemoveError(ApiResult error) {
    }

    default void showBlacklist(BlacklistBean bean) {
    }

    default void showFriendApplies(FriendApplyListBean bean) {
    }

    default void showFriendBookList(FriendBookBean bean) {
    }

    default void showFriendInfo(FriendInfoBean bean) {
    }

    default void showFriendActionError(ApiResult error) {
    }

    /**
     * Apply actions carry the list item and its position with the ApiResult, so a screen can tell
     * which entry the result belongs to.
     */
    default void showApplyAction(ApiResult error, FriendApplyListBean.DataBean.ListBean bean, int position) {
    }

    default void showFriendUpdate(FriendInfoBean bean) {
    }

    default void showFriendSaved(FriendInfoBean bean) {
    }

    default void showFriendRequestError(ApiResult apiResult) {
    }

    default void showFriendListError(ApiResult apiResult) {
    }

    /**
     * Reply to BlacklistPresenter.deleteFriendApply.
     */
    default void onDeleteFriendApply(ApiResult result) {
    }

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void showDeleteFriendResult(ApiResult result) {
    }

    default void showAddFriendResult(ApiResult result) {
    }

    default void showBlacklistAddResult(ApiResult result) {
    }

    default void showBlacklistRemoveResult(ApiResult result) {
    }

    default void showRemarkResult(ApiResult result) {
    }

    default void showDeleteFriend(ApiResult result) {
    }

    default void showAddBlacklist(ApiResult result) {
    }

    default void showAddFriend(ApiResult result) {
    }

    default void showRemoveBlacklist(ApiResult result) {
    }

    default void onSubmitResult(ApiResult result) {
    }

    default void onOperateResult(ApiResult result) {
    }

    default void onUpdateResult(ApiResult result) {
    }

    /**
     * The FriendInfoBean callbacks from here down differ only in name; overriding one does not
     * make the others run.
     */
    default void showSearchFriendResult(FriendInfoBean bean) {
    }

    default void showFriendDetail(FriendInfoBean bean) {
    }

    default void showSearchedFriend(FriendInfoBean bean) {
    }

    default void showFriendProfile(FriendInfoBean bean) {
    }

    default void onFriendDetail(FriendInfoBean bean) {
    }

    default void onFriendInfo(FriendInfoBean bean) {
    }

    default void onFriendSearch(FriendInfoBean bean) {
    }

    default void showFriendApplyList(FriendApplyListBean bean) {
    }

    /**
     * showFriendBook, onFriendBook and showFriendBookList all take a FriendBookBean, and each must
     * be overridden separately.
     */
    default void showFriendBook(FriendBookBean bean) {
    }

    default void onFriendBook(FriendBookBean bean) {
    }

    default void onBlacklist(BlacklistBean bean) {
    }

    /**
     * Same arguments as showApplyAction; a screen receives these only if it overrides the exact
     * method its presenter calls.
     */
    default void showHandleApplyResult(ApiResult result, FriendApplyListBean.DataBean.ListBean bean, int position) {
    }

    default void showHandleFriendApply(ApiResult result, FriendApplyListBean.DataBean.ListBean bean, int position) {
    }

    /**
     * These two take a ResultCode and message instead of an ApiResult.
     */
    default void showErrorView(ResultCode code, String msg) {
    }

    default void onRequestFailed(ResultCode code, String msg) {
    }

    /**
     * Loading hooks; with the empty defaults, a screen that doesn't override them shows no loading
     * change.
     */
    default void onLoadComplete() {
    }

    default void onStartLoading() {
    }

    default void onStopLoading() {
    }

    default void onLoadFinished() {
    }

    /**
     * Empty by default, so a screen that doesn't override it does nothing when this is called.
     */
    default void onTokenExpired() {
    }

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }

    default void showProgress() {
    }

    default void dismissLoading() {
    }
}
