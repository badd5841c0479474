/*
 * Shows one page-loaded list of the user's orders, filtered by the status read from the "id"
 * argument, and for status 1 lets the user pick orders, choose an address and confirm shipment,
 * paying first when the server asks. Pages come from a PagedLoader whose DataCallback fills
 * listAdapter, while OrderPresenter runs the other requests and reports to an anonymous
 * ShipmentView built in initData. Both objects are assigned only in initData, and initViews and
 * initList use them, so initData must run first. Lists for other statuses stay in step through
 * EventBus OrderEventMessage: successful actions post a code naming the status list to reload, and
 * incoming events reload this list or remove a row. Row choice is held three ways that must agree:
 * each row's choose flag, selectedOrderIds and selectedPositions.
 */
package com.norlarix.pinpintan.ui.fragment.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.BankListener;
import com.norlarix.pinpintan.presenter.OrderPresenter;
import com.norlarix.pinpintan.view.ShipmentView;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.blind.OrderListBean;
import com.norlarix.pinpintan.model.blind.OrderListBean.ListData;
import com.norlarix.pinpintan.model.eventBus.AddressEventMessage;
import com.norlarix.pinpintan.model.eventBus.OrderEventMessage;
import com.norlarix.pinpintan.model.mine.ConfirmShipBean;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.ui.activity.blind.AddressManageActivity;
import com.norlarix.pinpintan.ui.activity.blind.BlindActivity;
import com.norlarix.pinpintan.ui.activity.blind.BlindExpressInfoActivity;
import com.norlarix.pinpintan.ui.activity.chat.ChooseFriendCardActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.PayTypeDialogView;
import com.norlarix.pinpintan.views.ResellDialogView;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rows get status-specific widgets only for orderStatus 1 to 7; for any other value convert sets
 * just the name, unit, price and order number, and the button clicks fall to their default cases.
 */
public class OrderFragment extends BaseDialogFragment {
    @BindView(R.id.tv_chooseNum)
    TextView tvChooseNum;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.cb_allChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name_and_phone)
    TextView tvNameAndPhone;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.cl_send)
    ConstraintLayout clSend;

    /**
     * Grows when a row is chosen and shrinks when it is unchosen. Its size drives the chosen-count
     * label, the select-all box and whether send is enabled.
     */
    private List<String> selectedOrderIds;//选择的订单集合
    /**
     * Adapter positions of the chosen rows, kept beside selectedOrderIds and handed to confirmShip
     * with them.
     */
    private List<Integer> selectedPositions;//选择的订单集合位置
    private BaseRecyclerAdapter<ListData> listAdapter;
    private PagedLoader<OrderListBean> pagingHelper;
    /**
     * Read from the "id" argument in initViews; stays 0 when there are no arguments, and then no
     * row branch in convert matches.
     */
    private int orderStatus;//订单状态
    /**
     * Set from the default or first address in onAddressList, or from an address event of type 2.
     * Sent with every confirmShip call.
     */
    private int addressId;//地址id
    /**
     * Recomputed only by the select-all box: 10 per chosen order below five orders, otherwise 0.
     */
    private float shippingFee;
    /**
     * Built when send is tapped and reused when the password dialog resends confirmShip, so the
     * paid request carries the same ids.
     */
    private String selectedIdsJoined;
    private OrderPresenter orderPresenter;
    /**
     * Server message from a code-200 confirmShip reply, shown as the amount. Reused when the pay
     * dialog reopens after a pay-type change.
     */
    private String amountText;
    /**
     * Pay options built in onUserBalance. Only created when orderStatus is 1, the only status that
     * requests the balance.
     */
    private List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Starts as the first bankList entry and later takes the user's pick from the pay-type sheet.
     * Its payCode goes into the paid confirmShip.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    private ActionDialog confirmDialog;
    /**
     * One shared Intent field, rebuilt before each activity launch in this fragment.
     */
    private Intent intent;

    /**
     * Dismisses only if showing, then drops the reference so the next showConfirmDialog works on a
     * new dialog. Called by the cancel button and after exchange or resale results.
     */
    private void dismissConfirmDialog() {
        if (this.confirmDialog != null) {
            if (this.confirmDialog.isShowing()) {
                this.confirmDialog.dismiss();
            }

            this.confirmDialog = null;
        }

    }

    private ShowPayPasswordDialog payPasswordDialog;

    /**
     * Dropping the reference makes the next showPayPasswordDialog build the dialog and its
     * listener again.
     */
    private void dismissPayPasswordDialog() {
        if (this.payPasswordDialog != null) {
            if (this.payPasswordDialog.isShowing()) {
                this.payPasswordDialog.dismiss();
            }

            this.payPasswordDialog = null;
        }

    }

    @Override
    protected View createView(final LayoutInflater inflater,
                              final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout params from a container are not
        // applied.
        return inflater.inflate(R.layout.fragment_order, null);
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps events posted after destruction from reaching this fragment;
        // the pay dialog is then closed too.
        EventBus.getDefault().unregister(this);
        dismissPayPasswordDialog();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEventMessage event) {
        // Only type 2 address events change the shipping address. The id is what confirmShip
        // sends; the texts only update the address bar.
        if (event.getType() == 2) {
            addressId = event.getId();
            tvNameAndPhone.setText(getString(R.string.name_phone, event.getName(), event.getPhone()));
            tvAddress.setText(event.getAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEventMessage event) {
        // A code equal to this list's status reloads it; e.g. a successful shipment below posts
        // code 2, so the status-2 list reloads.
        if (event.getCode() == orderStatus) {
            pagingHelper.refresh();
        }
        // nowType names the list a row left, and position is used as an index into this adapter.
        if (event.getNowType() == (orderStatus)) {
            listAdapter.removeItem(event.getPosition());
        }
    }

    @Override
    protected void initViews() {
        // The isRegistered check stops a repeated initViews from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (selectedOrderIds == null) selectedOrderIds = new ArrayList<>();
        if (selectedPositions == null) selectedPositions = new ArrayList<>();
        if (getArguments() != null) orderStatus = getArguments().getInt("id", 0);
        // Status 1 shows the address and send bars, hides the amount until a payment is asked for,
        // and loads balance and addresses. onSuccess hides the bars again if the first page is
        // empty.
        if (orderStatus == 1) {
            if (bankList == null) bankList = new ArrayList<>();
            clAddress.setVisibility(View.VISIBLE);
            clSend.setVisibility(View.VISIBLE);
            tvAmount.setVisibility(View.GONE);
            tvChooseNum.setText(getString(R.string.yi_choose, StringUtils.valueOf(selectedOrderIds.size())));
            tvAmount.setText(getString(R.string.bag_price_, StringUtils.formatPrice(shippingFee)));
            // orderPresenter is assigned in initData, so this needs initData to have run.
            orderPresenter.getUserBalance();
            orderPresenter.getAddressList();

        } else {
            clAddress.setVisibility(View.GONE);
            clSend.setVisibility(View.GONE);
        }
        // A one-column vertical staggered grid behaves as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // initList also starts the first load through pagingHelper, which initData creates.
        initList();
    }

    @Override
    protected void initData() {
        // Callbacks from pagingHelper. onCache appends cached rows; onSuccess replaces the rows.
        // Code 6007 in either sends the user to log in again with the server message.
        DataCallback<OrderListBean> callback = new DataCallback<OrderListBean>() {
            @Override
            public void onCache(OrderListBean data) {
                if (data.getCode() == 0) {
                    listAdapter.addData(data.getData().getList());
                } else if (data.getCode() == 6007) {
                    TanApplication.getInstance().reLogin(data.getMsg());
                }
            }

            @Override
            public void onSuccess(OrderListBean data) {
                // The first page replaces all rows. The address and send bars show only for status 1
                // when that page holds at least one order.
                if (data.getCode() == 0) {
                    if (StringUtils.isNotEmpty(data.getData().getList()) && orderStatus == 1) {
                        clAddress.setVisibility(View.VISIBLE);
                        clSend.setVisibility(View.VISIBLE);
                    } else {
                        clAddress.setVisibility(View.GONE);
                        clSend.setVisibility(View.GONE);
                    }
                    listAdapter.setData(data.getData().getList());
                    // Selections are cleared because setData replaced the rows the stored ids and
                    // positions pointed to, and the send button turns off with the empty choice.
                    selectedOrderIds.clear();
                    selectedPositions.clear();
                    cbAllChoose.setChecked(false);
                    cbAllChoose.setText(getString(R.string.select_all));
                    tvChooseNum.setText(getString(R.string.yi_choose, StringUtils.valueOf(selectedOrderIds.size())));
                    btnSend.setEnabled(false);
                } else if (data.getCode() == 6007) {
                    TanApplication.getInstance().reLogin(data.getMsg());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onUpdate(OrderListBean loading) {

            }

            @Override
            public void setRefreshing(boolean refreshing) {
                // Always stops the pull-to-refresh spinner, whatever the flag says.
                rvList.setRefreshing(false);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void setLoading(boolean loading) {
                // Ends the adapter's load-more state whatever the flag says.
                listAdapter.loadMoreComplete();
            }
        };
        pagingHelper = new PagedLoader<OrderListBean>(callback) {
            @Override
            public Observable<OrderListBean> createRequest(int mode, int pageSize, int page) {
                // The loader's page index goes out plus one, so page 0 is requested as page 1. The
                // status filter is the current orderStatus, with the stored alias and token.
                return ApiClient.create(ApiService.class).getUserOrderList(
                        UserInfoPrefs.getAlias(),
                        UserInfoPrefs.getToken(), orderStatus, page + 1, pageSize);
            }
        };
        // Receives every OrderPresenter result. Each handler checks the response code, with 0
        // meaning success.
        ShipmentView shipmentView = new ShipmentView() {
            @Override
            public void onAddressList(AddressListBean data) {
                if (data.getCode() == 0) {
                    // No saved address: the bar asks for a new one and the name and phone line is
                    // hidden, leaving addressId unchanged.
                    if (data.getData().size() == 0) {
                        tvAddress.setText(R.string.add_newAddress);
                        tvNameAndPhone.setVisibility(View.GONE);
                    } else {
                        // Scans every entry, so if several are flagged default the last one wins;
                        // with none flagged the first is used. E.g. A, B(default), C gives B; A,
                        // B, C gives A.
                        boolean isDefault = false;
                        for (AddressListBean.DataBean addrBean : data.getData()) {
                            if (addrBean.getIs_default() == 1) {
                                tvAddress.setText(StringUtils.concat(addrBean.getAddress(), addrBean.getAddrInfo()));
                                tvNameAndPhone.setVisibility(View.VISIBLE);
                                tvNameAndPhone.setText(getString(R.string.name_phone, addrBean.getName(), addrBean.getPhone()));
                                addressId = addrBean.getId();
                                isDefault = true;
                            }
                        }
                        if (!isDefault) {
                            tvAddress.setText(StringUtils.concat(data.getData().get(0).getAddress(), data.getData().get(0).getAddrInfo()));
                            tvNameAndPhone.setVisibility(View.VISIBLE);
                            tvNameAndPhone.setText(getString(R.string.name_phone, data.getData().get(0).getName(), data.getData().get(0).getPhone()));
                            addressId = data.getData().get(0).getId();
                        }
                    }

                }
            }

            @Override
            public void onConfirmShip(ConfirmShipBean data, List<Integer> position) {
                if (data.getCode() == 0) {//确认发货成功
                    showToast(getString(R.string.confirmed_successfully));
                    // Removes the chosen rows, from the highest position down, so a removal does
                    // not move the rows still to be removed. The choice and its count are then
                    // cleared as 全选 clears them.
                    for (int s = listAdapter.getDataCount() - 1; s >= 0; s--) {
                        if (listAdapter.getData().get(s).isChoose()) listAdapter.removeItem(s);
                    }
                    cbAllChoose.setText(getString(R.string.select_all));
                    cbAllChoose.setChecked(false);
                    selectedOrderIds.clear();
                    selectedPositions.clear();
                    tvChooseNum.setText(getString(R.string.yi_choose, StringUtils.valueOf(selectedOrderIds.size())));
                    tvAmount.setVisibility(View.GONE);
                    // Code 2 makes the status-2 list reload with the shipped orders.
                    OrderEventMessage event = new OrderEventMessage();
                    event.setCode(2);
                    EventBus.getDefault().post(event);
                } else if (data.getCode() == 200) {//需先支付
                    // The message carries the amount to pay. It is shown under the list and the
                    // password dialog opens; entering a password resends confirmShip with the
                    // chosen payCode.
                    tvAmount.setVisibility(View.VISIBLE);
                    amountText = data.getMsg();
                    tvAmount.setText(getString(R.string.bag_price_, amountText));
                    showPayPasswordDialog(amountText);
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onExchangeResult(ApiResult data, int position) {
                if (data.getCode() == 0) {
                    showToast(getString(R.string.already_exchanged));
                    listAdapter.removeItem(position);
                    // Type 1 with code 7 reloads the status-7 list.
                    OrderEventMessage event = new OrderEventMessage();
                    event.setType(1);
                    event.setCode(7);
                    EventBus.getDefault().post(event);
                } else {
                    showToast(data.getMsg());
                }
                // Dismissed after either outcome, because the confirm button leaves the dialog
                // open while the request runs.
                dismissConfirmDialog();
            }

            @Override
            public void onPayResult(ApiResult data, int position) {
                if (data.getCode() == 0) {
                    showToast(getString(R.string.already_paid));
                    listAdapter.removeItem(position);
                    OrderEventMessage event = new OrderEventMessage();
                    // Code 4 reloads the status-4 list.
                    event.setCode(4);
                    EventBus.getDefault().post(event);
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onResaleResult(ApiResult data, int position) {
                if (data.getCode() == 0) {
                    showToast(getString(R.string.already_resale));
                    listAdapter.removeItem(position);
                    OrderEventMessage event = new OrderEventMessage();
                    // Code 1 reloads the status-1 list.
                    event.setCode(1);
                    EventBus.getDefault().post(event);
                } else {
                    showToast(data.getMsg());
                }
                dismissConfirmDialog();
            }

            @Override
            public void stop() {
                // Closes the loading dialog opened when the password was entered.
                dismissLoading();
            }

            @Override
            public void onUserBalance(UserBalanceBean data) {
                if (data.getCode() == 0) {
                    // Pass 0 always adds the balance option with payCode 1. Pass 1 adds Alipay
                    // with payCode 2 only when the stored flag says the user has it. An empty
                    // amount shows as "0".
                    for (int i = 0; i < 2; i++) {
                        switch (i) {
                            case 0://余额
                                BankListBean.DataBean.ListBean bean = new BankListBean.DataBean.ListBean();
                                bean.setBankName(getString(R.string.surplus_balance));
                                bean.setBankImg(R.mipmap.icon_yuer);
                                bean.setCardToken("");
                                bean.setPayCode(1);
                                bean.setCardNo(StringUtils.isEmpty(data.getData().getBalance()) ? "0" : data.getData().getBalance());
                                bankList.add(bean);
                                break;
                            case 1:
                                if (UserInfoPrefs.isHaveAli()) {
                                    BankListBean.DataBean.ListBean bean2 = new BankListBean.DataBean.ListBean();
                                    bean2.setBankName(getString(R.string.alipay));
                                    bean2.setBankImg(R.mipmap.icon_zhifubao);
                                    bean2.setCardToken("");
                                    bean2.setPayCode(2);
                                    bean2.setCardNo(StringUtils.isEmpty(data.getData().getAliBalance()) ? "0" : data.getData().getAliBalance());
                                    bankList.add(bean2);

                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // The balance entry is added first in every successful call, so it becomes the
                    // preselected pay option.
                    selectedBank = bankList.get(0);

                } else {
                    showToast(data.getMsg());
                }

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onFailure(ResultCode code, String msg) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void onComplete() {

            }
        };
        orderPresenter = new OrderPresenter(shipmentView);
    }

    /**
     * Builds the dialog and its listener once and reuses them. Each call refreshes the pay row
     * from selectedBank and payText, so onUserBalance must already have set selectedBank.
     */
    private void showPayPasswordDialog(String payText) {
        if (payPasswordDialog == null) {
            payPasswordDialog = ShowPayPasswordDialog.create(getContext());
            payPasswordDialog.setTitleText(getString(R.string.password_hint));
            payPasswordDialog.setMode(1);
            payPasswordDialog.setShowPayType(true);
            payPasswordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
                @Override
                public void onPasswordEntered(String password) {
                    showLoadingDialog(false, "");
                    // Second confirmShip, now with the password and the chosen payCode, for the
                    // ids and positions saved when send was tapped. The loading dialog opened here
                    // is closed by the stop callback.
                    orderPresenter.confirmShip(addressId, selectedIdsJoined, password, selectedBank.getPayCode(), selectedPositions);
                }

                @Override
                public void onPayTypeClick(String clickType) {
                    showPayTypeDialog();
                }

                @Override
                public void onDismiss() {
                    // Closing the password dialog enables send again so the user can retry.
                    btnSend.setEnabled(true);
                }

                @Override
                public void onClose() {

                }
            });
            payPasswordDialog.setHintText(getString(R.string.password_hint));
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(),
                    selectedBank.getBankName(),
                    selectedBank.getCardNo(), payText);
            payPasswordDialog.setOutsideCancelable(false);
            payPasswordDialog.show();
        } else {
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(),
                    selectedBank.getBankName(),
                    selectedBank.getCardNo(), payText);
            payPasswordDialog.show();
        }
    }

    /**
     * A pick replaces selectedBank and reopens the password dialog with the same amount, which
     * refreshes its pay row. onRefresh reopens it without changing the choice.
     */
    private void showPayTypeDialog() {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(getContext());
        builder.setDismissOnTouchOutside(false);
        builder.setShadowEnabled(true);
        builder.setDestroyOnDismiss(true);
        BasePopupView dialogView = new PayTypeDialogView(getActivity(), new BankListener() {
            @Override
            public void onBankSelected(BankListBean.DataBean.ListBean bankBean) {
                selectedBank = bankBean;
                showPayPasswordDialog(amountText);

            }

            @Override
            public void onRefresh() {
                showPayPasswordDialog(amountText);
            }
        }, bankList, selectedBank);
        builder.setPopupView(dialogView);
        dialogView.show();
    }

    private void initList() {
        listAdapter = new BaseRecyclerAdapter<ListData>(getActivity(), R.layout.item_store) {
            @Override
            public void convert(RecyclerViewHolder holder, ListData item) {
                // Loads the goods image with an 8 corner radius.
                ImageLoader.loadRoundImage(8, item.getGoodsUrl(),
                        holder.getView(R.id.iv_header));
                holder.setText(R.id.tv_pname, item.getGoodsName());
                // The unit tag is hidden when the unit is empty.
                holder.setVisible(R.id.tv_tagName, !StringUtils.isEmpty(item.getGoodsUnits()));
                holder.setText(R.id.tv_tagName, item.getGoodsUnits());
                holder.setText(R.id.tv_optionsName,
                        OrderFragment.this.getString(R.string.bag_price_, item.getGoodsPrice()));

                String sourceCode = OrderFragment.this.getString(R.string.order_number, item.getOrderSn());
                holder.setText(R.id.tv_repertory, sourceCode);

                // 按订单状态切换条目上的控件
                if (orderStatus == 1) {
                    holder.setVisible(R.id.iv_choose, true);
                    holder.setVisible(R.id.btn_resale, true);
                    holder.setVisible(R.id.btn_operate, true);
                    holder.setVisible(R.id.btn_orderDetail, true);
                    // The check mark mirrors the row's choose flag, so rebinding after
                    // notifyItemChanged shows a toggle.
                    holder.setChecked(R.id.iv_choose, item.isChoose());
                    holder.setText(R.id.btn_operate, OrderFragment.this.getString(R.string.send));
                    holder.setText(R.id.btn_orderDetail, OrderFragment.this.getString(R.string.goods_detail));
                } else if (orderStatus == 2) {
                    holder.setVisible(R.id.iv_choose, false);
                    holder.setVisible(R.id.btn_resale, false);
                    // The logistics button only shows when the order has a courier number to look
                    // up.
                    holder.setVisible(R.id.btn_operate, StringUtils.isNotEmpty(item.getCourierNumber()));
                    holder.setVisible(R.id.btn_orderDetail, false);
                    holder.setText(R.id.btn_operate, OrderFragment.this.getString(R.string.look_logistics));
                } else if (orderStatus == 3) {
                    holder.setVisible(R.id.iv_choose, false);
                    holder.setVisible(R.id.btn_resale, false);
                    holder.setVisible(R.id.btn_operate, true);
                    holder.setVisible(R.id.btn_orderDetail, true);
                    holder.setText(R.id.btn_operate, OrderFragment.this.getString(R.string.look_logistics));
                    holder.setText(R.id.btn_orderDetail, OrderFragment.this.getString(R.string.open_box));
                } else if (orderStatus == 4) {
                    holder.setVisible(R.id.iv_choose, false);
                    holder.setVisible(R.id.btn_resale, false);
                    holder.setVisible(R.id.btn_operate, true);
                    holder.setVisible(R.id.btn_orderDetail, false);
                    // Statuses 4 and 5 show the resale amount under the row.
                    holder.setVisible(R.id.tv_price, true);
                    holder.setText(R.id.btn_operate, OrderFragment.this.getString(R.string.platform_withholding_funds));
                    holder.setText(R.id.tv_price, OrderFragment.this.getString(R.string.bag_price_, item.getSellMoney()));
                } else if (orderStatus == 5) {
                    holder.setVisible(R.id.iv_choose, false);
                    holder.setVisible(R.id.btn_resale, false);
                    holder.setVisible(R.id.tv_hint, true);
                    holder.setVisible(R.id.btn_operate, false);
                    holder.setVisible(R.id.btn_orderDetail, false);
                    holder.setVisible(R.id.tv_price, true);
                    holder.setText(R.id.tv_hint, OrderFragment.this.getString(R.string.already_resale_success));
                    holder.setText(R.id.tv_price, OrderFragment.this.getString(R.string.bag_price_, item.getSellMoney()));
                } else if (orderStatus == 6) {
                    holder.setVisible(R.id.iv_choose, false);
                    holder.setVisible(R.id.btn_resale, false);
                    holder.setVisible(R.id.tv_hint, true);
                    holder.setVisible(R.id.btn_operate, false);
                    holder.setVisible(R.id.btn_orderDetail, false);
                    holder.setText(R.id.tv_hint, OrderFragment.this.getString(R.string.already_send_back_));
                } else if (orderStatus == 7) {
                    holder.setVisible(R.id.iv_choose, false);
                    holder.setVisible(R.id.btn_resale, false);
                    holder.setVisible(R.id.tv_hint, true);
                    holder.setVisible(R.id.btn_operate, false);
                    holder.setVisible(R.id.btn_orderDetail, false);
                    holder.setText(R.id.tv_hint, OrderFragment.this.getString(R.string.already_exchanged));
                }
                // Status 1 opens the friend card picker with type 2, the goods name and order
                // number. Statuses 2 and 3 open tracking for the courier number. Status 4 asks to
                // confirm an exchange, type 1.
                holder.setOnClickListener(R.id.btn_operate, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        switch (orderStatus) {
                            case 1:
                                intent = new Intent(OrderFragment.this.getActivity(), ChooseFriendCardActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("goods_name", item.getGoodsName());
                                intent.putExtra("no", item.getOrderSn());
                                OrderFragment.this.startActivity(intent);
                                break;
                            case 2:
                            case 3://查看物流
                                intent = new Intent(OrderFragment.this.getActivity(), BlindExpressInfoActivity.class);
                                intent.putExtra("no", item.getCourierNumber());
                                OrderFragment.this.startActivity(intent);
                                break;
                            case 4:
                                // getLayoutPosition is read at click time, so the position matches
                                // the row's current place even after earlier removals.
                                showConfirmDialog(item.getOrderSn(), OrderFragment.this.getString(R.string.exchange_confirm_hint), holder.getLayoutPosition(), 1);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Status 1 opens the resell sheet with the row's price; status 3 opens the
                // blind-box screen for the row's blind id with type 0.
                holder.setOnClickListener(R.id.btn_orderDetail, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        switch (orderStatus) {
                            case 1:
                                showResellDialog(item.getOrderSn(), item.getGoodsPrice(), holder.getLayoutPosition());
                                break;
                            case 3:
                                intent = new Intent(OrderFragment.this.getActivity(), BlindActivity.class);
                                intent.putExtra("id", item.getBlindId());
                                intent.putExtra("type", 0);
                                OrderFragment.this.startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                });
                holder.setOnClickListener(R.id.btn_resale, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (orderStatus == 1) {
                            // Status 1 asks to confirm a resale, type 2.
                            showConfirmDialog(item.getOrderSn(), OrderFragment.this.getString(R.string.resale), holder.getLayoutPosition(), 2);
                        }
                    }
                });
            }
        };
        listAdapter.setOnItemClickListener(new OnItemClickListener<ListData>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View v, ListData item, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View v, ListData item, int position) {
                if (orderStatus == 1) {
                    // Only status 1 rows can be chosen. The flag is flipped, the row is rebound,
                    // and the id and position lists follow the new flag.
                    item.setChoose(!item.isChoose());
                    listAdapter.notifyItemChanged(position);
                    if (item.isChoose()) {
                        selectedOrderIds.add(StringUtils.valueOf(item.getId()));
                        selectedPositions.add(position);
                    } else {
                        // Boxing calls List.remove(Object), removing the stored position value;
                        // remove(int) would instead remove whatever sits at that index.
                        selectedPositions.remove(Integer.valueOf(position));
                        selectedOrderIds.remove(StringUtils.valueOf(item.getId()));
                    }
                    //是否全选
                    cbAllChoose.setChecked(selectedOrderIds.size() == listAdapter.getDataCount());
                    tvChooseNum.setText(getString(R.string.yi_choose, StringUtils.valueOf(selectedOrderIds.size())));
                    // Send is enabled whenever at least one order is chosen.
                    btnSend.setEnabled(selectedOrderIds.size() != 0);
                }
            }
        });
        rvList.setRefreshListener(new TempRefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh reloads from the first page.
                pagingHelper.refresh();
            }
        });
        listAdapter.setOnLoadMoreListener(new BaseRecyclerAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the list end asks the loader for the next page, which onCache or
                // onSuccess then handles.
                pagingHelper.loadMore();
            }
        });
        rvList.setAdapter(listAdapter);
        pagingHelper.refresh();
    }

    /**
     * Type 1 confirms an exchange, any other type a resale. Confirm leaves the dialog open; the
     * exchange and resale result handlers dismiss it.
     */
    private void showConfirmDialog(final String sourceId, String msg, final int position, final int type) {
        confirmDialog = new ActionDialog(getActivity(), R.layout.dialog_action, new int[]{R.id.btn_cancel, R.id.btn_confirm});
        confirmDialog.setOnViewClickListener((dialog, view) -> {
            int id = view.getId();
            if (id != R.id.btn_cancel) {
                if (id == R.id.btn_confirm) {
                    if (type == 1) {
                        orderPresenter.exchange(sourceId, position);
                    } else {
                        orderPresenter.resale(sourceId, position);
                    }
                }
            } else {
                dismissConfirmDialog();
            }

        });
        // The title and button texts are set after show(), on views looked up from the dialog.
        this.confirmDialog.show();
        TextView tvTitle = confirmDialog.findViewById(R.id.tv_actionTitle);
        TextView tvCancel = confirmDialog.findViewById(R.id.btn_cancel);
        TextView tvConfirm = confirmDialog.findViewById(R.id.btn_confirm);
        tvTitle.setText(msg);
        tvCancel.setText(getString(R.string.cancel));
        tvConfirm.setText(getString(R.string.confirm));
    }

    /**
     * The sheet starts from the row's real price; the price the user enters goes to sellWithPrice
     * with the order number and row position.
     */
    private void showResellDialog(String orderId, String realPrice, final int position) {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(getContext());
        builder.setDismissOnTouchOutside(false);
        builder.setShadowEnabled(true);
        builder.setDestroyOnDismiss(true);
        BasePopupView dialogView = new ResellDialogView(getContext(),
                getActivity(), price -> orderPresenter.sellWithPrice(orderId, price, position), realPrice);
        builder.setPopupView(dialogView);
        dialogView.show();

    }

    @OnClick({R.id.cl_address, R.id.cb_allChoose, R.id.btn_send})
    protected void OnViewClicked(final View v) {
        switch (v.getId()) {
            case R.id.cl_address://收货地址
                // Opens address management with type 1.
                intent = new Intent(getActivity(), AddressManageActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.cb_allChoose://刚进入呢，点击全选；再次点击取消全选
                // Ignored outside status 1 and on an empty list, so the box cannot select rows
                // that cannot be shipped.
                if (orderStatus != 1) return;
                if (listAdapter.getDataCount() <= 0) return;
                // Counts equal means every row is chosen, so the tap clears all; otherwise it
                // selects all.
                if (selectedOrderIds.size() == listAdapter.getDataCount()) {//已被全选，点击取消全选
                    cbAllChoose.setText(getString(R.string.select_all));
                    cbAllChoose.setChecked(false);
                    for (ListData bean : listAdapter.getData()) {
                        bean.setChoose(false);
                    }
                    selectedOrderIds.clear();
                    selectedPositions.clear();
                } else {//为被全选，点击全选
                    cbAllChoose.setText("");
                    cbAllChoose.setChecked(true);
                    // Both lists are cleared first, so selecting all after a partial pick adds no
                    // duplicates.
                    selectedOrderIds.clear();
                    selectedPositions.clear();
                    for (int i = 0; i < listAdapter.getDataCount(); i++) {
                        listAdapter.getData().get(i).setChoose(true);
                        selectedPositions.add(i);
                        selectedOrderIds.add(StringUtils.valueOf(listAdapter.getData().get(i).getId()));
                    }
                }
                listAdapter.notifyDataSetChanged();
                // E.g. 3 chosen gives 3 × 10 = 30; 5 or more gives 0, as does clearing all.
                if (selectedOrderIds.size() < 5) {
                    shippingFee = selectedOrderIds.size() * 10;
                } else {
                    shippingFee = 0;
                }
                tvChooseNum.setText(getString(R.string.yi_choose, StringUtils.valueOf(selectedOrderIds.size())));
                tvAmount.setText(getString(R.string.bag_price_, StringUtils.formatPrice(shippingFee)));
                btnSend.setEnabled(selectedOrderIds.size() != 0);
                break;
            case R.id.btn_send://确认发货
                if (selectedOrderIds.size() == 0) {
                    showToast(getString(R.string.choose_dispatch_goods));
                    return;
                }
                // Joins the ids with commas, e.g. "12", "15", "20" become "12,15,20".
                for (int i = 0; i < selectedOrderIds.size(); i++) {
                    if (i == 0) {
                        selectedIdsJoined = selectedOrderIds.get(i);
                    } else {
                        selectedIdsJoined = StringUtils.concat(selectedIdsJoined, ",", selectedOrderIds.get(i));
                    }
                }
                // First attempt sends no password and payCode 0. A code-200 reply starts the
                // payment path in onConfirmShip, and code 0 removes the shipped rows.
                orderPresenter.confirmShip(addressId, selectedIdsJoined, null, 0, selectedPositions);//确认发货,需要传回位置
                break;
            default:
                break;
        }
    }
}
