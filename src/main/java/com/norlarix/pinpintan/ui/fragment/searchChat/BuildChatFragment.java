/*
 * A dialog fragment that lets the user pick a friend (chatType 1) or a group (chatType 2) and send
 * the chat item held in chatBean to them. initData builds the two presenters; initViews must run
 * after it, because it uses contactPresenter to request the friend book or group list. Those
 * callbacks refill lists that the adapters already hold. Tapping a row opens a confirm dialog, and
 * confirming posts a CollectionEventMessage on EventBus and finishes
 * ActivityStack.otherActivities. Image items (code 2) first fetch the image through
 * messagePresenter and post from onMessageReceived instead.
 */
package com.norlarix.pinpintan.ui.fragment.searchChat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.GroupAdapter;
import com.norlarix.pinpintan.adapter.UserListAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.presenter.GroupPresenter;
import com.norlarix.pinpintan.presenter.MessagePresenter3;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.UserListBean;
import com.norlarix.pinpintan.model.eventBus.CollectionEventMessage;
import com.norlarix.pinpintan.model.group.GroupBaseBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.ui.activity.chat.SingleImagePreviewActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.SideBar;
import com.norlarix.pinpintan.view.ChatListCallback;
import com.norlarix.pinpintan.view.MessageCallback;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerHeaderCreator;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuildChatFragment extends BaseDialogFragment {
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvBookList;
    @BindView(R.id.ll_sideBar)
    LinearLayout ll_sideBar;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    /**
     * friendList keeps every loaded friend in sorted order. filteredFriends is the list the
     * adapter was built on, so it is cleared and refilled in place; assigning a new list would
     * leave the adapter showing the old one.
     */
    private List<UserListBean> friendList, filteredFriends;
    private UserListAdapter friendAdapter;
    private CollectionEventMessage collectionMessage;
    private GroupPresenter contactPresenter;
    private GroupAdapter groupAdapter;
    private List<GroupBaseBean> groupList;

    /**
     * Only 1 and 2 are handled; any other value shows no list and sends no request.
     */
    private int chatType;
    /**
     * Its code picks the send path and the dialog content: 1 shows the data as text, 2 loads the
     * data as an image, and 101 builds a card from showType, status and remark.
     */
    private ChatBeanRealm chatBean;

    /**
     * Holds the chosen target between the confirm tap and the asynchronous image result, which
     * reads these fields when it builds the event.
     */
    private String shareName, shareFriendRemark, shareAvatar, shareId;
    private boolean shareIsGroup;
    private ActionDialog shareDialog;
    private MessagePresenter3 messagePresenter;
    private Intent intent;

    //分享弹出框
    private void showDialog() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes any open share dialog when the fragment leaves the foreground.
        showDialog();
    }

    @Override
    protected void initViews() {
        // EventBus rejects a subscriber class with no @Subscribe method, so this registration
        // relies on onEvent below.
        EventBus.getDefault().register(BuildChatFragment.this);
        friendList = new ArrayList<>();
        filteredFriends = new ArrayList<>();
        groupList = new ArrayList<>();
        // A one-column staggered grid lays the rows out as a plain vertical list.
        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        if (chatType == 1) {
            ll_sideBar.setVisibility(View.VISIBLE);
            // With the adapter still null, this call only creates it over the empty lists; rows
            // arrive when onFriendBookLoaded calls showFriends again with data.
            showFriends(null);
            contactPresenter.loadFriendBook(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "");
        } else if (chatType == 2) {
            ll_sideBar.setVisibility(View.GONE);
            showGroups(null);
            contactPresenter.loadGroupList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "");
        }

        //设置右侧SideBar触摸监听
        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            for (int i = 0; i < filteredFriends.size(); i++) {
                if (selectStr.equalsIgnoreCase(filteredFriends.get(i).getFirstLetter())) {
                    // The search header takes adapter position 0, so list index i is row i + 1.
                    // For example, the first "B" friend at index 3 is shown at position 4.
                    rvBookList.scrollToPosition(i + 1);
                    return;
                }
            }
        });
        sideBar.setScaleItemCount(0);
    }

    @Override
    protected void initData() {
        // Used only for image items. stop and release switch the loading indicator off and on
        // around the detail request.
        MessageCallback messageCallback = new MessageCallback() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void load(ResultCode resultCode, String resultString) {
            }

            @Override
            public void refresh() {

            }

            @Override
            public void stop() {
                dismissLoading();
            }

            @Override
            public void release() {
                showLoading(false);
            }

            @Override
            public void onMessageReceived(ResponseBody call, String url, int type, MessageBeanRealm message) {
                try {
                    // The response body is decoded into a Bitmap, which is attached to the event
                    // so the receiver gets the image itself.
                    Bitmap bitmap = BitmapFactory.decodeStream(call.byteStream());
                    dismissLoading();
                    collectionMessage = new CollectionEventMessage();
                    collectionMessage.setCode(10);
                    // Only the code 2 path reaches here, so the type is the chat item's own code.
                    collectionMessage.setType(chatBean.getCode());
                    collectionMessage.setId(shareId);
                    collectionMessage.setName(shareName);
                    collectionMessage.setFriendRemark(shareFriendRemark);
                    collectionMessage.setAvatar(shareAvatar);
                    collectionMessage.setGroup(shareIsGroup);
                    collectionMessage.setContent(chatBean.getData());
                    collectionMessage.setBitmap(bitmap);
                    EventBus.getDefault().post(collectionMessage);
                    // Finishing the other activities returns the user past the share screens once
                    // the event is out.
                    if (ActivityStack.otherActivities != null) {
                        for (Activity activity : ActivityStack.otherActivities) {
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        messagePresenter = new MessagePresenter3(messageCallback);

        ChatListCallback chatListCallback = new ChatListCallback() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void load(ResultCode resultCode, String resultString) {

            }

            @Override
            public void refresh() {
            }

            @Override
            public void stop() {

            }

            @Override
            public void release() {

            }

            @Override
            public void onGroupListLoaded(GroupListBean groupListBean) {
                // A result code of 0 is treated as success; any other code leaves the current list
                // unchanged.
                if (groupListBean.getCode() == 0) {
                    showGroups(groupListBean);
                }
            }

            @Override
            public void onFriendBookLoaded(FriendBookBean friendBookBean) {
                //请求成功，处理数据
                if (friendBookBean.getCode() == 0) {
                    if (friendBookBean.getCode() == 0) {
                        // For each friend found in the application's member map by friendId, the
                        // nickname, avatar and remark from the map replace the values from the
                        // server before the rows are built.
                        for (FriendInfoBaseBean baseBean : friendBookBean.getData().getList()) {
                            MemberBeanRealm memberInfo = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(baseBean.getFriendId());
                            if (memberInfo != null) {
                                baseBean.setNickName(memberInfo.getNickName());
                                baseBean.setAvatarUrl(memberInfo.getAvatarUrl());
                                baseBean.setFriendRemark(memberInfo.getFriendRemark());
                            }
                        }
                        showFriends(friendBookBean);
                    }
                }
            }

            @Override
            public void onError(ApiResult apiResult) {

            }
        };
        contactPresenter = new GroupPresenter(chatListCallback);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_single_share, null);
    }

    /**
     * Sets chatType and chatBean straight on the new instance; both are read later by initViews
     * and showShareDialog, so a fragment built without this factory has chatType 0 and a null
     * chatBean.
     */
    public static BuildChatFragment newInstance(int chatType, ChatBeanRealm chatBean) {
        BuildChatFragment singleShareFragment = new BuildChatFragment();
        singleShareFragment.chatType = chatType;
        singleShareFragment.chatBean = chatBean;
        return singleShareFragment;
    }

    /**
     * Does nothing with the event; it exists so the registration in initViews has a subscriber
     * method, which also means this fragment receives its own posts and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionEventMessage sendMessage) {

    }

    /**
     * Creating the adapter on the first call ignores the argument. Later calls need a non-null
     * bean, because they read its list to rebuild the rows.
     */
    private void showFriends(FriendBookBean friendBookBean) {
        if (friendAdapter == null) {
            friendAdapter = new UserListAdapter(getActivity(), R.layout.item_friend, filteredFriends);
            friendAdapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, UserListBean model, int i) {
                    // The label is the friend remark when it is non-empty, otherwise the nickname,
                    // and the same value is passed as both name and friendRemark.
                    showShareDialog(StringUtils.isEmpty(model.getFriendRemark()) ? model.getNickName() : model.getFriendRemark()
                            , StringUtils.isEmpty(model.getFriendRemark()) ? model.getNickName() : model.getFriendRemark()
                            , model.getAvatarUrl(), model.getFriendId(), false);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, UserListBean model, int i) {
                    return false;
                }
            });
            friendAdapter.addHeader(new RecyclerHeaderCreator() {
                @Override
                public View createHeader(ViewGroup parent) {
                    // The header is a search bar whose text drives searchWatcher.
                    View header = getLayoutInflater().inflate(R.layout.search_bar, null);
                    ((EditText) header.findViewById(R.id.et_value)).addTextChangedListener(searchWatcher);
                    return header;
                }

                @Override
                public void bindHeader(View headerView) {
                }
            });
            rvBookList.setAdapter(friendAdapter);
        } else {
            // Rebuilds both lists from the server data, sorts them by UserListBean's natural
            // order, then shows the whole sorted list because no filter has been applied to the
            // new data.
            friendList.clear();
            filteredFriends.clear();
            for (FriendInfoBaseBean baseBean : friendBookBean.getData().getList()) {
                UserListBean userListBean = new UserListBean(baseBean.getId()
                        , baseBean.getUserId()
                        , baseBean.getFriendId()
                        , baseBean.getFriendRemark()
                        , baseBean.getFriendDesc()
                        , baseBean.getNickName()
                        , baseBean.getAvatarUrl()
                        , baseBean.getGender());
                friendList.add(userListBean);
            }
            Collections.sort(friendList);
            friendAdapter.notifyDataSetChanged();
            filteredFriends.addAll(friendList);
            friendAdapter.notifyDataSetChanged();
            rvBookList.setRefreshing(false);
        }
        rvBookList.refreshComplete();
    }

    /**
     * Each change rebuilds filteredFriends from the full list, so deleting characters widens the
     * result again. An empty query restores every friend.
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            filteredFriends.clear();
            if (StringUtils.isNotEmpty(s.toString())) {
                for (UserListBean userListBean : friendList) {
                    if (matchesSearch(userListBean, s.toString())) {
                        filteredFriends.add(userListBean);
                    }
                }
            } else {
                filteredFriends.addAll(friendList);
            }
            friendAdapter.notifyDataSetChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Matches when the query is a case-sensitive substring of the remark, the nickname or the
     * pinyin, and skips any of them that is empty. For example, "an" matches a nickname "Dan" but
     * "An" does not.
     */
    private boolean matchesSearch(UserListBean userListBean, String query) {
        return (StringUtils.isNotEmpty(userListBean.getFriendRemark()) && userListBean.getFriendRemark().contains(query) || (StringUtils.isNotEmpty(userListBean.getNickName()) && userListBean.getNickName().contains(query) || (StringUtils.isNotEmpty(userListBean.getPinyin()) && userListBean.getPinyin().contains(query))));
    }

    /**
     * Follows the same two-phase pattern as showFriends: the first call only builds the adapter
     * over groupList, and later calls copy in the loaded groups.
     */
    private void showGroups(GroupListBean groupListBean) {
        if (groupAdapter == null) {
            groupAdapter = new GroupAdapter(getContext(), R.layout.item_group, groupList);
            groupAdapter.setOnItemClickListener(new OnItemClickListener<GroupBaseBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, GroupBaseBean model, int i) {
                    // Groups have no remark, so the name is passed twice, and the numeric id is
                    // turned into a string; isGroup marks the event as a group target.
                    showShareDialog(model.getName()
                            , model.getName()
                            , model.getPic()
                            , StringUtils.valueOf(model.getId()), true);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, GroupBaseBean model, int i) {
                    return false;
                }
            });
            rvBookList.setAdapter(groupAdapter);
        } else {
            groupList.clear();
            groupList.addAll(groupListBean.getData().getList());
            groupAdapter.notifyDataSetChanged();
        }
        rvBookList.refreshComplete();
    }

    /**
     * Builds and shows a confirm dialog for one target. The left button cancels, the right button
     * sends according to chatBean's code, and the image button opens a full preview. Other codes
     * make the right button do nothing.
     */
    private void showShareDialog(String name, String friendRemark, String avatarUrl, String id, boolean isGroup) {
        shareDialog = new ActionDialog(getContext(), R.layout.layout_dialog_share, new int[]{
                R.id.btn_dialog_shareLeftButton
                , R.id.btn_dialog_shareRightButton
                , R.id.btn_dialog_shareImageContent
        });
        shareDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.btn_dialog_shareLeftButton:
                    showDialog();
                    break;
                case R.id.btn_dialog_shareRightButton:
                    if (chatBean.getCode() == 1) {
                        // Text items go out at once with the chat data as the content.
                        collectionMessage = new CollectionEventMessage();
                        collectionMessage.setCode(10);
                        collectionMessage.setType(1);
                        collectionMessage.setId(id);
                        collectionMessage.setName(name);
                        collectionMessage.setFriendRemark(friendRemark);
                        collectionMessage.setAvatar(avatarUrl);
                        collectionMessage.setGroup(isGroup);
                        collectionMessage.setContent(chatBean.getData());
                        EventBus.getDefault().post(collectionMessage);
                        showDialog();
                        List<Activity> otherActivities = ActivityStack.otherActivities;
                        if (otherActivities != null) {
                            for (Activity activity : otherActivities) {
                                activity.finish();
                            }
                        }
                    } else if (chatBean.getCode() == 2) {
                        // Image items cannot be posted yet; the target is saved in fields, the
                        // image is requested, and onMessageReceived finishes the send when the
                        // bytes arrive.
                        showLoading(false);
                        //发送弹窗所需要的参数
                        shareName = name;
                        shareFriendRemark = friendRemark;
                        shareAvatar = avatarUrl;
                        shareId = id;
                        shareIsGroup = isGroup;
                        messagePresenter.loadMessageDetail(chatBean.getData(), 2, null);
                        // The dialog is closed right away while the loading indicator stays up
                        // until the callback's stop.
                        showDialog();
                    } else if (chatBean.getCode() == 101) {
                        // Card items place showType in both content and cardID, status in
                        // cardAvatar and remark in cardName.
                        collectionMessage = new CollectionEventMessage();
                        collectionMessage.setCode(10);
                        collectionMessage.setType(101);
                        collectionMessage.setId(id);
                        collectionMessage.setName(name);
                        collectionMessage.setFriendRemark(friendRemark);
                        collectionMessage.setAvatar(avatarUrl);
                        collectionMessage.setGroup(isGroup);
                        collectionMessage.setContent(chatBean.getShowType());
                        collectionMessage.setCardAvatar(chatBean.getStatus());  //头像
                        collectionMessage.setCardName(chatBean.getRemark());  //昵称
                        collectionMessage.setCardID(chatBean.getShowType());  //拼拼号
                        EventBus.getDefault().post(collectionMessage);
                        showDialog();
                        List<Activity> otherActivities = ActivityStack.otherActivities;
                        if (otherActivities != null) {
                            for (Activity activity : otherActivities) {
                                activity.finish();
                            }
                        }
                    }
                    break;
                case R.id.btn_dialog_shareImageContent:
                    // Opens the full-size preview of the chat data with the "save" label.
                    intent = new Intent(getContext(), SingleImagePreviewActivity.class);
                    intent.putExtra("avatarUrl", chatBean.getData());
                    intent.putExtra("isDeal", false);
                    intent.putExtra("content", getString(R.string.save));
                    startActivity(intent);
                    break;
            }
        });
        shareDialog.show();
        //分享
        ImageView headerIv = shareDialog.findViewById(R.id.iv_dialog_shareAvatarImage);
        TextView nameTv = shareDialog.findViewById(R.id.tv_dialog_shareNameText);
        ImageView chatImageIv = shareDialog.findViewById(R.id.btn_dialog_shareImageContent);
        TextView contentTv = shareDialog.findViewById(R.id.tv_dialog_shareContent);

        // The 8 dp corner radius is converted to pixels for the rounded avatar.
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), avatarUrl, headerIv);
        nameTv.setText(name);

        // Shows either the text area or the image area depending on the item's code, hiding the
        // other one.
        if (chatBean.getCode() == 1) {
            chatImageIv.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(chatBean.getData());
        } else if (chatBean.getCode() == 2) {
            chatImageIv.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            ImageLoader.loadImage(chatBean.getData(), chatImageIv);
        } else if (chatBean.getCode() == 101) {
            chatImageIv.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            // For cards, the text reads as the card prefix string followed by the target's
            // displayed name.
            contentTv.setText(StringUtils.concat(new Object[]{getString(R.string.card_recommendation_prefix), nameTv.getText().toString()}));
        }
    }
}
