/*
 * Dialog fragment that lists red packets not yet claimed for a target and packet type. It lets the
 * user claim one through a grab dialog, or claim in sequence every packet of an entered amount.
 * initData reads the arguments and builds a RedPacketPresenter2 with a callback; initViews uses
 * that presenter to load the list, so initData must have run first. All results come back through
 * the callback, which refreshes packetList, chains batch grabs and posts a type-3
 * ChangeNameEventMessage when a batch ends or the list is empty. grabType and selectedBean are
 * shared between the dialogs and the callback and decide how each response is handled.
 */
package com.norlarix.pinpintan.ui.fragment.redPacket;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.RedPacketPresenter2;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.chat.UnfinishedRedPacketBean;
import com.norlarix.pinpintan.model.eventBus.ChangeNameEventMessage;
import com.norlarix.pinpintan.model.wallet.OneKeyGradSwitchBean;
import com.norlarix.pinpintan.ui.activity.chat.GrabRedPacketActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.ui.activity.mine.WalletActivity;
import com.norlarix.pinpintan.view.RedPacketCallback;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.ButtonDialog;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnfinishedRedPacketFragment extends BaseDialogFragment {
	@BindView(R.id.rv_list)
	TempRefreshRecyclerView rvList;
	//红包类型
	private int redPacketType;
	/**
	 * Checked before a one-key batch grab starts, and set to true when a batch reaches its last
	 * packet.
	 */
	private boolean canGrab = true;
	private RedPacketPresenter2 redPacketPresenter;
	private String targetId;
	/**
	 * The adapter is built over this same list, so clearing and refilling it and then calling
	 * setupAdapter refreshes the rows.
	 */
	private List<UnfinishedRedPacketBean.DataBean.ListBean> packetList;
	private BaseRecyclerAdapter<UnfinishedRedPacketBean.DataBean.ListBean> adapter;
	/**
	 * The packet shown in the grab dialog; after a type 1 or 2 grab, the callback reloads its
	 * details by its serial number.
	 */
	private UnfinishedRedPacketBean.DataBean.ListBean selectedBean;
	/**
	 * Image of the current grab dialog's packet; it shakes while a grab is pending and is cleared
	 * on success.
	 */
	private ImageView packetImage;
	private Animation shakeAnimation;
	private ActionDialog passwordDialog;
	private ButtonDialog grabDialog;
	// 1: packet image tapped, 2: grab button, 3: one-key grab by amount
	private int grabType;
	/**
	 * Adapter row of the packet grabbed by tapping its image; onRedPacketGrabbed removes this row.
	 */
	private int grabPosition;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChangeNameEventMessage message) {
	}

	/**
	 * The first call creates the adapter over packetList and attaches it; later calls only notify,
	 * because the adapter already reads the shared list.
	 */
	private void setupAdapter() {
		if (adapter == null) {
			(adapter = new BaseRecyclerAdapter<UnfinishedRedPacketBean.DataBean.ListBean>(getActivity(), R.layout.item_unfinished_red_packet, packetList) {
				@Override
				public void convert(RecyclerViewHolder holder, UnfinishedRedPacketBean.DataBean.ListBean itemValue) {
					ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), itemValue.getAvatarUrl(), holder.getView(R.id.iv_avatar));
					// Type 1 shows the group packet icon; any other type shows the personal one.
					holder.setImageResource(R.id.iv_icon, redPacketType == 1 ? R.mipmap.ic_group_packet : R.mipmap.ic_personal_packet);
					holder.setText(R.id.tv_packet_title, UnfinishedRedPacketFragment.this.getString(R.string.format_grab_red_packet_of, itemValue.getNickName()));
					holder.setText(R.id.tv_packet_remark, itemValue.getRemark());
					holder.setText(R.id.tv_amount, UnfinishedRedPacketFragment.this.getString(R.string.format_m, itemValue.getAmount()));
					// The time row is hidden when the packet has no create time.
					holder.setVisible(R.id.tv_time, StringUtils.isNotEmpty(itemValue.getCreateTime()));
					holder.setText(R.id.tv_time, itemValue.getCreateTime());
				}
			}).setOnItemClickListener(new OnItemClickListener<UnfinishedRedPacketBean.DataBean.ListBean>() {
				@Override
				public boolean onItemLongClick(ViewGroup parent, View view, UnfinishedRedPacketBean.DataBean.ListBean myModel, int position) {
					return false;
				}

				@Override
				public void onItemClick(ViewGroup parent, View view, UnfinishedRedPacketBean.DataBean.ListBean myModel, int position) {
					// Users without an opened account go to verification. From the list, the
					// dialog opens with way 2, which hides tv_grab.
					if (UserInfoPrefs.isOpenAccount()) {
						showGrabDialog(myModel, position, 2);
					} else UnfinishedRedPacketFragment.this.startActivity(new Intent(UnfinishedRedPacketFragment.this.getActivity(), VerifiedActivity.class));
				}
			});
			rvList.setAdapter(adapter);
		} else adapter.notifyDataSetChanged();
	}

	/**
	 * One-key grab needs an opened account, then an Ali binding (otherwise WalletActivity opens
	 * with type 2). It then asks the presenter whether the feature is on, and
	 * onOneKeySwitchChanged opens the amount dialog.
	 */
	@OnClick({R.id.btn_one})
	protected void OnViewClicked(View view) {
		if (view.getId() == R.id.btn_one) {

			if (UserInfoPrefs.isOpenAccount()) {
				if (UserInfoPrefs.isHaveAli())
					redPacketPresenter.loadOneKeyGradSwitch(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
				else {
					Intent intent = new Intent(getActivity(), WalletActivity.class);
					intent.putExtra("type", 2);
					startActivity(intent);
				}
			} else startActivity(new Intent(getActivity(), VerifiedActivity.class));
		}
	}

	/**
	 * Reads an amount from et_price. On confirm, it gathers every listed packet whose amount
	 * equals it numerically and starts a grab chain at the first match.
	 */
	private void showPasswordDialog() {
		passwordDialog = new ActionDialog(getActivity(), R.layout.dialog_show_password, new int[]{R.id.tv_back, R.id.btn_out});
		passwordDialog.show();
		EditText etPrice = passwordDialog.findViewById(R.id.et_price);
		passwordDialog.setOnViewClickListener((dialog, view) -> {
			if (view.getId() == R.id.tv_back) {
				dismissPasswordDialog();
			} else if (view.getId() == R.id.btn_out) {
				if (StringUtils.isEmpty(etPrice.getText().toString())) {
					showToast(getString(R.string.tips_input_red_packet_amount));
					return;
				}

				if (packetList.size() <= 0) {
					showToast("当前无可领取红包");
					return;
				}
				showLoadingDialog(false, "领取中...");
				List<UnfinishedRedPacketBean.DataBean.ListBean> selectedList = new ArrayList<>();
				// Streams need API 24, so older devices use the loop; both keep list order, so
				// index 0 is the same packet either way.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					selectedList.addAll(packetList.stream().filter(value -> StringUtils.toDouble(value.getAmount()) == StringUtils.toDouble(etPrice.getText().toString())).collect(Collectors.toList()));
				} else {
					for (UnfinishedRedPacketBean.DataBean.ListBean temp : packetList) {
						if (StringUtils.toDouble(temp.getAmount()) == StringUtils.toDouble(etPrice.getText().toString())) {
							selectedList.add(temp);
						}
					}
				}

				if (selectedList.size() == 0) {
					dismissLoading();
					showToast("当前无可领取红包");
				} else {
					if (canGrab) {
						grabType = 3;
						// The whole selected list and index 0 go to the presenter; they come back
						// in onUnfinishedRedPacketUpdated, which grabs index + 1 until it reaches
						// the last one.
						redPacketPresenter.grabRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "", selectedList.get(0).getSerialNumber(), grabType, 0, 0, targetId, selectedList, selectedList.get(0), 0);
					}
				}

				// Closes the dialog after every confirm that gets past the two early returns
				// above.
				dismissPasswordDialog();
			}
		});
		passwordDialog.setCanceledOnTouchOutside(false);
		((TextView) passwordDialog.findViewById(R.id.tv_hint)).setText(getString(R.string.format_balance_less_than_red_packet));
	}

	/**
	 * Nulled after dismissing, so the next request builds a fresh dialog.
	 */
	private void dismissPasswordDialog() {
		if (passwordDialog != null) {
			if (passwordDialog.isShowing()) passwordDialog.dismiss();
			passwordDialog = null;
		}
	}

	private void dismissGrabDialog() {
		if (grabDialog != null) {
			if (grabDialog.isShowing()) {
				grabDialog.dismiss();
			}
			grabDialog = null;
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in createView.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered once per instance here and unregistered in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.fragment_unfinished_red_packet, null);
	}

	@Override
	protected void initViews() {
		// Created once and kept across view recreation, so the adapter keeps pointing at the same
		// list.
		if (packetList == null) packetList = new ArrayList<>();
		rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		// After view recreation, the existing adapter is reattached to the new RecyclerView;
		// setupAdapter then only notifies it.
		if (adapter != null) rvList.setAdapter(adapter);
		setupAdapter();
		redPacketPresenter.loadUnfinishedRedPackets(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), targetId, redPacketType);
	}

	@Override
	protected void initData() {
		// Arguments overwrite the values newInstance set directly and restore them when the system
		// recreates the fragment.
		if (getArguments() != null) {
			targetId = getArguments().getString("targetId");
			redPacketType = getArguments().getInt("redPacketType");
		}
		RedPacketCallback callback = new RedPacketCallback() {
			@Override
			public void onUnfinishedRedPacketsLoaded(UnfinishedRedPacketBean response) {
				// Any non-zero code leaves the current list and rows unchanged.
				if (response.getCode() == 0) {
					packetList.clear();
					packetList.addAll(response.getData().getList());
					setupAdapter();
				}
			}

			@Override
			public void onRedPacketGrabbedInList(GrabRedPacketBean response, List<UnfinishedRedPacketBean.DataBean.ListBean> packetList, UnfinishedRedPacketBean.DataBean.ListBean currentRedPacket, int currentIndex) {
				if (response.getCode() == 0) {
					if (shakeAnimation != null && shakeAnimation.hasStarted()) {
						packetImage.clearAnimation();
					}
					if (grabType == 3) {
						adapter.removeItem(currentRedPacket);
					} else {
						redPacketPresenter.loadRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), selectedBean.getSerialNumber());
					}
				} else if (response.getCode() == 400) {
					if (grabType != 3) {
						redPacketPresenter.loadRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), selectedBean.getSerialNumber());
					}
				} else {
					showToast(response.getMsg());
				}
			}

			@Override
			public void onUnfinishedRedPacketUpdated(List<UnfinishedRedPacketBean.DataBean.ListBean> packetList, UnfinishedRedPacketBean.DataBean.ListBean currentRedPacket, int currentIndex) {
				// An empty list only posts the type-3 message and returns.
				if (StringUtils.isEmpty(packetList)) {
					ChangeNameEventMessage message = new ChangeNameEventMessage();
					message.setType(3);
					EventBus.getDefault().post(message);
					return;
				}
				// The last index ends the batch. Example: with 3 packets, indexes 0 and 1 grab
				// packets 1 and 2, and index 2 (>= 2) re-enables grabbing, hides loading, toasts
				// and posts type 3.
				if (currentIndex >= packetList.size() - 1) {
					canGrab = true;
					dismissLoading();

					showToast(UnfinishedRedPacketFragment.this.getString(R.string.red_packet_grab_complete));
					ChangeNameEventMessage message = new ChangeNameEventMessage();
					message.setType(3);
					EventBus.getDefault().post(message);
				} else {
					grabType = 3;
					redPacketPresenter.grabRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "", packetList.get(currentIndex + 1).getSerialNumber(), grabType, 0, 0, targetId, packetList, packetList.get(currentIndex + 1), currentIndex + 1);
				}
			}

			@Override
			public void onRedPacketGrabbed(GrabRedPacketBean response) {
				// Success removes the row at grabPosition, opens GrabRedPacketActivity with the
				// whole response and closes the grab dialog; other codes do nothing here.
				if (response.getCode() == 0) {
					adapter.removeItem(grabPosition);
					Intent intent = new Intent(UnfinishedRedPacketFragment.this.getActivity(), GrabRedPacketActivity.class);
					intent.putExtra("content", response);
					intent.putExtra("friendId", UserInfoPrefs.getAlias());
					UnfinishedRedPacketFragment.this.startActivity(intent);
					dismissGrabDialog();
				}
			}

			@Override
			public void onOneKeySwitchChanged(OneKeyGradSwitchBean response) {
				// Code 0 with data true means the feature is on and the amount dialog opens; data
				// false toasts that it is not open yet.
				if (response.getCode() == 0) {
					if (response.isData()) {
						showPasswordDialog();
					} else showToast("暂未开放该功能，请联系客服");
				} else showToast(response.getMsg());
			}

			@Override
			public NetworkType getNetworkType() {
				return null;
			}

			@Override
			public void load(ResultCode result, String url) {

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
		};
		// The presenter holds this callback, and every load and grab result reaches the fragment
		// only through it.
		redPacketPresenter = new RedPacketPresenter2(callback);
	}

	/**
	 * Sets the fields directly and also stores them as arguments, which initData reads back.
	 */
	public static UnfinishedRedPacketFragment newInstance(String targetId, int redPacketType) {
		UnfinishedRedPacketFragment fragment = new UnfinishedRedPacketFragment();
		fragment.targetId = targetId;
		fragment.redPacketType = redPacketType;
		Bundle args = new Bundle();
		args.putString("targetId", targetId);
		args.putInt("redPacketType", redPacketType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Stores the packet for the callback and builds the grab dialog. Tapping the packet image
	 * shakes it, records the row and grabs with type 1, while tv_grab grabs with type 2. Only way
	 * 1 shows tv_grab.
	 */
	private void showGrabDialog(UnfinishedRedPacketBean.DataBean.ListBean selectedBean, int position, int way) {
		this.selectedBean = selectedBean;
		grabDialog = new ButtonDialog(getActivity(), R.layout.dialog_grab_red_packet, new int[]{R.id.iv_packet, R.id.tv_grab}, 268.0F, 480.0F);

		grabDialog.setOnClickCallback((dialog, view) -> {
			if (view.getId() == R.id.iv_packet) {
				if (shakeAnimation == null) {
					shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
				}
				// Clearing first restarts the shake when it is already running from an earlier
				// tap.
				packetImage.clearAnimation();
				packetImage.startAnimation(shakeAnimation);
				grabType = 1;
				grabPosition = position;
				redPacketPresenter.grabRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "", selectedBean.getSerialNumber(), grabType, 0, 0, targetId, null, null, 0);
			} else if (view.getId() == R.id.tv_grab) {
				grabType = 2;
				redPacketPresenter.grabRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "", selectedBean.getSerialNumber(), grabType, 0, 0, targetId, null, null, 0);
			}
		});
		// The views are looked up only after show(); packetImage is assigned here, before any
		// click can reach the callback that animates it.
		grabDialog.show();
		ImageView ivAvatar = grabDialog.findViewById(R.id.iv_avatar);
		TextView tvTitle = grabDialog.findViewById(R.id.tv_title);
		TextView tvRemark = grabDialog.findViewById(R.id.tv_packet_remark);
		TextView tvGrab = grabDialog.findViewById(R.id.tv_grab);
		packetImage = grabDialog.findViewById(R.id.iv_packet);

		if (way == 1) tvGrab.setVisibility(View.VISIBLE);
		else tvGrab.setVisibility(View.GONE);
		ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), selectedBean.getAvatarUrl(), ivAvatar);
		tvTitle.setText(getString(R.string.format_who_red_packet, selectedBean.getNickName()));
		// An empty remark falls back to the best_wishes string.
		tvRemark.setText(StringUtils.isEmpty(selectedBean.getRemark()) ? getString(R.string.best_wishes) : selectedBean.getRemark());
	}
}
