/*
 * Wires the views of AddBannedMemberActivity to its fields and routes taps on tv_right and ll_back
 * to OnViewClicked, as a ButterKnife Unbinder that undoes all of this in unbind.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class AddBannedMemberActivity_ViewBinding implements Unbinder {

    private AddBannedMemberActivity target;
    /**
     * Both click views are kept so that unbind can detach their listeners.
     */
    private View rightView;
    private View backView;

    public AddBannedMemberActivity_ViewBinding(final AddBannedMemberActivity target, View view) {
        this.target = target;

        // Each required lookup fails with an error naming the field when the layout lacks the id.
        target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        View rightView = Utils.findRequiredView(view, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
        target.tv_right = Utils.castView(rightView, R.id.tv_right, "field 'tv_right'", TextView.class);
        this.rightView = rightView;
        // DebouncingOnClickListener drops a click that follows another one too closely, so a
        // double tap does not run OnViewClicked twice.
        rightView.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.OnViewClicked(clickedView);
            }
        });

        target.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        target.btnChooseMember = Utils.findRequiredViewAsType(view, R.id.btn_choose_member, "field 'btnChooseMember'", Button.class);

        View backView = Utils.findRequiredView(view, R.id.ll_back, "method 'OnViewClicked'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.OnViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddBannedMemberActivity target = this.target;
        // A second unbind throws; target is nulled first, so every later call hits this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_right = null;
        target.etSearch = null;
        target.rvList = null;
        target.btnChooseMember = null;

        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;

    }

}
