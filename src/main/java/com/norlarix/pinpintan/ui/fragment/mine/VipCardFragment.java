/*
 * Dialog fragment that shows one VIP card level against the user's current level. The background
 * and caption depend on whether the card is the user's own level, a badge shows the user's level,
 * and a horizontal row of six indicator icons marks both levels. The values travel through
 * newInstance arguments and are read back in initViews, which does all the work; initData is
 * empty.
 */
package com.norlarix.pinpintan.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.SpacingItemDecoration;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VipCardFragment extends BaseDialogFragment {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.rv_indicator)
    TempRefreshRecyclerView rvIndicator;
    @BindView(R.id.tv_remind)
    TextView tv_remind;
    /**
     * cardLevel is the level this card shows and userLevel is the level the user holds; initViews
     * compares them. With no arguments, both stay 0 and count as equal.
     */
    private int cardLevel;
    private int userLevel;
    /**
     * These are passed to DateUtils.formatTime and shown only when the card is the user's own
     * level.
     */
    private long startTime;
    private long endTime;

    /**
     * Values are kept in arguments, so a fragment recreated by the system gets them back.
     */
    public static VipCardFragment newInstance(int cardLevel, int userLevel, long startTime, long endTime) {
        VipCardFragment vipCardFragment = new VipCardFragment();
        Bundle args = new Bundle();
        args.putInt("cardLevel", cardLevel);
        args.putInt("userLevel", userLevel);
        args.putLong("startTime", startTime);
        args.putLong("endTime", endTime);
        vipCardFragment.setArguments(args);

        return vipCardFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip_card, null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            cardLevel = args.getInt("cardLevel");
            userLevel = args.getInt("userLevel");
            startTime = args.getLong("startTime");
            endTime = args.getLong("endTime");
        }
        // Only the card matching the user's level shows its validity range, written as start "-"
        // end in the yyyy.MM.dd pattern. Any other card gets the plain background and a "not yet
        // obtained" text.
        if (cardLevel == userLevel) {
            ivBg.setImageDrawable(getResources().getDrawable(R.mipmap.bg_vip_card_good));
            String sStartTime = DateUtils.formatTime(startTime, "yyyy.MM.dd");
            String sEndTime = DateUtils.formatTime(endTime, "yyyy.MM.dd");
            tv_remind.setText(StringUtils.concat(sStartTime, "-", sEndTime));
        } else {
            ivBg.setImageDrawable(getResources().getDrawable(R.mipmap.bg_vip_card));
            tv_remind.setText("还未获得该等级");
        }

        // A level outside 1..6 sets no badge and leaves ivVip as the layout defines it.
        switch (userLevel) {
            case 1:
                ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_1));
                break;
            case 2:
                ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_2));
                break;
            case 3:
                ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_3));
                break;
            case 4:
                ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_4));
                break;
            case 5:
                ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_5));
                break;
            case 6:
                ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.ic_vip_6));
                break;
        }

        // A single horizontal span lays the six indicators out in one row.
        rvIndicator.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rvIndicator.addItemDecoration(new SpacingItemDecoration(2));
        List<Integer> dataList = new ArrayList<>();
        // Position i gets the "good" icon when it is both the card and user level, a circle when
        // it is only the card level, the "full" icon when it is only the user level, and a circle
        // otherwise. Example: cardLevel 3 and userLevel 5 give circle, circle, circle, circle,
        // full, circle.
        for (int i = 1; i <= 6; i++) {
            if (i == cardLevel) {
                if (i == userLevel) {
                    dataList.add(R.drawable.ic_indicator_good);
                } else {
                    dataList.add(R.drawable.ic_indicator_circle);

                }
            } else if (i == userLevel) {
                dataList.add(R.drawable.ic_indicator_full);
            } else {
                dataList.add(R.drawable.ic_indicator_circle);
            }
        }
        setIndicatorAdapter(dataList);
    }

    /**
     * Each item is a drawable resource id bound into iv_icon; a new adapter replaces any earlier
     * one on each call.
     */
    private void setIndicatorAdapter(List<Integer> indicatorList) {
        BaseRecyclerAdapter<Integer> mAdapter = new BaseRecyclerAdapter<Integer>(getActivity(), R.layout.item_viewpager_fragment_indicator, indicatorList) {
            @Override
            public void convert(RecyclerViewHolder holder, Integer itemValue) {
                holder.setImageResource(R.id.iv_icon, itemValue);
            }
        };

        rvIndicator.setAdapter(mAdapter);
    }
}
