/*
 * Uses BannedRedPacketActivity's list, search, confirm dialog and reload logic for the group's
 * muted members. It overrides only the title, the list query, the lift call and the screen that
 * adds members.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;

/**
 * 禁言成员列表：列出本群正被禁言的成员，加号进入 AddBannedMemberActivity 选择成员禁言，点成员确认后解除禁言。
 * Started by GroupManageActivity with "group_id" and "user_identity"; the same screen as
 * BannedRedPacketActivity over the mute list (ButterKnife binds it through the superclass binding).
 */
public class BannedMemberActivity extends BannedRedPacketActivity {

    @Override
    protected void initViews() {
        super.initViews();
        // The superclass sets its own title first; this replaces it.
        tv_title.setText(getString(R.string.banned_member_list));
    }

    @Override
    protected void loadMembers() {
        // Uses the same "1" type and the current keyword as the superclass query, but calls the
        // group-member search.
        presenter.searchGroupMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, "1", keyword);
    }

    @Override
    protected void liftBan(String memberId) {
        // The lift reply comes back through the same shared callback as in the superclass.
        presenter.cancelBanned(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, memberId);
    }

    @Override
    protected Class<?> addScreen() {
        return AddBannedMemberActivity.class;
    }
}
