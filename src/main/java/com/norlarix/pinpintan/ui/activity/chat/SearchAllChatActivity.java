/*
 * Searches one chat window's stored records by keyword as the user types and lists the hits;
 * tapping a hit opens ChatActivity at that message. initContentView reads the group_id extra and
 * creates the ChatDaoUtil. initData builds the empty list and the adapter in initToolbar, and
 * initViews attaches the text watcher. onTextChanged uses the adapter without a null check, so the
 * adapter has to exist before any text can change. Opening a hit marks its window read in the
 * database and in the application's message map, then posts events for other subscribers.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.ChatMessageAdapter2;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.eventBus.SearchChatEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemTypeSupport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//按关键字搜索聊天记录
public class SearchAllChatActivity extends TempMainActivity implements TextWatcher {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    /**
     * Window id from the group_id extra, or null if the extra is absent. It scopes both the
     * keyword query and the index lookup for scroll_position.
     */
    private String groupId;
    /**
     * Owned by this activity and released through destroyUtil in onDestroy.
     */
    private ChatDaoUtil chatDaoUtil;
    /**
     * Backing list handed to the adapter when it is built; later updates go through
     * adapter.setData and addData, not through this field.
     */
    private List<ChatBeanRealm> chatList;
    private ChatMessageAdapter2 adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_search_chat);
        // Registered here and unregistered in onDestroy, so registration lasts for the activity's
        // whole life.
        EventBus.getDefault().register(this);
        chatDaoUtil = new ChatDaoUtil();
        groupId = getIntent().getStringExtra("group_id");
        boolean isGroup = getIntent().getBooleanExtra("is_group", false);
    }

    @Override
    protected void initData() {
        chatList = new ArrayList<>();
        // A staggered grid with one span stacks the rows vertically like a plain list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initToolbar();
    }

    @Override
    protected void initViews() {
        etSearch.addTextChangedListener(this);
        showKeyboard(this, etSearch);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Builds the adapter with a type mapper that splits rows by sender and message code, installs
     * the click listener and attaches the adapter to the list.
     */
    private void initToolbar() {
        //自己发送的消息与对方发送的消息使用不同的类型
        MultiItemTypeSupport typeSupport = new MultiItemTypeSupport<ChatBeanRealm>() {
            @Override
            public int getItemViewType(int position, ChatBeanRealm chatBean) {
                // Rows sent by the logged-in alias keep their code as the view type. Rows from
                // anyone else get the code plus 1000, so 1 becomes 1001 and 100 becomes 1100. Code
                // 30 keeps 30 only for other senders; from self it becomes 1500, like any unlisted
                // code.
                if (StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBean.getFrom())) {
                    if (1 == chatBean.getCode()) {
                        return 1;
                    } else if (2 == chatBean.getCode()) {
                        return 2;
                    } else if (3 == chatBean.getCode()) {
                        return 3;
                    } else if (5 == chatBean.getCode()) {
                        return 5;
                    } else if (6 == chatBean.getCode()) {
                        return 6;
                    } else if (100 == chatBean.getCode()) {
                        return 100;
                    } else if (101 == chatBean.getCode()) {
                        return 101;
                    } else if (102 == chatBean.getCode()) {
                        return 102;
                    } else if (103 == chatBean.getCode()) {
                        return 103;
                    } else {
                        return 1500;
                    }
                } else {
                    if (1 == chatBean.getCode()) {
                        return 1001;
                    } else if (2 == chatBean.getCode()) {
                        return 1002;
                    } else if (3 == chatBean.getCode()) {
                        return 1003;
                    } else if (5 == chatBean.getCode()) {
                        return 1005;
                    } else if (6 == chatBean.getCode()) {
                        return 1006;
                    } else if (100 == chatBean.getCode()) {
                        return 1100;
                    } else if (101 == chatBean.getCode()) {
                        return 1101;
                    } else if (102 == chatBean.getCode()) {
                        return 1102;
                    } else if (103 == chatBean.getCode()) {
                        return 1103;
                    } else if (30 == chatBean.getCode()) {
                        return 30;
                    } else {
                        return 1500;
                    }
                }
            }

            // Types 3 and 6 share the packet layout, as do 1003 and 1006. Types 5, 103, 1005, 1103
            // and 1500 have no case here and fall through to the default layout.
            @Override
            public int getLayoutId(int type) {
                if (type == 1) {
                    return R.layout.item_search_chat_self_text;
                } else if (type == 2) {
                    return R.layout.item_search_chat_self_image;
                } else if (type == 3 || type == 6) {
                    return R.layout.item_search_chat_self_packet;
                } else if (type == 100) {
                    return R.layout.item_search_chat_self_voice;
                } else if (type == 101) {
                    return R.layout.item_search_chat_self_location;
                } else if (type == 102) {
                    return R.layout.item_search_chat_self_goods;
                } else if (type == 1001) {
                    return R.layout.item_search_chat_other_text;
                } else if (type == 1002) {
                    return R.layout.item_search_chat_other_image;
                } else if (type == 1003 || type == 1006) {
                    return R.layout.item_search_chat_other_packet;
                } else if (type == 1100) {
                    return R.layout.item_search_chat_other_voice;
                } else if (type == 1101) {
                    return R.layout.item_search_chat_other_location;
                } else if (type == 1102) {
                    return R.layout.item_search_chat_other_goods;
                } else if (type == 30) {
                    return R.layout.item_search_chat_other_group_card;
                } else {
                    return R.layout.item_search_chat_default;
                }
            }
        };
        adapter = new ChatMessageAdapter2(this, chatList, typeSupport, true);
        adapter.setListener(new ChatMessageAdapter2.ChatMessageListener() {
            @Override
            public void onItemClick(View view, ChatBeanRealm beanRealm, int position) {
                // A non-empty group id marks a group chat, and then the group name and group
                // avatar are sent instead of the partner's nickname and avatar.
                Intent intent = new Intent(SearchAllChatActivity.this, ChatActivity.class);
                intent.putExtra("group_id", beanRealm.getGroupId());
                // The unread count is read before markWindowRead runs below, so ChatActivity
                // receives the count as it was before it was cleared.
                intent.putExtra("count", chatDaoUtil.queryChatCountByWindowIdAndIsRead(UserInfoPrefs.getAlias(), beanRealm.getWindowId(), false));
                intent.putExtra("nickName", StringUtils.isEmpty(beanRealm.getGroupId()) ? beanRealm.getNickName() : beanRealm.getGroupName());
                intent.putExtra("avatarUrl", StringUtils.isEmpty(beanRealm.getGroupId()) ? beanRealm.getAvatarUrl() : beanRealm.getGroupAvatarUrl());
                intent.putExtra("friendId", beanRealm.getPartnerId());
                // The index of the tapped record in this window's history is computed with this
                // screen's groupId, not the record's own group id.
                intent.putExtra("scroll_position", chatDaoUtil.queryChatIndexByFriendId(UserInfoPrefs.getAlias(), groupId, beanRealm));
                markWindowRead(beanRealm.getWindowId());
                startActivity(intent);
                // After ChatActivity starts, the same index is computed again and posted in a type
                // 1001 SearchChatEventMessage.
                SearchChatEventMessage msg = new SearchChatEventMessage();
                msg.setType(1001);
                msg.setPosition(chatDaoUtil.queryChatIndexByFriendId(UserInfoPrefs.getAlias(), groupId, beanRealm));
                EventBus.getDefault().post(msg);
            }

            @Override
            public void onItemLongClick(View view, ChatBeanRealm beanRealm, int position) {

            }

            @Override
            public void onResendClick(View view, ChatBeanRealm beanRealm, int position) {

            }

            @Override
            public void onAvatarLongClick(View view, ChatBeanRealm beanRealm, int position) {

            }

            @Override
            public void onAvatarClick(View view, ChatBeanRealm beanRealm, int position) {

            }
        });
        rvList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Point point) {
    }

    /**
     * Clears unread state for a window in three places: the message row in the database, the
     * TanApplication message map and every chat row of the window. It then posts a type 1
     * ChatEventMessage carrying the window id.
     */
    private void markWindowRead(String windowId) {
        chatDaoUtil.updateMessageInfo(UserInfoPrefs.getAlias(), windowId, false, true, 0);
        MessageBeanRealm messageBeanRealm = TanApplication.getInstance().getMessageMap().get(windowId);
        // A cached entry is updated in place. With no entry, the message row is loaded from the
        // database after the update above and cached under the window id.
        if (messageBeanRealm != null) {
            messageBeanRealm.setIsSeeAt(true);
            messageBeanRealm.setIsRead(true);
            messageBeanRealm.setUnreadCount(0);
        } else {
            TanApplication.getInstance().getMessageMap().put(windowId, chatDaoUtil.queryOneMessageByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId));
        }
        chatDaoUtil.updateChatIsReadByWindowId(UserInfoPrefs.getAlias(), windowId, false, true);
        ChatEventMessage msg = new ChatEventMessage();
        msg.setType(1);
        msg.setWindowId(windowId);
        EventBus.getDefault().post(msg);
    }

    @OnClick({R.id.rl_left_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Guarded so that onDestroy does not throw if the DAO was never created.
        if (null != chatDaoUtil) {
            chatDaoUtil.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change reruns the query on the whole text, not only on the edited range.
        // setData(null) clears the old hits first, so results replace the previous ones instead of
        // being appended. The query runs synchronously, so the loading dialog is dismissed as soon
        // as it returns. Empty text only clears the list.
        if (StringUtils.isNotEmpty(s.toString())) {
            showLoadingWithMessage(false, getString(R.string.searching_chat_record));
            adapter.setData(null);
            adapter.addData(chatDaoUtil.queryChatDescByPartnerIdAndKey(UserInfoPrefs.getAlias(), groupId, s.toString()));
            dismissProgress();
        } else {
            adapter.setData(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
