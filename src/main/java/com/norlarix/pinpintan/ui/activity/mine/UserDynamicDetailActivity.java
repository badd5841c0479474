/*
 * Shows one moments post with its comment thread and lets the user reply or delete a comment.
 * Startup reads the post id from the intent, registers with EventBus, then initData builds the
 * comment list with a header and asks the presenter for the post detail, whose callback fills the
 * header and list. The reply target (comment id, alias, position) is set by tapping a comment and
 * cleared by tapping the header's author block, and the release button hands it to the presenter.
 * A successful publish or delete is posted to EventBus as a MomentsEventMessage with code 4 or 5.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.moments.adapter.CommentAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.MomentsListener;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.model.moments.CommentsListBean;
import com.norlarix.pinpintan.model.moments.DynamicDetailBean;
import com.norlarix.pinpintan.model.moments.DynamicListData;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.presenter.MomentPresenter;
import com.norlarix.pinpintan.view.MomentsCallback;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.ImagePreviewActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.previewComponments.bean.PreviewImageItem;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerHeaderCreator;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋友圈我的动态详情Activity
 */
public class UserDynamicDetailActivity extends TempActivity implements MomentsListener, TextWatcher {

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_release)
    Button btnRelease;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_comment)
    TempRefreshRecyclerView rvComment;

    /**
     * Created in initData and passed to the comment adapter at construction.
     */
    private List<CommentsListBean> comments;
    private CommentAdapter commentAdapter;

    /**
     * 动态Presenter
     */
    private MomentPresenter presenter;

    // 头
    private ImageView avatarView;
    /**
     * Header views, assigned in createHeader rather than by view binding, so they are null until
     * the adapter inflates the header.
     */
    private TextView nameView;
    private TextView timeView;
    private TextView tvContent;
    private TempRefreshRecyclerView rvPictures;
    private BaseRecyclerAdapter<String> pictureAdapter;
    private List<String> pictureList;
    private TextView tvCommentCount;

    /**
     * Post id from the launching intent's "id" extra, 0 when absent; used to load the detail,
     * publish comments and fill event messages.
     */
    private int dynamicId;

    /**
     * Replaced by a new instance on each showDeleteConfirm call.
     */
    private ActionDialog confirmDialog;
    /**
     * Dismisses only if showing, then drops the reference, so repeated calls or a call with no
     * dialog do nothing.
     */
    private void dismissConfirmDialog() {
        if (null != confirmDialog) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
    }

    /**
     * 回复评论ID
     */
    private String replyCommentId;
    /**
     * The header click sets this to -1 with an empty id and alias to mean a reply to the post
     * itself; before any tap, replyCommentId and replyToAlias are still null.
     */
    private int replyPosition = -1;
    /**
     * 被回复人的Alias，即评论接收人
     */
    private String replyToAlias;

    /**
     * Creates the adapter over the shared comments list, passing this activity as its
     * MomentsListener so comment actions reach onCommentClick, then adds the post header and reply
     * selection.
     */
    @SuppressWarnings("unchecked")
    private void initCommentList() {
        commentAdapter = new CommentAdapter(this, R.layout.item_comment, comments, this);
        commentAdapter.addHeader(new RecyclerHeaderCreator() {
            @Override
            public View createHeader(ViewGroup parent) {
                // Inflated without a parent, so layout params on the header's XML root are not
                // applied.
                View inflate = getLayoutInflater().inflate(R.layout.headview_moment_detail, null);
                ConstraintLayout constraintLayout = inflate.findViewById(R.id.cs_user_content);
                avatarView = inflate.findViewById(R.id.iv_avatar);
                nameView = inflate.findViewById(R.id.tv_name);
                timeView = inflate.findViewById(R.id.tv_time);
                tvContent = inflate.findViewById(R.id.tv_content);
                rvPictures = inflate.findViewById(R.id.rv_pictures);
                tvCommentCount = inflate.findViewById(R.id.tv_comment_count);

                // Tapping the author block switches back to replying to the post itself by
                // clearing the reply target and the hint.
                constraintLayout.setOnClickListener(v -> {
                    replyCommentId = "";
                    replyToAlias = "";
                    replyPosition = -1;

                    etComment.setHint("");
                });
                return inflate;
            }

            @Override
            public void bindHeader(View headerView) {
            }
        });

        commentAdapter.setOnItemClickListener(new OnItemClickListener<CommentsListBean>() {

            @Override
            public void onItemClick(ViewGroup parent, View view, CommentsListBean movment, int position) {
                // The tapped comment's author becomes the recipient, and its id and list position
                // are kept for publishMoment.
                replyCommentId = StringUtils.valueOf(movment.getId());
                replyToAlias = movment.getFromAlias();
                replyPosition = position;

                String alias = movment.getFromAlias();

                // The hint prefers the friend remark, then the nickname from the cached member
                // map; an alias missing from the map gets the generic reply hint.
                MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(alias);
                String nick;
                if (null != memberBeanRealm) {
                    String memberName = memberBeanRealm.getFriendRemark();
                    if (StringUtils.isEmpty(memberName)) {
                        memberName = memberBeanRealm.getNickName();
                    }
                    nick = getString(R.string.key_reply_who, memberName);
                } else {
                    nick = getString(R.string.reply_comment);
                }

                etComment.setHint(nick);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CommentsListBean movment, int position) {
                return false;
            }
        });

        rvComment.setAdapter(commentAdapter);
        rvComment.refreshComplete();
    }

    @OnClick({ R.id.btn_back, R.id.btn_release })
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
        case R.id.btn_release:
            // Trimmed text is checked, so whitespace-only input shows a toast instead of
            // publishing, and the same trimmed text is what gets sent.
            if (StringUtils.isEmpty(etComment.getText().toString().trim())) {
                showToast(this.getString(R.string.key_text_area_is_empty));
            } else {
                // Sends the current reply target; with no comment or header tapped yet, the id and
                // alias are still null.
                presenter.publishMoment(replyCommentId, UserInfoPrefs.getAlias(), replyToAlias, dynamicId, etComment.getText().toString().trim(), replyPosition);
            }
            break;
        case R.id.btn_back:
            finish();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // This balances the register call in initContentView. Without it, EventBus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(UserDynamicDetailActivity.this);
        // Any open delete dialog is closed before the activity goes away.
        dismissConfirmDialog();
        super.onDestroy();
    }

    /**
     * 监听输入框内容
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text enables release, whitespace included; the click handler then rejects
        // whitespace-only input.
        boolean notEmpty = StringUtils.isNotEmpty(s.toString());
        btnRelease.setEnabled(notEmpty);
    }

    @Override
    protected void initData() {
        // Lists are created only when null, so a repeated call keeps existing data.
        if (null == comments) {
            comments = new ArrayList<>();
        }
        if (null == pictureList) {
            pictureList = new ArrayList<>();
        }

        etComment.addTextChangedListener(this);

        // One column with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, gives a
        // plain vertical list.
        rvComment.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        initCommentList();

        // The adapter and header must exist before this request, because the result callback
        // writes into header views and the adapter.
        presenter.getDynamicDetail(dynamicId);
    }

    @Override
    protected void initPresenter() {
        // Only the detail, release and delete results are handled here; the other callbacks do
        // nothing and getNetworkType returns null.
        MomentsCallback callback = new MomentsCallback() {

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void load(ResultCode type, String backText) {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void release() {

            }

            @Override
            public void stop() {

            }

            @Override
            public void onDynamicDetailLoaded(DynamicDetailBean detail) {
                // Code 0 is success; any other code leaves the screen as it was apart from ending
                // the refresh below.
                if (detail.getCode() == 0) {
                    // The author's name and avatar come from local prefs for the current user's
                    // own post, else from the member map (remark before nickname), else from the
                    // post data.
                    if (StringUtils.isEqual(UserInfoPrefs.getAlias(), detail.getData().getAlias())) {
                        ImageLoader.loadImage(UserInfoPrefs.getAvatar(), avatarView);// 我的头像
                        nameView.setText(UserInfoPrefs.getNickName());
                    } else {
                        MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(detail.getData().getAlias());
                        if (null != memberBeanRealm) {
                            ImageLoader.loadImage(memberBeanRealm.getAvatarUrl(), avatarView);// 发表人头像
                            nameView.setText(StringUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark());
                        } else {
                            ImageLoader.loadImage(detail.getData().getAvatarUrl(), avatarView);// 发表人头像
                            nameView.setText(detail.getData().getNickName());
                        }
                    }
                    timeView.setText(DateUtils.friendlyTime(detail.getData().getTime()));
                    tvContent.setText(detail.getData().getContent());
                    // The count is the size of the comments list in the returned detail.
                    tvCommentCount.setText(StringUtils.valueOf(detail.getData().getComments().size()));

                    if (StringUtils.isNotEmpty(detail.getData().getPicArr())) {
                        rvPictures.setVisibility(View.VISIBLE);
                        // Fewer than two pictures use one column and item_image_1; two or more use
                        // three columns and item_image_3, so four pictures lay out as a row of
                        // three and a row of one.
                        if (detail.getData().getPicArr().size() < 2) {
                            rvPictures.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
                            pictureAdapter = new BaseRecyclerAdapter<String>(UserDynamicDetailActivity.this, R.layout.item_image_1, detail.getData().getPicArr()) {

                                @Override
                                public void convert(RecyclerViewHolder holder, String resultBean) {
                                    ImageLoader.loadImage(resultBean, holder.getView(R.id.iv_picture));
                                }
                            };
                        } else {
                            rvPictures.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
                            pictureAdapter = new BaseRecyclerAdapter<String>(UserDynamicDetailActivity.this, R.layout.item_image_3, detail.getData().getPicArr()) {

                                @Override
                                public void convert(RecyclerViewHolder holder, String resultBean) {
                                    ImageLoader.loadImage(resultBean, holder.getView(R.id.iv_picture));
                                }
                            };
                        }

                        // 点击图片查看大图
                        pictureAdapter.setOnItemClickListener(new OnItemClickListener<String>() {

                            @Override
                            public void onItemClick(ViewGroup parent, View view, String resultBean, int position) {
                                // Preview items are built from every picture, not just the tapped
                                // one, each with a fixed 176 by 176 size, and the tapped position
                                // becomes the starting index.
                                ArrayList<PreviewImageItem> items = new ArrayList<>();
                                for (String url : detail.getData().getPicArr()) {
                                    PreviewImageItem item = new PreviewImageItem();
                                    item.url = url;
                                    item.width = 176;
                                    item.height = 176;
                                    items.add(item);
                                }
                                Intent intent = new Intent(UserDynamicDetailActivity.this, ImagePreviewActivity.class);
                                intent.putExtra("data", items);
                                intent.putExtra("index", position);
                                intent.putExtra("type", -1);
                                UserDynamicDetailActivity.this.startActivity(intent);
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, String resultBean, int position) {
                                return false;
                            }
                        });
                        rvPictures.setAdapter(pictureAdapter);
                    } else {
                        rvPictures.setVisibility(View.GONE);
                    }

                    comments.clear();
                    commentAdapter.setData(detail.getData().getComments());

                }

                // Runs whatever the result code, so the list leaves its refreshing state after
                // every detail response.
                rvComment.refreshComplete();

            }

            @Override
            public void onReleaseResult(ReleaseBean releaseBean, String fromAlias, String toAlias, int dynamicId, String content, String time, int position) {
                // On success the comment is built locally from the request values plus the id
                // returned in data, appended to the adapter, and the list scrolls toward the end.
                if (releaseBean.getCode() == 0) {
                    CommentsListBean movment = new CommentsListBean();
                    movment.setId(releaseBean.getData());
                    movment.setContent(content);
                    movment.setCreateTime(time);
                    movment.setDynamicId(dynamicId);
                    movment.setFromAlias(fromAlias);
                    movment.setToAlias(toAlias);
                    commentAdapter.getData().add(movment);
                    commentAdapter.notifyDataSetChanged();
                    rvComment.scrollToPosition(commentAdapter.getData().size());

                    // 通知新增评论
                    MomentsEventMessage eventMessage = new MomentsEventMessage();
                    // Code 4 announces the new comment; the id is the activity's field, not the
                    // dynamicId parameter that shadows it here.
                    eventMessage.setCode(4);
                    eventMessage.setId(UserDynamicDetailActivity.this.dynamicId);
                    eventMessage.setCommentsListBean(movment);
                    EventBus.getDefault().post(eventMessage);
                    // Clearing the input fires onTextChanged, which disables the release button
                    // again.
                    etComment.setText("");
                }
                // The server message is shown for success and failure alike.
                showToast(releaseBean.getMsg());
            }

            @Override
            public void onMomentsFailed(ApiResult result, int position, int code) {
                // On code 0 the comment at position is removed from the adapter and a code 5
                // message carrying the post id and that position is posted.
                if (result.getCode() == 0) {
                    commentAdapter.getData().remove(position);
                    commentAdapter.notifyDataSetChanged();
                    tvCommentCount.setText(StringUtils.valueOf(comments.size()));

                    MomentsEventMessage message = new MomentsEventMessage();
                    message.setCode(5);
                    message.setId(dynamicId);
                    message.setChildrenPosition(position);
                    EventBus.getDefault().post(message);
                }
                showToast(result.getMsg());
            }

        };
        // initData and the click handlers use presenter, so it has to be set here before they run.
        presenter = new MomentPresenter(callback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registration works because the class declares a @Subscribe method; EventBus throws when
        // registering an object with none.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_user_moments_detail);
        Intent intent = getIntent();
        dynamicId = intent.getIntExtra("id", 0);
    }

    @Override
    public void onCommentClick(CommentsListBean commentsListBean, int parentPosition, int childrenPosition) {
        showDeleteConfirm(commentsListBean.getId(), parentPosition, childrenPosition);
    }

    /**
     * Both buttons dismiss the dialog; delete first passes the comment id and both positions to
     * the presenter.
     */
    private void showDeleteConfirm(int movementId, int parentPosition, int childrenPosition) {
        confirmDialog = new ActionDialog(this, R.layout.dialogstyle_delete_confirm, new int[] { R.id.btn_delete, R.id.btn_cancel });
        confirmDialog.setOnViewClickListener((dialog, action) -> {
            switch (action.getId()) {
            case R.id.btn_delete:
                presenter.deleteMoment(movementId, parentPosition, childrenPosition);
                dismissConfirmDialog();
                break;
            case R.id.btn_cancel:
                dismissConfirmDialog();
                break;
            }
        });
        confirmDialog.show();
        TextView contentView = confirmDialog.findViewById(R.id.tv_title);
        contentView.setText("\u786e\u8ba4\u5220\u9664\u8be5\u52a8\u6001\uff1f");
    }

    /**
     * The share, post and image callbacks of MomentsListener have no use on this screen and do
     * nothing.
     */
    @Override
    public void onShareLink(String title, String desc, String url, int state, String id, int code) {

    }

    @Override
    public void onShareText(String content, String id, String time) {

    }

    @Override
    public void onDynamicClick(DynamicListData.ListBean list, int code) {

    }

    @Override
    public void onImagesClick(List<String> sources, int position) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Empty subscriber run on a background thread, so messages reaching it, including those this
     * screen posts, have no effect here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MomentsEventMessage messageEvent) {
    }

    @Override
    protected void initListeners() {
    }
}
