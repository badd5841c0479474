/*
 * Shows the user's addresses in a single-column list and keeps defaultAddress pointing at the row
 * that is currently chosen. Each server request goes through addressPresenter with the alias and
 * token from UserInfoPrefs. On success, its AddressView callbacks reload the list, and addressList
 * is refilled in place so the adapter built once in initToolbar only needs a refresh.
 * Long-pressing a row offers edit and delete, the title-bar icon opens AddAddressActivity, and an
 * AddressEventMessage of type 1 on the EventBus triggers a reload. initData relies on type,
 * addressPresenter and the bound views being set before it runs.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.ProfilePresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.eventBus.AddressEventMessage;
import com.norlarix.pinpintan.ui.activity.mine.AddAddressActivity;
import com.norlarix.pinpintan.view.AddressView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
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
 * Screen that lists the user's addresses, lets one be picked as default, and (when started with
 * type 1) hands the picked address back to the caller through an EventBus message and the
 * activity result before closing.
 */
public class AddressManageActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.btn_user_address)
    Button btnUserAddress;
    /**
     * Built once by initToolbar around the addressList instance, so that list must be mutated,
     * never replaced, for rows to update.
     */
    private BaseRecyclerAdapter<AddressListBean.DataBean> adapter;
    /**
     * Reused for both the add and edit launches; each launch overwrites it with a fresh Intent.
     */
    private Intent intent;
    /**
     * Created in initData before the first load, so onAddressList can clear and refill it without
     * a null check.
     */
    private List<AddressListBean.DataBean> addressList;
    private ProfilePresenter addressPresenter;
    /**
     * The row the use-address button and rl_add act on; null until a bound row has is_default 1 or
     * the user taps a row.
     */
    private AddressListBean.DataBean defaultAddress;
    /**
     * Read from the launching intent in initContentView; only 1 shows the use-address button, any
     * other value (including the 0 default) hides it.
     */
    private int type;//1：显示使用地址按钮
    /**
     * Creates the adapter on the first call and only refreshes it afterwards, so calling it after
     * every list load is cheap and keeps a single adapter attached to rvList.
     */
    private void initToolbar() {
        if (adapter == null) {
            (adapter = new BaseRecyclerAdapter<AddressListBean.DataBean>(this, R.layout.item_address_list_1, addressList) {
                @Override
                public void convert(final RecyclerViewHolder helper, final AddressListBean.DataBean item) {
                    helper.setText(R.id.tv_name, item.getName());
                    helper.setText(R.id.tv_phone, item.getPhone());
                    helper.setText(R.id.tv_address, StringUtils.concat(item.getAddress(), item.getAddrInfo()));
                    // The radio button mirrors the is_default flag, so a tap in onItemClick shows
                    // up here after notifyDataSetChanged.
                    helper.setChecked(R.id.rbt_default,item.getIs_default()==1);
                    if(item.getIs_default()==1){
                        // Every bind of a flagged row reassigns defaultAddress, so whichever
                        // flagged row was bound last wins.
                        defaultAddress=item;
                    }
                    final ActionSheet.ActionSheetBuilder  builder = new ActionSheet.ActionSheetBuilder(getActivityInstance());
                    builder.setCancelable(false);
                    builder.attachTo(helper.getView(R.id.rl_edit));
                    helper.setOnLongClickListener(R.id.rl_edit, new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Calls dismiss on the same view first, so a sheet from an earlier
                            // long-press is not left behind the new one.
                            ActionSheet.dismiss(helper.getView(R.id.rl_edit));
                            builder.setDismissOnTouchOutside(true);
                            builder.setItems(new String[] {getString(R.string.text_edit),getString(R.string.delete)}, null, new ActionSheet.OnItemClickListener() {
                                @Override
                                public void onClick(int position, String text) {
                                    switch (position){
                                        case 0:
                                            intent = new Intent(AddressManageActivity.this, AddAddressActivity.class);
                                            // Type 2 marks an edit, while the title-bar icon
                                            // launches the same screen with type 1; the current
                                            // values go along so the form can be prefilled.
                                            intent.putExtra("type", 2);
                                            intent.putExtra("id", item.getId());
                                            intent.putExtra("name",item.getName());
                                            intent.putExtra("phone",item.getPhone());
                                            intent.putExtra("address",item.getAddress());
                                            intent.putExtra("detail_address",item.getAddrInfo());
                                            intent.putExtra("is_default",item.getIs_default());
                                            startActivity(intent);
                                            break;
                                        case 1:
                                            // The option with the delete label sends only alias,
                                            // token and the row id, through saveProfile.
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("alias", UserInfoPrefs.getAlias());
                                            params.put("token", UserInfoPrefs.getToken());
                                            params.put("id",item.getId());
                                            addressPresenter.saveProfile(params);
                                            break;
                                    }
                                }
                            }).show();
                            // Returning true consumes the long-press so no further long-click
                            // handling runs for this view.
                            return true;
                        }
                    });
                }
            }).setOnItemClickListener(new OnItemClickListener<AddressListBean.DataBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, AddressListBean.DataBean item, int position) {
                    // Tapping only changes the flags locally; nothing reaches the server until
                    // rl_add is pressed. Example: with three rows, tapping position 2 leaves the
                    // flags as 0, 0, 1.
                    for(int i=0;i<addressList.size();i++){
                        if(i==position){
                            addressList.get(i).setIs_default(1);
                        }else{
                            addressList.get(i).setIs_default(0);
                        }
                    }
                    defaultAddress=item;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, AddressListBean.DataBean item, int position) {
                    // Consumed and ignored, because row long-presses are handled by the rl_edit
                    // listener set in convert.
                    return true;
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(AddressEventMessage msg) {
        // Only type 1 reloads; this activity also receives its own type 2 post from the
        // use-address button and ignores it. The null check covers an event that arrives before
        // initPresenter has run.
        if(msg.getType()==1){
            if(addressPresenter!=null){
                Map<String, Object> params = new HashMap<>();
                params.put("alias", UserInfoPrefs.getAlias());
                params.put("token", UserInfoPrefs.getToken());
                addressPresenter.loadAddresses(params);
            }
        }
    }
    @OnClick({R.id.rl_return,R.id.iv_right,R.id.rl_add,R.id.btn_user_address})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.iv_right:
                intent = new Intent(AddressManageActivity.this, AddAddressActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_add:
                // Sends the chosen row with defaultStatus 1 through loadProfile; without a chosen
                // row it only shows a toast.
                if(defaultAddress==null){
                    showToast(getString(R.string.no_set_default));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("alias", UserInfoPrefs.getAlias());
                params.put("token", UserInfoPrefs.getToken());
                params.put("id", defaultAddress.getId());
                params.put("defaultStatus", 1);
                addressPresenter.loadProfile(params);

                break;
            case R.id.btn_user_address:
                if(defaultAddress==null){
                    showToast(getString(R.string.no_addrress));
                    return;
                }
                // The chosen address goes out twice, once on the EventBus as type 2 and once as
                // the RESULT_OK intent, with the address built by joining the address and addrInfo
                // fields. This lets both subscribers and startActivityForResult callers receive
                // it.
                AddressEventMessage addressMsg = new AddressEventMessage();
                addressMsg.setType(2);
                addressMsg.setId(defaultAddress.getId());
                addressMsg.setName(defaultAddress.getName());
                addressMsg.setPhone(defaultAddress.getPhone());
                addressMsg.setAddress(StringUtils.concat(defaultAddress.getAddress(), defaultAddress.getAddrInfo()));
                EventBus.getDefault().post(addressMsg);
                setResult(RESULT_OK, new Intent().putExtra("id", addressMsg.getId()).putExtra("name", addressMsg.getName())
                        .putExtra("phone", addressMsg.getPhone()).putExtra("address", addressMsg.getAddress()));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initContentView; without it the bus keeps a reference to the
        // finished activity and keeps calling OnEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void initData() {
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        // The button is visible only when the activity was launched with type 1.
        btnUserAddress.setVisibility(type==1?View.VISIBLE:View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("alias", UserInfoPrefs.getAlias());
        params.put("token", UserInfoPrefs.getToken());
        // The load starts before the adapter exists, and its reply calls initToolbar, so whichever
        // of the two runs first creates the adapter.
        addressPresenter.loadAddresses(params);
        // One span in a vertical staggered grid gives a single-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initToolbar();
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.text_address_manage));
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.icon_add_blue);
    }

    @Override
    protected void initPresenter() {
        AddressView  addressView=new AddressView() {
            @Override
            public void onAddressList(AddressListBean body) {
                // A code of 0 means success; any other code only shows the server message and
                // keeps the current rows.
                if (body.getCode() == 0) {
                    addressList.clear();
                    addressList.addAll(body.getData());
                    // Clear-then-addAll keeps the adapter's list reference valid, and initToolbar
                    // then refreshes it.
                    initToolbar();
                } else {
                    showToast(body.getMsg());
                }
            }

            @Override
            public void onEditAddress(ApiResult body) {
                // After a successful change the full list is fetched again instead of patching
                // rows; the message is shown either way.
                if (body.getCode() == 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("alias", UserInfoPrefs.getAlias());
                        params.put("token", UserInfoPrefs.getToken());
                        addressPresenter.loadAddresses(params);
                }
                showToast(body.getMsg());
            }

            @Override
            public void onDeleteAddress(ApiResult body) {
                if (body.getCode() == 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("alias", UserInfoPrefs.getAlias());
                        params.put("token", UserInfoPrefs.getToken());
                        addressPresenter.loadAddresses(params);
                }
                showToast(body.getMsg());
            }

            @Override
            public void onSetDefaultAddress(ApiResult body) {
                if (body.getCode() == 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("alias", UserInfoPrefs.getAlias());
                        params.put("token", UserInfoPrefs.getToken());
                        addressPresenter.loadAddresses(params);
                }
                showToast(body.getMsg());
            }

            @Override
            public void onAddAddress(ApiResult body) {
                showToast(body.getMsg());
            }

            @Override
            public NetworkType getNetworkType() {
                // None of the methods below this point contribute anything; the network type is
                // null and the load-state hooks do nothing.
                return null;
            }

            @Override
            public void load(ResultCode resultCode, String msg) {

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
        addressPresenter=new ProfilePresenter(addressView);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registration must happen before any type 1 message is posted, and it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_address_manage);
        // Defaults to 0 when the caller passes no type, which hides the use-address button.
        type=getIntent().getIntExtra("type",0);
    }
}
