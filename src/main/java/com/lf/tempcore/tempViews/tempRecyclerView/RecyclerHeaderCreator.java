/*
 * Header contract: one call builds the view, and later calls refresh it on each bind.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表头部：createHeader 创建一次，bindHeader 在每次绑定时调用。
 */
public interface RecyclerHeaderCreator {

    View createHeader(ViewGroup parent);

    void bindHeader(View header);
}
