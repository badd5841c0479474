/*
 * Shows a group member's nickname and inviter and lets the user open either person's profile in
 * FriendInfoActivity. All extras are read into fields once, when the content view is set. Both
 * profile openings go through openInfo, which forwards the same group_id and where_from this
 * screen received.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.TempMainActivity;

/**
 * 群成员名片：群内昵称和邀请人。"查看资料"打开 FriendInfoActivity，点邀请人打开邀请人的资料。
 * Extras from GroupInfoActivity / GroupMemberListActivity: nickName, friendId, name (who invited),
 * id (inviter's id), group_id, avatarUrl, where_from.
 */
public class GroupMemberInfoActivity extends TempMainActivity {

    private String friendId;
    private String nickName;
    private String avatarUrl;
    private String groupId;
    private String whereFrom;
    private String inviteId;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_member_info);
        friendId = getIntent().getStringExtra("friendId");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        groupId = getIntent().getStringExtra("group_id");
        whereFrom = getIntent().getStringExtra("where_from");
        inviteId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(nickName);
        ((TextView) findViewById(R.id.tv_name)).setText(nickName);
        // The inviter's name is read here only for display and is not kept; a missing name shows
        // as an empty label.
        String inviter = getIntent().getStringExtra("name");
        TextView tvInvite = findViewById(R.id.tv_invite);
        tvInvite.setText(TextUtils.isEmpty(inviter) ? "" : inviter);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_info).setOnClickListener(v -> openInfo(friendId, nickName, avatarUrl));
        findViewById(R.id.tv_invite).setOnClickListener(v -> {
            // Without an inviter id the label does nothing. The inviter's profile opens with no
            // nickname or avatar, so those extras are null.
            if (!TextUtils.isEmpty(inviteId)) {
                openInfo(inviteId, null, null);
            }
        });
    }

    /** Opens the profile of a member of this group. */
    private void openInfo(String id, String name, String avatar) {
        Intent intent = new Intent(this, FriendInfoActivity.class);
        intent.putExtra("friendId", id);
        intent.putExtra("nickName", name);
        intent.putExtra("avatarUrl", avatar);
        // group_id and where_from are passed on for both the member and the inviter, so the
        // profile screen gets the same group context either way.
        intent.putExtra("group_id", groupId);
        intent.putExtra("where_from", whereFrom);
        startActivity(intent);
    }
}
