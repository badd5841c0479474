/*
 * Lets the user pick a one-to-one or group conversation to forward a chat item to, and hands that
 * choice back to the caller as an activity result. The item arrives as the chat_bean extra, and
 * its code picks one of three branches (1, 2 or 101). Conversations are loaded once from
 * ChatDaoUtil into allList, and each edit of the search box rebuilds showList, which feeds the
 * adapter. Tapping a row opens a confirm dialog. Confirming either finishes at once with a result
 * intent or, for code 2, first downloads the picture through ForwardPresenter and finishes in the
 * download callback.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.model.eventBus.CollectionEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.mvp.presenter.ForwardPresenter;
import com.norlarix.pinpintan.mvp.view.ForwardView;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.request.RequestTag;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements TextWatcher itself, so the search box filters the list on every keystroke without a
 * separate listener object.
 */
public class ForwardActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    private ForwardPresenter presenter;
    /**
     * allList holds every conversation read from the database and is not changed after initViews.
     * showList is the filtered subset handed to the adapter; the code changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<MessageBeanRealm> allList, showList;
    private BaseRecyclerAdapter<MessageBeanRealm> adapter;
    private ActionDialog dialog;
    /**
     * Shared by every navigation and result path below; each path assigns a new Intent before
     * using it.
     */
    private Intent intent;
    /**
     * The item being forwarded, read from the chat_bean extra. Its code, data, width, height and
     * other fields are copied into every result intent.
     */
    private ChatBeanRealm chatBean;
    private ChatDaoUtil chatDaoUtil;

    /**
     * Besides setting the layout, this adds the activity to ActivityStack.otherActivities,
     * creating that list on first use; onDestroy removes it again.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forward);
        chatDaoUtil = new ChatDaoUtil();
        chatBean = (ChatBeanRealm) getIntent().getSerializableExtra("chat_bean");
        if (ActivityStack.otherActivities == null) ActivityStack.otherActivities = new LinkedList<>();
        ActivityStack.otherActivities.add(this);
    }

    @Override
    protected void initViews() {
        // The null checks keep existing lists if initViews runs again, but the query below still
        // appends to allList each time it runs.
        if (allList == null) allList = new ArrayList<>();
        if (showList == null) showList = new ArrayList<>();
        etSearch.addTextChangedListener(this);
        // A staggered grid with one column behaves as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Fetches the current user's conversations by their stored alias, leaving out the entry
        // with id "SYS_NOTICE", and shows all of them until a search term is typed.
        allList.addAll(chatDaoUtil.queryMemberByAliasExceptId(UserInfoPrefs.getAlias(), "SYS_NOTICE"));
        showList.addAll(allList);
        initAdapter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        ForwardView forwardView = new ForwardView() {
            // Runs for the code 2 branch once the image bytes arrive. The decoded bitmap is posted
            // on EventBus as a CollectionEventMessage with code 1, and then the same result extras
            // as the code 1 and code 101 paths are returned. If anything throws, the exception is
            // only printed and the activity stays open.
            @Override
            public void onDownloadImageSuccess(ResponseBody response, String url, int type, MessageBeanRealm messageBean) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(response.byteStream());
                    dismissProgressDialog();
                    CollectionEventMessage event = new CollectionEventMessage();
                    event.setCode(1);
                    event.setBitmap(bitmap);
                    EventBus.getDefault().post(event);
                    intent = new Intent();
                    intent.putExtra("code", chatBean.getCode());
                    intent.putExtra("is_group", StringUtils.isNotEmpty(messageBean.getGroupId()));
                    intent.putExtra("id", messageBean.getPartnerId());
                    intent.putExtra("width", chatBean.getWidth());
                    intent.putExtra("height", chatBean.getHeight());
                    intent.putExtra("content", chatBean.getData());
                    intent.putExtra("nickName", StringUtils.isEmpty(messageBean.getGroupId()) ? messageBean.getUserName() : messageBean.getGroupName());
                    // For a group, groupPic is used unless it is empty, in which case
                    // groupAvatarUrl is used; for a one-to-one chat the partner's avatarUrl is
                    // used.
                    intent.putExtra("avatarUrl", StringUtils.isEmpty(messageBean.getGroupId()) ? messageBean.getAvatarUrl() : (StringUtils.isEmpty(messageBean.getGroupPic())) ? messageBean.getGroupAvatarUrl() : messageBean.getGroupPic());
                    intent.putExtra("friendRemark", StringUtils.isEmpty(messageBean.getGroupId()) ? messageBean.getFriendRemark() : messageBean.getGroupRemarkName());
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only hides the progress dialog, so the activity stays open and the user can pick a
            // conversation again.
            @Override
            public void onError(ResultCode exception, String message) {
                dismissProgressDialog();

            }

            @Override
            public RequestTag getRequestTag() {
                return null;
            }

            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onRequestCancel() {

            }

            // Shows a non-cancelable progress dialog when the presenter starts a request; the code
            // 2 branch also shows it before calling downloadImage.
            @Override
            public void onRequestStart() {
                showProgressDialog(false);
            }
        };
        presenter = new ForwardPresenter(forwardView);
    }

    /**
     * Back finishes without calling setResult. The build-chat button passes the same chat_bean on
     * to BuildChatActivity with a plain startActivity, not for a result, and leaves this screen
     * open.
     */
    @OnClick({R.id.ib_back, R.id.ib_build_chat})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        } else if (view.getId() == R.id.ib_build_chat) {
            intent = new Intent(this, BuildChatActivity.class);
            intent.putExtra("chat_bean", chatBean);
            startActivity(intent);
        }
    }

    /**
     * Creates the adapter on the first call and only refreshes it on later calls.
     */
    private void initAdapter() {
        if (adapter == null) {
            (adapter = new BaseRecyclerAdapter<MessageBeanRealm>(this, R.layout.item_forword_list, showList) {
                @Override
                public void convert(RecyclerViewHolder holder, MessageBeanRealm messageBean) {
                    // An empty groupId marks a one-to-one conversation.
                    if (StringUtils.isEmpty(messageBean.getGroupId())) {
                        // Overwrites the stored remark and nickname with the live values from the
                        // application's member map. Because allList and showList hold the same
                        // objects, rows that have been bound carry these names into search and
                        // into the result intent.
                        MemberBeanRealm member = TanApplication.getInstance().getMemberMap().get(messageBean.getPartnerId());
                        if (member != null) {
                            messageBean.setFriendRemark(member.getFriendRemark());
                            messageBean.setUserName(member.getNickName());
                        }
                        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), messageBean.getAvatarUrl(), holder.getView(R.id.iv_avatar));
                        holder.setText(R.id.tv_nick_name, StringUtils.isEmpty(messageBean.getFriendRemark()) ? messageBean.getUserName() : messageBean.getFriendRemark());
                    } else {
                        // Here groupAvatarUrl wins and groupPic is the fallback, the reverse of
                        // the order used for the avatarUrl result extra.
                        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), StringUtils.isEmpty(messageBean.getGroupAvatarUrl()) ? messageBean.getGroupPic() : messageBean.getGroupAvatarUrl(), holder.getView(R.id.iv_avatar));
                        holder.setText(R.id.tv_nick_name, messageBean.getGroupName());
                    }
                }
            }).setOnItemClickListener(new OnItemClickListener<MessageBeanRealm>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, MessageBeanRealm data, int position) {
                    showForwardDialog(data);
                }

                // Returning true consumes long presses, so they do nothing.
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MessageBeanRealm data, int position) {
                    return true;
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new confirm dialog for each tapped row, with the preview image, cancel and confirm
     * as clickable views. The header shows the chosen conversation, and the body shows the
     * forwarded item.
     */
    private void showForwardDialog(MessageBeanRealm messageBean) {
        dialog = new ActionDialog(this, R.layout.layout_forward_popup, new int[]{R.id.tv_cancel, R.id.tv_sure, R.id.iv_image});
        dialog.setOnViewClickListener((title, view_id) -> {
            switch (view_id.getId()) {
                // Opens a full-screen preview with the forwarded item's data passed as avatarUrl
                // and isDeal set to false.
                case R.id.iv_image:
                    intent = new Intent(this, SingleImagePreviewActivity.class);
                    intent.putExtra("avatarUrl", chatBean.getData());
                    intent.putExtra("isDeal", false);
                    intent.putExtra("content", getString(R.string.look_user_avatar));
                    startActivity(intent);
                    break;
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case R.id.tv_sure:
                    // Text needs no extra work, so the result is returned and the activity
                    // finishes immediately.
                    if (chatBean.getCode() == 1) {   // 文本信息
                        intent = new Intent();
                        intent.putExtra("code", 1);
                        intent.putExtra("is_group", StringUtils.isNotEmpty(messageBean.getGroupId()));
                        intent.putExtra("id", messageBean.getPartnerId());
                        intent.putExtra("content", chatBean.getData());
                        intent.putExtra("width", chatBean.getWidth());
                        intent.putExtra("height", chatBean.getHeight());
                        intent.putExtra("nickName", StringUtils.isEmpty(messageBean.getGroupId()) ? messageBean.getUserName() : messageBean.getGroupName());
                        intent.putExtra("avatarUrl", StringUtils.isEmpty(messageBean.getGroupId()) ? messageBean.getAvatarUrl() : (StringUtils.isEmpty(messageBean.getGroupPic())) ? messageBean.getGroupAvatarUrl() : messageBean.getGroupPic());
                        intent.putExtra("friendRemark", StringUtils.isEmpty(messageBean.getGroupId()) ? messageBean.getFriendRemark() : messageBean.getGroupRemarkName());
                        setResult(RESULT_OK, intent);
                        dismissDialog();
                        finish();
                    } else if (chatBean.getCode() == 2) { // 图片信息被转发, 需要从远端重新从新下载
                        showProgressDialog(false);
                        // The dialog closes, but the activity stays open until
                        // onDownloadImageSuccess finishes it or onError hides the progress dialog.
                        // The 2 passed here is the type argument echoed back to that callback.
                        presenter.downloadImage(chatBean.getData(), 2, messageBean);
                        dismissDialog();
                    } else if (chatBean.getCode() == 101) {    // 名片信息
                        intent = new Intent();
                        intent.putExtra("code", 101);
                        intent.putExtra("is_group", StringUtils.isNotEmpty(messageBean.getGroupId()));
                        intent.putExtra("id", messageBean.getPartnerId());
                        // For a card, showType fills both content and card_id, and the card's name
                        // and avatar come from the bean's remark and status fields.
                        intent.putExtra("content", chatBean.getShowType());
                        intent.putExtra("width", chatBean.getWidth());
                        intent.putExtra("height", chatBean.getHeight());
                        intent.putExtra("nickName", StringUtils.isEmpty(messageBean.getGroupId()) ? messageBean.getUserName() : messageBean.getGroupName());
                        intent.putExtra("avatarUrl", StringUtils.isEmpty(messageBean.getGroupId()) ? messageBean.getAvatarUrl() : (StringUtils.isEmpty(messageBean.getGroupPic())) ? messageBean.getGroupAvatarUrl() : messageBean.getGroupPic());
                        intent.putExtra("friendRemark", StringUtils.isEmpty(messageBean.getGroupId()) ? messageBean.getFriendRemark() : messageBean.getGroupRemarkName());
                        intent.putExtra("name", chatBean.getRemark());
                        intent.putExtra("avatar", chatBean.getStatus());
                        intent.putExtra("card_id", chatBean.getShowType());
                        setResult(RESULT_OK, intent);
                        dismissDialog();
                        finish();
                    }
                    break;
            }
        });
        dialog.show();
        // These views belong to the dialog's layout, so they are looked up through the dialog
        // rather than the activity.
        ImageView iv_image = dialog.findViewById(R.id.iv_dialog_avatar);
        TextView tv_user_name = dialog.findViewById(R.id.tv_user_name);
        ImageView iv_response = dialog.findViewById(R.id.iv_image);
        TextView tv_chat_content = dialog.findViewById(R.id.tv_chat_content);
        if (StringUtils.isEmpty(messageBean.getGroupId())) {
            ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), messageBean.getAvatarUrl(), iv_image);
            tv_user_name.setText(StringUtils.isEmpty(messageBean.getFriendRemark()) ? messageBean.getUserName() : messageBean.getFriendRemark());
        } else {
            ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), StringUtils.isEmpty(messageBean.getGroupAvatarUrl()) ? messageBean.getGroupPic() : messageBean.getGroupAvatarUrl(), iv_image);
            tv_user_name.setText(messageBean.getGroupName());
        }
        if (chatBean.getCode() == 1) {                     // 文本信息
            iv_response.setVisibility(View.GONE);
            tv_chat_content.setVisibility(View.VISIBLE);
            tv_chat_content.setText(chatBean.getData());
        } else if (chatBean.getCode() == 2) {              // 图片信息
            iv_response.setVisibility(View.VISIBLE);
            tv_chat_content.setVisibility(View.GONE);
            ImageLoader.loadImage(chatBean.getData(),iv_response);
        } else if (chatBean.getCode() == 101) {            // 名片信息
            iv_response.setVisibility(View.GONE);
            tv_chat_content.setVisibility(View.VISIBLE);
            // Prefixes the card label to the name already placed in tv_user_name, which is the
            // chosen conversation's name.
            tv_chat_content.setText(StringUtils.concat(new Object[]{getString(R.string.card_prefix), tv_user_name.getText().toString()}));
        }
    }

    /**
     * Clears the field even when the dialog was already hidden, so a stale dialog is never reused.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * Rebuilds showList from allList on each change while keeping allList's order. For example,
     * with a group named "Team A" and a friend with userName "Bob" and remark "Robert", typing
     * "Rob" keeps only the friend. An empty box restores the full list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showList.clear();
        if (StringUtils.isNotEmpty(s.toString())) {
            for (MessageBeanRealm messageBeanRealm : allList) {
                if (matchesKeyword(messageBeanRealm, s.toString())) {
                    showList.add(messageBeanRealm);
                }
            }
        } else {
            showList.addAll(allList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A group row is matched on its group name only; a one-to-one row is matched on its user name
     * or its friend remark.
     */
    private boolean matchesKeyword(MessageBeanRealm messageBeanRealm, String key) {
        if (StringUtils.isNotEmpty(messageBeanRealm.getGroupId())) {
            return StringUtils.contains(messageBeanRealm.getGroupName(), key);
        } else {
            return StringUtils.contains(messageBeanRealm.getUserName(), key) || StringUtils.contains(messageBeanRealm.getFriendRemark(), key);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    /**
     * Releases the DAO helper and removes this activity from ActivityStack.otherActivities before
     * the framework teardown.
     */
    @Override
    protected void onDestroy() {
        if (chatDaoUtil != null) chatDaoUtil.destroyUtil();
        if (ActivityStack.otherActivities != null) {
            ActivityStack.otherActivities.remove(this);
        }
        super.onDestroy();
    }
}
