/*
 * Lets the user report a friend or a group by tapping one of the complaint causes the server
 * returns. The target and its type are fixed from the intent extras when the content view is set.
 * initData asks the presenter for the causes, which arrive in showComplaintCauses and fill the
 * causes list behind the adapter. A tap on a row sends that cause, with the trimmed text of the
 * content box, through the presenter, and the reply in showComplaintError decides whether the
 * screen closes.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.ComplaintCauseAdapter;
import com.norlarix.pinpintan.model.group.ComplaintCauseListBean;
import com.norlarix.pinpintan.presenter.ComplaintPresenter;
import com.norlarix.pinpintan.view.ComplaintView;
import com.norlarix.pinpintan.views.TempMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉：列出投诉原因，点一个原因即提交对好友（"friendId"，类型 1）或群（"group_id"，类型 2）的投诉。
 * Started by FriendChatSettingActivity and GroupInfoActivity.
 */
public class ComplainListActivity extends TempMainActivity {

    /**
     * The adapter is given this list by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<ComplaintCauseListBean.DataBean.ListBean> causes = new ArrayList<>();
    private ComplaintCauseAdapter adapter;
    private ComplaintPresenter presenter;
    private EditText etContent;
    private String sourceId;
    private int complainType;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complain_list);
        String groupId = getIntent().getStringExtra("group_id");
        // A missing or empty group_id means a friend complaint. A group_id of "58" gives type 2
        // with sourceId "58". With no group_id the type is 1 and sourceId comes from friendId,
        // which is null if that extra is absent too.
        complainType = TextUtils.isEmpty(groupId) ? 1 : 2;
        sourceId = TextUtils.isEmpty(groupId) ? getIntent().getStringExtra("friendId") : groupId;
    }

    @Override
    protected void initViews() {
        etContent = findViewById(R.id.et_content);
        TempRefreshRecyclerView rvList = findViewById(R.id.rv_list);
        adapter = new ComplaintCauseAdapter(this, R.layout.item_complaint_cause, causes);
        adapter.setOnItemClickListener(new OnItemClickListener<ComplaintCauseListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ComplaintCauseListBean.DataBean.ListBean item, int position) {
                // Tapping a cause submits at once, with no separate confirm step, so anything
                // meant for et_content has to be typed before the tap.
                presenter.submitComplaint(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), sourceId, item.getCause(),
                        "", "", "", etContent.getText().toString().trim(), complainType);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ComplaintCauseListBean.DataBean.ListBean item, int position) {
                return false;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initPresenter() {
        presenter = new ComplaintPresenter(new ComplaintView() {
            @Override
            public void showComplaintCauses(ComplaintCauseListBean bean) {
                // Clearing first makes a reload replace the rows instead of appending to them, and
                // a reply without data leaves the list empty.
                causes.clear();
                if (bean.getData() != null && bean.getData().getList() != null) {
                    causes.addAll(bean.getData().getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showComplaintError(ApiResult error) {
                // Every reply comes here: code 0 is the accepted complaint.
                if (error.getCode() == 0) {
                    showToast(getString(R.string.complain_success));
                    finish();
                } else {
                    showToast(error.getMsg());
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadComplaintCauses(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
    }
}
