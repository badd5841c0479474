/*
 * Search entry screen where typing a keyword, tapping a saved search or tapping a trending term
 * all end in openResults. openResults starts SearchResultActivity with the term and the "type"
 * extra this screen received. Past searches are stored per account through ChatDaoUtil, loaded
 * into recordList in initData and shown in rvRecord. Trending terms come from HotSearchPresenter
 * and are added as text chips to flHot. initData needs hotPresenter from initPresenter, and
 * chatDao is released in onDestroy.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.blind.HotSearchBean;
import com.norlarix.pinpintan.model.realm.BlindSearchRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.presenter.HotSearchPresenter;
import com.norlarix.pinpintan.view.HotSearchView;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.views.FlowLayout;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends TempMainActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_hot)
    FlowLayout flHot;
    @BindView(R.id.rv_record)
    TempRefreshRecyclerView rvRecord;

    /**
     * Category passed through unchanged to SearchResultActivity; it is read with a default of 0.
     */
    private int type;
    /**
     * Opened in initData and released in onDestroy; used to load, insert and delete saved
     * searches.
     */
    private ChatDaoUtil chatDao;

    private List<BlindSearchRealm> recordList;
    private List<HotSearchBean.DataBean.ListBean> hotList;

    private HotSearchPresenter hotPresenter;

    private BaseRecyclerAdapter<BlindSearchRealm> recordAdapter;

    /**
     * Creates the record adapter on the first call and only refreshes it on later calls, so
     * calling it again never attaches a second adapter or listener.
     */
    private void initToolbar() {
        if (null == recordAdapter) {
            recordAdapter = new BaseRecyclerAdapter<BlindSearchRealm>(this, R.layout.item_record_btn, recordList) {
                @Override
                public void convert(RecyclerViewHolder holder, BlindSearchRealm blindSearchRealm) {
                    holder.setText(R.id.tv_name, blindSearchRealm.getSearchKey());
                    // The delete button removes the key from storage for the current account, then
                    // drops the row from the list, keeping the two in step.
                    holder.setOnClickListener(R.id.tv_delete, v -> {
                        chatDao.deleteSearch(UserInfoPrefs.getAlias(), blindSearchRealm.getSearchKey());
                        recordAdapter.removeItem(blindSearchRealm);
                    });
                }
            };
            recordAdapter.setOnItemClickListener(new OnItemClickListener<BlindSearchRealm>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, BlindSearchRealm blindSearchRealm, int i) {
                    openResults(blindSearchRealm.getSearchKey());
                }

                @Override
                public boolean onItemLongClick(ViewGroup vg, View v, BlindSearchRealm item, int pos) {
                    return false;
                }
            });
            rvRecord.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // chatDao is only created in initData, so the null check covers a destroy that happens
        // before initData ran.
        if (null != chatDao) {
            chatDao.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers a hardware Enter key, which arrives with a KeyEvent (down, then up); the
        // soft keyboard's search key arrives without one.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            //响应键盘事件
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only the key-down half of a hardware Enter reaches here, so one press saves one
                // record. Surrounding spaces are trimmed, so "  tea " is saved and searched as
                // "tea", and a blank entry shows a hint and saves nothing.
                String value = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    showToast(getString(R.string.search_caption));
                    return false;
                }
                // No check for an existing identical key is made before inserting.
                BlindSearchRealm realm = new BlindSearchRealm();
                realm.setSearchKey(value);
                realm.setAccountId(UserInfoPrefs.getAlias());
                chatDao.insertSearch(realm);
                recordAdapter.addItem(realm);
                openResults(value);
                hideKeyboard(this);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search starts.
        return false;
    }

    @Override
    protected void initData() {
        if (null == hotList) {
            hotList = new ArrayList<>();
        }
        if (null == recordList) {
            recordList = new ArrayList<>();
        }
        // chatDao must exist before the saved searches are queried below and before any insert or
        // delete uses it.
        chatDao = new ChatDaoUtil();

        etSearch.setOnEditorActionListener(this);
        // One span in a vertical staggered grid gives a single column of saved searches.
        rvRecord.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Saved searches are loaded before initToolbar builds the adapter over recordList, so the
        // first display already contains them.
        recordList.addAll(chatDao.queryAllSearch(UserInfoPrefs.getAlias()));
        initToolbar();
        // hotPresenter is set in initPresenter; if that has not run yet, this call throws
        // NullPointerException.
        hotPresenter.loadHotSearch();
    }

    @Override
    protected void initPresenter() {
        HotSearchView hotSearchView = new HotSearchView() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onError(ResultCode resultCode, String message) {

            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void showHotSearch(HotSearchBean hotSearchBean) {
                // Code 0 marks a usable reply; any other code leaves the chips untouched.
                if (hotSearchBean.getCode() == 0) {
                    hotList.clear();
                    hotList.addAll(hotSearchBean.getData().getList());
                    // One layout-params object supplies the same margins to every chip. setMargins
                    // takes pixels: here 0 left, 10 top, 40 right and 10 bottom.
                    ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    margin.setMargins(0, 10, 40, 10);

                    for (HotSearchBean.DataBean.ListBean value : hotList) {
                        TextView textView = new TextView(SearchActivity.this);
                        textView.setText(value.getBlindName());
                        textView.setTextColor(getResources().getColor(R.color.bg_color_white));
                        textView.setBackgroundResource(R.drawable.shape_search_rectangle);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        // Padding is given in dp and converted, so each chip gets 16dp horizontal
                        // and 8dp vertical padding whatever the screen density.
                        textView.setPadding(ConvertUtils.dpToPx(16.0F), ConvertUtils.dpToPx(8.0F), ConvertUtils.dpToPx(16.0F), ConvertUtils.dpToPx(8.0F));
                        // Tapping a chip searches its name directly, without saving it to the
                        // history.
                        textView.setOnClickListener(v -> openResults(value.getBlindName()));
                        flHot.addView(textView, margin);
                    }
                }
            }
        };
        hotPresenter = new HotSearchPresenter(hotSearchView);
    }

    private void openResults(String content) {
        final Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        type = getIntent().getIntExtra("type", 0);
    }
}
