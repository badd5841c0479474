/*
 * Lists the chat messages that one member sent in one group, read from the local store using the
 * "group_id" and "friendId" extras. initData runs the query and fills chatList, which the adapter
 * renders as a single column showing avatar, name, time and a one-line summary chosen by message
 * code. Tapping a row opens ChatActivity at that message's position and marks its chat window
 * read, both in the store and in the application's message map. It also posts EventBus messages
 * about the position and the read window. The activity registers with EventBus in initContentView
 * and unregisters in onDestroy.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.eventBus.SearchChatEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class: 查看具体消息页面
 */

public class MemberChatActivity extends TempMainActivity
{
    @BindView(R.id.tv_title)
    TextView tv_title;                    // 标题

    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;    // 消息列表

    /**
     * Rows shown by the adapter; the adapter holds this same list, so it is filled before the
     * adapter is built.
     */
    private List<ChatBeanRealm> chatList;
    private String groupId;
    private String friendId;
    /**
     * Created in initContentView and released in onDestroy; used for the initial query and on
     * every row tap.
     */
    private ChatDaoUtil chatDao;


    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View v)
    {
        switch(v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData()
    {
        if (chatList == null)
        {
            chatList = new ArrayList<>();
        }

        // One span with vertical orientation makes the staggered grid a plain single-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // 获取DB中该成员在群内的消息
        showLoadingWithMessage(false, getString(R.string.search_loading));
        // The query runs synchronously between showing and dismissing the loading dialog, so all
        // rows are present before the adapter is attached.
        chatList.addAll(chatDao.queryChatByAliasAndGroupIdFriendId(UserInfoPrefs.getAlias(), groupId, friendId));
        dismissProgress();

        BaseRecyclerAdapter<ChatBeanRealm> adapter = new BaseRecyclerAdapter<ChatBeanRealm>(MemberChatActivity.this, R.layout.item_search_msg, chatList)
        {
            @Override
            public void convert(RecyclerViewHolder holder, ChatBeanRealm item)
            {
                // Prefers the account avatar and falls back to avatarUrl when it is empty; the
                // name likewise prefers the friend remark over the user name.
                ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), (StringUtils.isEmpty(item.getAccountAvatar()) ? item.getAvatarUrl() : item.getAccountAvatar()), holder.getView(R.id.iv_avatarUrl));
                holder.setText(R.id.tv_nickname, StringUtils.isEmpty(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark());
                holder.setVisible(R.id.tv_time, true);
                holder.setText(R.id.tv_time, item.getCreateTime());
                // Codes 2, 3, 6, 7, 8, 100 and 101 show a fixed string resource instead of the
                // data. Code 4 shows the remark, code 1 may carry a mention marker, and every
                // other code shows the raw data.
                if (item.getCode() == 2)
                {
                    holder.setText(R.id.tv_content, getString(R.string.chat_image));
                }
                else if (item.getCode() == 3)
                {
                    holder.setText(R.id.tv_content, getString(R.string.chat_record));
                }
                else if (item.getCode() == 6)
                {
                    holder.setText(R.id.tv_content, getString(R.string.chat_transfer));
                }
                else if (item.getCode() == 4)
                {
                    holder.setText(R.id.tv_content, item.getRemark());
                }
                else if (item.getCode() == 7)
                {
                    holder.setText(R.id.tv_content, getString(R.string.chat_txt_download));
                }
                else if (item.getCode() == 8)
                {
                    holder.setText(R.id.tv_content, getString(R.string.chat_file_download));
                }
                else if (item.getCode() == 100)
                {
                    holder.setText(R.id.tv_content, getString(R.string.dragon_msg));
                }
                else if (item.getCode() == 101)
                {
                    holder.setText(R.id.tv_content, getString(R.string.dragon_contact));
                }
                else if (item.getCode() == 1)
                {
                    // The red marker appears only when the current alias is in toMembers and the
                    // message is neither read nor seen-at. Escaping means a text such as a<b shows
                    // literally instead of being parsed by Html.fromHtml.
                    if (StringUtils.contains(item.getToMembers(), UserInfoPrefs.getAlias()) && !item.getIsRead() && !item.getIsSeeAt())
                    {
                        // 有人@我中，未读的消息，消息显示为【有人@我】；消息正文按纯文本转义
                        ((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml(StringUtils.concat("<font color='#ff0000'>[有人@我]</font>", item.getData() == null ? null : TextUtils.htmlEncode(item.getData()))));
                    }
                    else
                    {
                        holder.setText(R.id.tv_content, item.getData());
                    }
                }
                else
                {
                    holder.setText(R.id.tv_content, item.getData());
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<ChatBeanRealm>()
        {
            @Override
            public void onItemClick(ViewGroup parent, View view, ChatBeanRealm item, int position)
            {
                // Group id, name and avatar come from the tapped item, while the scroll position
                // uses this screen's groupId field. count is the window's chats with isRead false,
                // taken before markWindowRead changes them.
                Intent intent = new Intent(MemberChatActivity.this, ChatActivity.class);
                intent.putExtra("group_id", item.getGroupId());
                intent.putExtra("count", chatDao.queryChatCountByWindowIdAndIsRead(UserInfoPrefs.getAlias(), item.getWindowId(), false));
                intent.putExtra("nickName", item.getGroupName());
                intent.putExtra("avatarUrl", item.getGroupAvatarUrl());
                intent.putExtra("friendId", item.getPartnerId());
                intent.putExtra("scroll_position", chatDao.queryChatIndexByFriendId(UserInfoPrefs.getAlias(), groupId, item));
                markWindowRead(item.getWindowId());
                startActivity(intent);

                // 通过EventBus通知该消息在列表中的位置
                SearchChatEventMessage eventMessage = new SearchChatEventMessage();
                eventMessage.setType(1001);  // 记录操作在搜索中进行的
                // The same index query runs a second time for the event. This activity is still
                // registered, so its own empty onEvent also receives this post.
                eventMessage.setPosition(chatDao.queryChatIndexByFriendId(UserInfoPrefs.getAlias(), groupId, item));
                EventBus.getDefault().post(eventMessage);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ChatBeanRealm item, int position)
            {
                return false;
            }
        });

        rvList.setAdapter(adapter);
    }

    /**
     * Marks one chat window read in three places: the message record in the store, the
     * MessageBeanRealm cached in the application's message map, and the window's chat rows. When
     * the window is not cached yet, the record queried from the store is put into the map instead.
     * It ends by posting a type-1 ChatEventMessage with the window id for EventBus subscribers.
     */
    private void markWindowRead(String windowId)
    {
        chatDao.updateMessageInfo(UserInfoPrefs.getAlias(), windowId, false, true, 0);
        MessageBeanRealm messageBeanRealm = TanApplication.getInstance().getMessageMap().get(windowId);
        if (messageBeanRealm != null)
        {
            messageBeanRealm.setIsSeeAt(true);
            messageBeanRealm.setIsRead(true);
            messageBeanRealm.setUnreadCount(0);
        }
        else
        {
            TanApplication.getInstance().getMessageMap().put(windowId, chatDao.queryOneMessageByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId));
        }
        chatDao.updateChatIsReadByWindowId(UserInfoPrefs.getAlias(), windowId, false, true);

        ChatEventMessage chatEventMessage = new ChatEventMessage();
        chatEventMessage.setType(1);
        chatEventMessage.setWindowId(windowId);
        EventBus.getDefault().post(chatEventMessage);
    }

    @Override
    protected void initTitle()
    {
        tv_title.setText(getString(R.string.search_msg_content));
    }

    @Override
    protected void initPresenter()
    {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_member_chat);
        EventBus.getDefault().register(MemberChatActivity.this);
        chatDao = new ChatDaoUtil();
        groupId = getIntent().getStringExtra("group_id");
        friendId = getIntent().getStringExtra("friendId");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchChatEventMessage chatEventMessage)
    {

    }

    @Override
    protected void onDestroy()
    {
        // Unregistering here stops further posts from reaching the destroyed activity.
        EventBus.getDefault().unregister(MemberChatActivity.this);
        if (chatDao != null)
        {
            chatDao.destroyUtil();
        }
        super.onDestroy();
    }

}
