/*
 * Gives fragments one lazily built LoadingDialog that is reused for every later show, plus a
 * guarded toast helper. showLoading and showLoadingDialog build the dialog on first use and then
 * both go through showDialog. dismissLoading only hides it and keeps the field set, so the next
 * show call reuses the same instance.
 */
package com.lf.tempcore.base;

import android.os.Build;
import android.widget.Toast;

import com.lf.tempcore.R;
import com.lf.tempcore.tempViews.LoadingDialog;

public abstract class BaseDialogFragment extends BaseFragment {

    /**
     * Null until the first show call; once set, nothing here clears it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showDialog() {
        if (loadingDialog != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                loadingDialog.create();
            }
            loadingDialog.show();
        }
    }

    /**
     * The content text only takes effect when the dialog is first built; later calls reuse the
     * existing dialog and keep its original text.
     */
    protected void showLoadingDialog(boolean canceledOnTouchOutside, String content) {
        if (loadingDialog != null) {
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            showDialog();
        } else {
            // Built with getActivity() as context. This runs only while the fragment is attached.
            loadingDialog = new LoadingDialog(getActivity(), content);
            if (Build.VERSION.SDK_INT >= 21) {
                loadingDialog.create();
            }
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            showDialog();
        }
    }

    protected void showToast(String msg) {
        // Does nothing when the fragment is detached or msg is null.
        if (getActivity() != null && msg != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLoading(boolean canceledOnTouchOutside) {
        if (loadingDialog == null) {
            // getResources() throws IllegalStateException if the fragment is not attached, so call
            // this only while attached.
            loadingDialog = new LoadingDialog(getActivity(), getResources().getString(R.string.loading));
            if (Build.VERSION.SDK_INT >= 21) {
                loadingDialog.create();
            }
        }
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        showDialog();
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
