/*
 * Shows the signed-in user's system-notice chats as a scrolling list and fills in each one's title
 * from the server; these are chats stored locally with code 500. initData loads the stored chats
 * into chatList and asks the presenter for the notice named by the "id" extra. Chats that arrive
 * by local broadcast with code 500 trigger the same request, keyed by message id. Each loaded
 * notice updates its matching stored chat and list entry, marks both read, removes duplicates and
 * redraws the list. The clear icon opens a confirm dialog that deletes the stored chats for this
 * window.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.broadcast.ChatBroadcastReceiver;
import com.norlarix.pinpintan.presenter.SystemNoticePresenter;
import com.norlarix.pinpintan.view.SystemNoticeCallback;
import com.norlarix.pinpintan.model.SystemNoticeBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

public class SystemNoticeActivity extends TempMainActivity {

    private SystemNoticePresenter presenter;
    private ChatDaoUtil chatDaoUtil;
    /**
     * Created once in registerChatReceiver and unregistered in onDestroy; null means no receiver
     * has been registered.
     */
    private ChatBroadcastReceiver chatReceiver;
    /**
     * The open clear-confirmation dialog, or null once initToolbar has dismissed it.
     */
    private ActionDialog actionDialog;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private BaseRecyclerAdapter<ChatBeanRealm> adapter;
    /**
     * Read from the "window_id" extra; the confirm action deletes the current alias's stored chats
     * that have this window id.
     */
    private String windowId;
    /**
     * Backing list for the adapter. It is filled from storage in initData and refilled in place
     * after each notice load, so the adapter keeps the same list object.
     */
    private List<ChatBeanRealm> chatList;
    /**
     * Read from the "id" extra; this is the notice requested when the screen first loads its data.
     */
    private String noticeId;

    /**
     * Registers at most once, because the null check stops a second receiver being added for the
     * same action. The receiver reports to this activity through setListener.
     */
    private void registerChatReceiver() {
        if (chatReceiver == null) {
            chatReceiver = new ChatBroadcastReceiver();
            chatReceiver.setListener(this);
            IntentFilter intentFilter = new IntentFilter("com.norlarix.pinpintan");
            LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, intentFilter);
        }
    }

    /**
     * Sends one details request for each code-500 chat in the batch, keyed by its message id;
     * chats with other codes are left to the superclass. Results come back through
     * onSystemNoticeLoaded, which updates and redraws the list.
     */
    @Override
    public void onChatBatchReceived(List<ChatBeanRealm> chatBeans) {
        super.onChatBatchReceived(chatBeans);
        // 收到系统通知消息时加载对应的通知详情
        for (ChatBeanRealm chatBean : chatBeans) {
            if (chatBean.getCode() == 500 && presenter != null) {
                presenter.loadSystemNotices(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), chatBean.getMessageId());
            }
        }
    }

    /**
     * Builds a new dialog on each tap. Confirm deletes the alias's stored chats for windowId and
     * empties the shown list. Confirm and cancel then both close the dialog through initToolbar,
     * while a click on any other registered view returns and leaves the dialog open.
     */
    private void showClearDialog() {
        actionDialog = new ActionDialog(this, R.layout.dialog_action_common, new int[]{R.id.confirm, R.id.cancel});
        actionDialog.setOnViewClickListener((baseDialog, i) -> {
            switch (i.getId()) {
                case R.id.cancel:
                    break;
                case R.id.confirm:
                    chatDaoUtil.deleteChatByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId);
                    chatList.clear();
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    return;
            }
            initToolbar();
        });
        actionDialog.show();
        ((TextView) actionDialog.findViewById(R.id.context)).setText(getString(R.string.system_notice_log_clear));
    }

    /**
     * Dismisses the clear dialog if it is showing and drops the reference, so showClearDialog
     * builds a fresh one on the next tap.
     */
    private void initToolbar() {
        if (null != actionDialog) {
            if (actionDialog.isShowing()) {
                actionDialog.dismiss();
            }
            actionDialog = null;
        }
    }

    @Override
    protected void onPause() {
        // Because the dialog is closed here, it is not showing when the user returns; the clear
        // icon must be tapped again.
        initToolbar();
        super.onPause();
    }

    @Override
    protected void initData() {
        // The list is created only when missing, so any entries already in it are kept and the
        // stored chats are appended after them.
        if (null == chatList) {
            chatList = new ArrayList<>();
        }
        // Fetches every stored chat for the current alias with code 500, the code this screen
        // treats as a system notice.
        chatList.addAll(chatDaoUtil.queryChatByCode(UserInfoPrefs.getAlias(), 500));
        // One span in vertical orientation gives a single-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // No adapter exists yet at this point; it is first created when this load's callback calls
        // showProgress.
        presenter.loadSystemNotices(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), noticeId);
    }


    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy.
        registerChatReceiver();
        tv_title.setText(R.string.system_notice);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.chat_clean);
    }

    @Override
    protected void initPresenter() {
        // Only onSystemNoticeLoaded does any work; the other callback methods are empty and
        // getNetworkType returns null.
        presenter = new SystemNoticePresenter(new SystemNoticeCallback() {
            @Override
            public void onSystemNoticeLoaded(SystemNoticeBean bean) {
                // A non-zero code leaves both the list and the adapter untouched.
                if (bean.getCode() == 0) {
                    for (SystemNoticeBean.DataBean.ListBean listBean : bean.getData().getList()) {
                        // Notices that have no matching stored chat for this alias are skipped.
                        ChatBeanRealm chatBean = chatDaoUtil.querySingleChatByAliasAndCodeMessageId(UserInfoPrefs.getAlias(), 500, listBean.getId());
                        if (chatBean != null) {
                            chatBean.setGroupName(listBean.getTitle());
                            chatBean.setIsRead(true);
                            // Saves the stored copy asynchronously. The list entry is updated
                            // separately below, so the screen changes without waiting for storage.
                            chatDaoUtil.insertOrUpdateChatAsync(chatBean);

                            // An index at or past the end of the list means the chat is not shown
                            // yet, so it is appended and its new last position is used. For
                            // example, with 3 entries and an index of 5, the chat goes in at
                            // position 3 and chatIndex becomes 3.
                            int chatIndex = chatDaoUtil.queryChatIndexByCode(UserInfoPrefs.getAlias(), 500, listBean.getId());
                            if (chatIndex >= chatList.size()) {
                                chatList.add(chatBean);
                                chatIndex = chatList.size() - 1;
                            }
                            // The entry at chatIndex may be a different object from chatBean, so
                            // its title and read flag are set as well.
                            ChatBeanRealm chatBeanRealm = chatList.get(chatIndex);
                            chatBeanRealm.setGroupName(listBean.getTitle());
                            chatBeanRealm.setIsRead(true);
                            List<ChatBeanRealm> lists;
                            // Both branches keep the first occurrence of each entry in list order,
                            // judging duplicates by equals. Stream.distinct needs API 24 (N), so
                            // older devices use a LinkedHashSet instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                lists = distinctList(chatList);
                            } else {
                                lists = deduplicateList(chatList);
                            }
                            // The list is refilled in place rather than replaced, so chatList
                            // stays the same object that was handed to the adapter.
                            chatList.clear();
                            chatList.addAll(lists);
                        }
                    }

                    // Called once, after all notices in the response have been applied, not once
                    // per notice.
                    showProgress();
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void load(ResultCode resultCode, String bean) {

            }

            @Override
            public void release() {

            }

            @Override
            public void stop() {

            }

            @Override
            public void refresh() {

            }
        });
    }

    // 使用Stream API去重（适用于Java 8及以上版本）
    private List<ChatBeanRealm> distinctList(List<ChatBeanRealm> inputList) {
        return inputList.stream()
                .distinct()
                .collect(Collectors.toList());
    }

    // 低版本兼容的去重方法
    private List<ChatBeanRealm> deduplicateList(List<ChatBeanRealm> inputList) {
        return new ArrayList<>(new LinkedHashSet<>(inputList));
    }

    /**
     * Creates the adapter on first call; later calls redraw all rows and scroll to the
     * last one.
     */
    private void showProgress() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<ChatBeanRealm>(this, R.layout.list_item_system_notice_log, chatList) {
                @Override
                public void convert(RecyclerViewHolder holder, ChatBeanRealm bean) {
                    // Each row shows the chat's create time, its group name (set to the notice
                    // title in the load callback) and its data rendered as HTML.
                    holder.setText(R.id.tv_time, bean.getCreateTime());
                    holder.setText(R.id.tv_title, bean.getGroupName());
                    ((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml(bean.getData()));
                }
            };
            rvList.setAdapter(adapter);
        } else {
            // The adapter shares chatList, so every row is redrawn to show added rows and changed
            // titles and read state.
            adapter.notifyDataSetChanged();
        }
        // Scrolls so that the newest row, the last entry in chatList, is visible.
        rvList.scrollToPosition(adapter.getDataCount() - 1);
    }

    @OnClick({R.id.ib_back, R.id.iv_right})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // The right toolbar icon is the clear button set up in initViews.
            case R.id.iv_right:
                showClearDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, so no local broadcast reaches this
        // activity after it is torn down.
        if (chatReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
        }
        if (chatDaoUtil != null) {
            // Releases the storage helper created in initContentView.
            chatDaoUtil.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    protected void initContentView(Bundle extras) {
        // The layout is set here, before the views are bound and initViews runs.
        this.setContentView(R.layout.activity_platform_log);
        // Created here; initData and the notice callback query it, and onDestroy releases it.
        chatDaoUtil = new ChatDaoUtil();
        windowId = getIntent().getStringExtra("window_id");

        //设置当前正在交流的人的id
        UserInfoPrefs.setChating(true);
        UserInfoPrefs.setChatPartnerId(getIntent().getStringExtra("friendId"));
        noticeId = getIntent().getStringExtra("id");
    }
}
