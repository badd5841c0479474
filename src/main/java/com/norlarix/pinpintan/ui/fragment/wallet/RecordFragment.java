/*
 * Shows one month of wallet transaction records for a currency and type in a refreshable, paged
 * list, with income and expenditure totals above it. initData reads the arguments, subscribes to
 * month picks on the event bus, and builds the data callback and the paged loader. initViews then
 * sets the current month, binds the list and starts the first refresh. The loader's request reads
 * the month, currency and type fields each time it runs, so changing the month and calling refresh
 * reloads that month. Server replies reach the screen through the DataCallback, which fills the
 * totals and the adapter, and tapping a row opens its detail screen by id.
 */
package com.norlarix.pinpintan.ui.fragment.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.wallet.RecordBean;
import com.norlarix.pinpintan.ui.activity.wallet.RecordDetailActivity;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.YearMonthPicker;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import rx.Observable;

public class RecordFragment extends BaseDialogFragment {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_expenditure)
    TextView tvExpenditure;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.rv_record)
    TempRefreshRecyclerView rvRecord;
    /**
     * Currency and type go out with every record request. newInstance sets them, and initData sets
     * them again from the arguments.
     */
    private String currency;
    private int type;


    /**
     * Each adapter row is one flow entry from a RecordBean page.
     */
    private BaseRecyclerAdapter<RecordBean.DataBean.UserFlowListBean> recordAdapter;
    private PagedLoader<RecordBean> pagedLoader;
    private DataCallback<RecordBean> dataCallback;
    /**
     * The month sent to the server. It starts as the current month in "yyyy-MM" form and is
     * replaced by month picks from the event bus.
     */
    private String month;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container supplies layout params for the root view.
        return inflater.inflate(R.layout.fragment_record, null);
    }

    @Override
    protected void initViews() {
        // Formats the current month as "yyyy-MM", so the first load covers this month until the
        // user picks another.
        month = DateUtils.formatNow("yyyy-MM");
        // Both totals show zero until a reply with an income total arrives.
        tvIncome.setText(getString(R.string.string_money, "0.00"));
        tvExpenditure.setText(getString(R.string.string_money, "0.00"));


        initRecyclerView();

        // Needs pagedLoader, which initData builds; if initData has not run, this throws
        // NullPointerException.
        pagedLoader.refresh();
    }

    private void initRecyclerView() {
        // A staggered grid with one vertical column lays the rows out as a plain list.
        rvRecord.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh asks the loader to reload the records for the current month.
        rvRecord.setRefreshListener(() -> {
            pagedLoader.refresh();
        });
        (recordAdapter = new BaseRecyclerAdapter<RecordBean.DataBean.UserFlowListBean>(getActivity(), R.layout.list_item_wallet) {
            @Override
            public void convert(RecyclerViewHolder holder, RecordBean.DataBean.UserFlowListBean bean) {
                // icon chosen by flow type
                int type = bean.getType();
                // Types 2, 3, 4 and 11 share the plain red packet icon, and types 15, 19 and 20
                // each get their own icon. Type 7 and types 8 to 10 are handled in the switch, and
                // any other type falls back to the wallet icon.
                if (type == 2 || type == 3 || type == 4) {
                    holder.setImageResource(R.id.iv_wallet_type, R.mipmap.icon_red_packet);
                } else if (type == 15) {
                    holder.setImageResource(R.id.iv_wallet_type, R.mipmap.icon_red_packet_give);
                } else if (type == 19) {
                    holder.setImageResource(R.id.iv_wallet_type, R.mipmap.icon_red_packet_timeout);
                } else if (type == 20) {
                    holder.setImageResource(R.id.iv_wallet_type, R.mipmap.icon_red_packet_return_money);
                } else {
                    switch (type) {
                        case 7:
                            holder.setImageResource(R.id.iv_wallet_type, R.mipmap.icon_red_packet_info);
                            break;
                        case 8:
                        case 9:
                        case 10:
                            holder.setImageResource(R.id.iv_wallet_type, R.mipmap.icon_red_packet_fail);
                            break;
                        case 11:
                            holder.setImageResource(R.id.iv_wallet_type, R.mipmap.icon_red_packet);
                            break;
                        default:
                            holder.setImageResource(R.id.iv_wallet_type, R.mipmap.icon_wallet);
                            break;
                    }
                }
                holder.setText(R.id.tv_wallet_msg, bean.getTypeDesc());
                // An empty amount, or one that parses to zero such as "0.00", hides both the
                // amount and the balance; "5.00" shows them. Visibility is set in both branches
                // because row views are reused.
                if (StringUtils.isEmpty(bean.getAmount()) || StringUtils.toFloat(bean.getAmount()) == 0.0F) {
                    holder.setVisible(R.id.tv_wallet_number, false);
                    holder.setVisible(R.id.tv_wallet_balance, false);
                } else {
                    holder.setVisible(R.id.tv_wallet_number, true);
                    // Flag 1 shows the amount in red through the string_form_number format. Any
                    // other flag shows the raw amount in blue.
                    if (bean.getFlag() == 1) {
                        holder.setTextColorRes(R.id.tv_wallet_number, R.color.colorRed);
                        holder.setText(R.id.tv_wallet_number, getString(R.string.string_form_number, bean.getAmount()));
                    } else {
                        holder.setTextColorRes(R.id.tv_wallet_number, R.color.colorBlue);
                        holder.setText(R.id.tv_wallet_number, bean.getAmount());
                    }
                    holder.setVisible(R.id.tv_wallet_balance, true);
                    holder.setText(R.id.tv_wallet_balance, getString(R.string.string_balance, bean.getBalance()));
                }

                holder.setText(R.id.tv_wallet_time, bean.getCreateTime());
            }
        }).setOnLoadMoreListener(() -> {
            pagedLoader.loadMore();
        });
        rvRecord.setAdapter(recordAdapter);
        // 点一条记录看详情
        recordAdapter.setOnItemClickListener(new OnItemClickListener<RecordBean.DataBean.UserFlowListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, RecordBean.DataBean.UserFlowListBean bean, int position) {
                // Only the record's id is passed, as the "id" extra.
                startActivity(new Intent(getActivity(), RecordDetailActivity.class).putExtra("id", bean.getId()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, RecordBean.DataBean.UserFlowListBean bean, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        // Without arguments, currency and type keep the values newInstance put in the fields.
        if (getArguments() != null) {
            currency = getArguments().getString("currency");
            type = getArguments().getInt("type");
        }
        // The observation is tied to this fragment as lifecycle owner. A null pick is ignored;
        // otherwise the month field is rebuilt from the picked year and month joined by a hyphen,
        // and the loader refreshes.
        LiveEventBus.get("transaction_record_query_month", YearMonthPicker.YearMonth.class).observe(RecordFragment.this, month -> {
            if (month != null) {
                this.month = String.format("%s-%s", month.getYear(), month.getMonth());
                pagedLoader.refresh();
            }
        });

        dataCallback = new DataCallback<RecordBean>() {
            @Override
            public void setLoading(boolean loading) {
                // Ends the adapter's load-more state whatever the loading flag says.
                recordAdapter.loadMoreComplete();
            }

            @Override
            public void onStart() {
                // Stops the pull-to-refresh spinner as soon as a request starts.
                rvRecord.setRefreshing(false);
            }

            @Override
            public void onSuccess(RecordBean recordBean) {
                // Only code 0 updates the screen; other codes leave the totals and the list as
                // they were.
                if (recordBean.getCode() == 0) {
                    if (recordBean.getCode() == 0) {
                        // A non-empty income total shows the summary row with income and
                        // expenditure. An empty one hides the whole row.
                        if (StringUtils.isNotEmpty(recordBean.getData().getAdd())) {
                            llContent.setVisibility(View.VISIBLE);
                            tvIncome.setText(getString(R.string.string_money, recordBean.getData().getAdd()));
                            tvExpenditure.setText(getString(R.string.string_money, recordBean.getData().getSub()));
                        } else {
                            llContent.setVisibility(View.GONE);
                        }
                        // setData replaces the adapter's rows with this page's list.
                        recordAdapter.setData(recordBean.getData().getUserFlowList());
                    }
                }
            }

            @Override
            public void onUpdate(RecordBean recordBean) {

            }

            @Override
            public void setRefreshing(boolean refresh) {
                // Always turns the spinner off and ignores the flag.
                rvRecord.setRefreshing(false);
            }

            @Override
            public void onCache(RecordBean recordBean) {
                if (recordBean.getCode() == 0) {
                    if (StringUtils.isNotEmpty(recordBean.getData().getAdd())) {
                        llContent.setVisibility(View.VISIBLE);
                        tvIncome.setText(getString(R.string.string_money, recordBean.getData().getAdd()));
                        tvExpenditure.setText(getString(R.string.string_money, recordBean.getData().getSub()));
                    } else {
                        llContent.setVisibility(View.GONE);
                    }
                    // An empty flow list shows the list's empty view; otherwise the empty view is
                    // hidden.
                    if (StringUtils.isEmpty(recordBean.getData().getUserFlowList())) {
                        rvRecord.showEmptyView();
                    } else {
                        rvRecord.hideEmptyView();
                    }
                    // Cached pages are appended with addData, whereas onSuccess replaces the rows.
                    recordAdapter.addData(recordBean.getData().getUserFlowList());
                }
            }

            @Override
            public void onFinish() {

            }
        };
        pagedLoader = new PagedLoader<RecordBean>(dataCallback) {
            @Override
            public Observable<RecordBean> createRequest(int bookId, int pageSize, int page) {
                return ApiClient.create(ApiService.class).getFlowByUserId(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), month, currency, StringUtils.valueOf(pageSize), StringUtils.valueOf(page + 1), type);
            }
        };
    }

    /**
     * Arguments go into plain fields and into the arguments Bundle, so a recreated instance gets them back.
     */
    public static RecordFragment newInstance(String currency, int type) {
        RecordFragment recordFragment = new RecordFragment();
        recordFragment.currency = currency;
        recordFragment.type = type;
        Bundle args = new Bundle();
        args.putString("currency", currency);
        args.putInt("type", type);
        recordFragment.setArguments(args);
        return recordFragment;
    }

}
