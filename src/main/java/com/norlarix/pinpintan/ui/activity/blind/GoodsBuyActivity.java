/*
 * Runs the checkout screen for buying one goods item. It reads the item's id, picture, name,
 * specification, count and price from the launching Intent, then shows them with a default
 * delivery address and a list of payment methods. Loading is a chain of PaymentPresenter
 * callbacks: the bank card list, then the Alipay availability check, then building or refreshing
 * the list's adapter. Paying first creates a goods order and, on success, submits a recharge with
 * the chosen method, the integer amount and the returned order data. EventBus registration in
 * initContentView is paired with unregistration in onDestroy, and a bank event of type 1 reloads
 * the card list.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.blind.GoodsPayBean;
import com.norlarix.pinpintan.model.eventBus.BankEventMessage;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.ShowALiPayBean;
import com.norlarix.pinpintan.presenter.PaymentPresenter;
import com.norlarix.pinpintan.view.PaymentCallback;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.ui.activity.wallet.InputPasswordActivity;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerHeaderCreator;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品购买
 */
public class GoodsBuyActivity extends TempMainActivity {

    /**
     * The view fields below are filled in by GoodsBuyActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rvCard)
    TempRefreshRecyclerView rvCard;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Built once by showProgress over bankList, with an add-card header; later loads only call
     * notifyDataSetChanged on it.
     */
    private BaseRecyclerAdapter<BankListBean.DataBean.ListBean> bankAdapter;
    /**
     * Closed and set to null by initToolbar, which onDestroy calls.
     */
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Payment methods shared by the callbacks and the adapter: bank cards tagged with pay code 1,
     * followed by an Alipay entry with pay code 2 when the account allows it. It is created in
     * initData, so it must exist before onBankListLoaded writes to it.
     */
    private List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Method the order is paid with. It is null until the first list load picks index 0, and item
     * clicks replace it later. Its card token marks the checked row, and its token and pay code
     * are sent in submitRecharge. btn_pay refuses to go on while it is null.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * Created in initPresenter; initData and onEvent call it, so initPresenter has to run before
     * initData.
     */
    private PaymentPresenter buyPresenter;

    /**
     * 商品ID
     */
    private int goodsId;

    /**
     * 商品图片
     */
    private String goodsPicUrl;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 规格
     */
    private String goodsSpecification;

    /**
     * 商品数量
     */
    private int goodsCount;

    /**
     * 商品价格
     */
    private float goodsPrice;

    /**
     * 所选地址ID
     */
    private int addressId = -1;

    /**
     * 总金额
     */
    private int amount;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent receives BankEventMessage only
        // while the screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_goods_buy);

        // Missing extras fall back to defaults: goods id -1, count 1 and price 0. With goods id
        // -1, btn_pay shows choose_goods and stops.
        goodsId = getIntent().getIntExtra("goods_id", -1);
        goodsPicUrl = getIntent().getStringExtra("goods_pic");
        goodsName = getIntent().getStringExtra("goods_name");
        goodsSpecification = getIntent().getStringExtra("goods_specification");
        goodsCount = getIntent().getIntExtra("GOODS_NUMBER", 1);
        goodsPrice = getIntent().getFloatExtra("goods_price", 0);

        // The total is the float product passed through StringUtils.toInt. This integer, not
        // goodsPrice, is shown in tvAmount and sent to both createGoodsOrder and submitRecharge.
        amount = StringUtils.toInt(goodsPrice * goodsCount);
    }

    @Override
    protected void initPresenter() {
        PaymentCallback callback = new PaymentCallback() {
            @Override
            public void onAddressListLoaded(AddressListBean result) {
                // The first returned address becomes the default. On an error code or an empty
                // list the address block stays hidden and addressId stays -1, so paying is refused
                // until an address is picked.
                if (result.getCode() == 0 && StringUtils.isNotEmpty(result.getData())) {
                    llAddress.setVisibility(View.VISIBLE);

                    addressId = result.getData().get(0).getId();
                    tvName.setText(result.getData().get(0).getName());
                    tvPhone.setText(result.getData().get(0).getPhone());
                    tvAddress.setText(StringUtils.concat(result.getData().get(0).getAddress(), result.getData().get(0).getAddrInfo()));
                }
            }

            @Override
            public void onRequestCancel() {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void stop() {
                dismissProgress();
            }

            @Override
            public void onRequestError(ResultCode resultCode, String method) {

            }

            @Override
            public void onRechargeSubmitted(RechargeBean data) {
                // Only the Alipay method (pay code 2) closes the screen on success; for a bank
                // card the page stays open. The pay button is enabled again in every case.
                if (data.getCode() == 0) {
                    if (selectedBank.getPayCode() == 2) {
                        // 支付宝方式直接关闭页面
                        finish();
                    }
                } else {
                    showToast(data.getMsg());
                }

                btnPay.setEnabled(true);
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onAliPayShown(ShowALiPayBean data) {
                if (data.getCode() == 0) {
                    // When isData() is true, an Alipay entry is appended to the card list, with
                    // the same pay type 4 as the cards and an empty card token.
                    if (data.isData()) {
                        BankListBean.DataBean.ListBean bean = new BankListBean.DataBean.ListBean();
                        bean.setBankName(getString(R.string.user_alipay));
                        bean.setPayType(4);
                        bean.setPayCode(2);
                        bean.setCardToken("");
                        bankList.add(bean);
                    }
                } else {
                    showToast(data.getMsg());
                }

                // The default is taken only while nothing is selected, so a reload after adding a
                // card keeps the user's choice.
                if (selectedBank == null && StringUtils.isNotEmpty(bankList)) {
                    selectedBank = bankList.get(0);
                }

                // Ends the load chain by building or refreshing the payment list.
                showProgress();
            }

            @Override
            public void onBankListLoaded(BankListBean data) {
                // Rebuilds the list from scratch, tagging each card with pay code 1, then asks for
                // Alipay availability, and onAliPayShown appends to this list. On an error code
                // the chain stops here, leaving the list and the adapter unchanged.
                if (data.getCode() == 0) {
                    bankList.clear();
                    for (BankListBean.DataBean.ListBean bean : data.getData().getList()) {
                        bean.setPayType(4);
                        bean.setPayCode(1);
                        bankList.add(bean);
                    }
                    buyPresenter.loadAliPayInfo();
                }
            }

            @Override
            public void onGoodsPayResult(GoodsPayBean data) {
                // A successful order moves on to the payment itself, passing the returned order
                // data with the amount and with the card token and pay code of selectedBank. On
                // failure the button is unlocked here, because no recharge will follow.
                if (data.getCode() == 0) {
                    buyPresenter.submitRecharge(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), StringUtils.valueOf(amount), selectedBank.getCardToken(), 4, selectedBank.getPayCode(), data.getData(),goodsName);
                }else {
                    showToast(data.getMsg());
                    btnPay.setEnabled(true);
                }
            }
        };
        buyPresenter = new PaymentPresenter(callback);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.goods_title));
    }

    @Override
    protected void initData() {
        // The address block starts hidden with a prompt until onAddressListLoaded or the address
        // picker fills it.
        llAddress.setVisibility(View.GONE);
        tvAddress.setText(getString(R.string.choose_address));

        // An existing list is kept, so the list the adapter was built over is not replaced.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }

        ImageLoader.loadImage(goodsPicUrl, ivGoodsPic);
        tvGoodsName.setText(goodsName);
        tvSpecification.setText(getString(R.string.goods_buy_specification, goodsSpecification));
        tvNumber.setText(getString(R.string.goods_buy_number, StringUtils.valueOf(goodsCount)));
        tvPrice.setText(getString(R.string.rmb_amount, StringUtils.formatPrice(goodsPrice)));
        tvAmount.setText(getString(R.string.refund_money, StringUtils.valueOf(amount)));

        // A one-column staggered grid, so the methods appear as a single vertical list.
        rvCard.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        Map<String, Object> queryData = new HashMap<>();
        queryData.put("alias", UserInfoPrefs.getAlias());
        queryData.put("token", UserInfoPrefs.getToken());

        // Both requests run independently of each other; the bank list starts the chain that ends
        // in showProgress.
        buyPresenter.loadAddressList(queryData);
        buyPresenter.loadBankList();
    }

    /**
     * 创建支付方式列表，已创建时刷新
     */
    private void showProgress() {
        // The first call creates the adapter with its click handling and header and attaches it.
        // Later calls only notify it, relying on bankList having been changed in place.
        if (bankAdapter == null) {
            bankAdapter = new BaseRecyclerAdapter<BankListBean.DataBean.ListBean>(GoodsBuyActivity.this, R.layout.item_bank_layout, bankList) {
                @Override
                public void convert(RecyclerViewHolder holder, BankListBean.DataBean.ListBean bean) {
                    if (bean.getPayCode() == 1) {
                        if (StringUtils.isEmpty(bean.getBankUrlImg())) {
                            holder.setImageResource(R.id.img_logo, R.mipmap.ic_launcher);
                        } else {
                            ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8f), bean.getBankUrlImg(), holder.getView(R.id.img_logo));
                        }
                        holder.setText(R.id.tv_name, getString(R.string.user_bank_card_suffix, bean.getBankName(), StringUtils.lastChars(bean.getCardNo(), 4)));
                    } else if (bean.getPayCode() == 2) {
                        holder.setImageResource(R.id.img_logo, R.mipmap.ic_launcher_round);
                        holder.setText(R.id.tv_name, bean.getBankName());
                    }

                    // The check mark compares card tokens rather than objects, so after a reload
                    // rebuilds bankList the previously chosen method still shows as checked when
                    // its token matches. This needs selectedBank to be set before rows bind, which
                    // onAliPayShown does before it calls showProgress.
                    holder.setVisible(R.id.iv_add_icon, StringUtils.isEqual(bean.getCardToken(), selectedBank.getCardToken()));
                }
            };
            bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View item, BankListBean.DataBean.ListBean data, int position) {
                    // Every row is redrawn so the check mark moves to the tapped method.
                    selectedBank = data;
                    bankAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View item, BankListBean.DataBean.ListBean data, int position) {
                    return false;
                }
            });
            bankAdapter.addHeader(new RecyclerHeaderCreator() {
                @Override
                public View createHeader(ViewGroup parent) {
                    return getLayoutInflater().inflate(R.layout.header_add_bank, null);
                }

                @Override
                public void bindHeader(View v) {
                    ((ConstraintLayout) v.findViewById(R.id.cl_add_bank)).setOnClickListener(view -> {
                        // Adding a card first requires an opened account, then a pay password;
                        // only then does it open password entry with type 1. The card list itself
                        // is refreshed through onEvent when a BankEventMessage of type 1 arrives.
                        if (!UserInfoPrefs.isOpenAccount()) {
                            startActivity(new Intent(GoodsBuyActivity.this, VerifiedActivity.class));
                        } else {
                            if (!UserInfoPrefs.isHavePayPassword()) {
                                startActivity(new Intent(GoodsBuyActivity.this, PayPasswordActivity.class));
                            } else {
                                Intent intent = new Intent(GoodsBuyActivity.this, InputPasswordActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        }
                    });
                }
            });
            rvCard.setAdapter(bankAdapter);
        } else {
            bankAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_touch, R.id.ll_goods, R.id.btn_pay})
    protected void OnViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.btn_touch) {
            finish();
        } else if (id == R.id.ll_goods) {
            // 0x3e8 is the request code that onActivityResult matches for the address picker;
            // type 1 shows the picker's use-address button.
            startActivityForResult(new Intent(GoodsBuyActivity.this, AddressManageActivity.class).putExtra("type", 1), 0x3e8);
        } else if (id == R.id.btn_pay) {
            // The checks run in the order address, goods, payment method. The first failure shows
            // its message and returns before the button is disabled.
            if (addressId == -1) {
                showToast(getString(R.string.choose_address));
                return;
            }

            if (goodsId == -1) {
                showToast(getString(R.string.choose_goods));
                return;
            }

            if (selectedBank == null) {
                showToast(getString(R.string.pl_choose_pay));
                return;
            }

            // Disabled to block a second order while one is in flight; it is enabled again when
            // the order fails or the recharge returns.
            btnPay.setEnabled(false);

            showLoading(false);
            buyPresenter.createGoodsOrder(addressId, goodsId, goodsCount, goodsSpecification, amount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the address picker (request code 0x3e8) is handled; a
        // cancel or a null Intent keeps the current address.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x3e8) {
                if (data != null) {
                    int type = data.getIntExtra("type", -1);
                    // Type 0 hides the block and shows the no-address text. Any other type copies
                    // the extras into the shown address, and a missing id extra gives -1, which
                    // the pay check then rejects.
                    if (type == 0) {
                        llAddress.setVisibility(View.GONE);
                        tvAddress.setText(getString(R.string.goods_no_address));
                    } else {
                        llAddress.setVisibility(View.VISIBLE);
                        addressId = data.getIntExtra("id", -1);
                        tvName.setText(data.getStringExtra("name"));
                        tvAddress.setText(data.getStringExtra("address"));
                        tvPhone.setText(data.getStringExtra("phone"));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open pay password dialog and unregisters from EventBus before the superclass
        // teardown runs.
        initToolbar();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage event) {
        // Only type 1 reloads the card list; the null check covers an event that arrives before
        // initPresenter has run.
        if (event.getType() == 1) {
            if (buyPresenter != null) {
                buyPresenter.loadBankList();
            }
        }
    }

    /**
     * 关闭支付密码弹窗
     */
    private void initToolbar() {
        // The dialog is dismissed only if it is showing, and the reference is dropped either way.
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }
}
