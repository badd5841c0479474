/*
 * Shows one image in a single view, using the drawable resource id passed as the "data" argument.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.base.BaseDialogFragment;

public class RedPacketCoverFragment extends BaseDialogFragment {

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    private int imageRes;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_red_packet_cover, null);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null){
            // Defaults to 0 when the key is missing; the value must be a drawable resource id,
            // because it goes straight to getDrawable.
            imageRes = getArguments().getInt("data", 0);
        }
        ivPic.setImageDrawable(getActivity().getDrawable(imageRes));
    }

    @Override
    protected void initData() {

    }
}
