/*
 * Popup that lists photo folders below an anchor view and reports which folder the user picks.
 * show slides the list down from above and fades in the root; dismiss reverses both, tells the
 * listener at once, and removes the window 300 ms later. Tapping an item records it as selected
 * and fires onSelected only when it differs from the previous choice, while tapping the root
 * dismisses.
 */
package com.lf.tempcore.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.R;
import com.lf.tempcore.album.PhotoFolder;
import com.lf.tempcore.common.picker.base.BaseRecyclerAdapter;
import com.lf.tempcore.common.picker.base.listener.OnItemClickListener;
import com.lf.tempcore.common.picker.base.holder.ViewHolder;
import com.lf.tempcore.image.ImageLoader;

import java.util.ArrayList;

public class PhotoFolderPopupWindow extends BasePopupWindow implements OnItemClickListener {

    private RecyclerView recyclerView;
    private LinearLayout rootLayout;
    private FolderAdapter adapter;

    private int selectedIndex;
    private OnSelectListener listener;

    public PhotoFolderPopupWindow(Activity activity, View anchorView, OnSelectListener listener) {
        super(activity, R.layout.bga_pp_pw_photo_folder, anchorView, -1, -1);
        // The listener is assigned after the base constructor has already run the init hooks; none
        // of those hooks read it.
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        rootLayout = findView(R.id.ll_photo_folder_root);
        recyclerView = findView(R.id.rv_photo_folder_content);
    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(this);
        // The adapter must be created here because initRecycler, which the base constructor calls
        // after this hook, attaches it.
        adapter = new FolderAdapter(recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initRecycler() {
        setAnimationStyle(android.R.style.Animation);
        setBackgroundDrawable(new ColorDrawable(0x90000000));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public void setFolders(ArrayList<PhotoFolder> models) {
        adapter.setData(models);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void dismiss() {
        ViewCompat.animate(recyclerView).translationY(-decorView.getHeight()).setDuration(300).start();

        ViewCompat.animate(rootLayout).alpha(1).setDuration(0).start();
        // The zero-length alpha 1 step first puts the root at full opacity, then the 300 ms
        // fade-out runs.
        ViewCompat.animate(rootLayout).alpha(0).setDuration(300).start();

        if (null != listener) {
            listener.onDismiss();
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls PopupWindow's own dismiss once the 300 ms animations have finished;
                // calling this.dismiss() here would restart the animation and notify the listener
                // again.
                PhotoFolderPopupWindow.super.dismiss();
            }
        }, 300);
    }

    public void show() {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            // Places the window's top edge just under the anchor: an anchor at window y 100 with
            // height 48 gives y 148.
            int y = location[1] + anchorView.getHeight();
            if (Build.VERSION.SDK_INT > 24) {
                // Above API 24 the height shrinks to the space below the anchor, so a screen
                // height of 1920 minus 148 gives 1772.
                this.setHeight(com.lf.tempcore.tempModule.takePhoto.util.ScreenUtils.getScreenHeight() - y);
            }
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, y);
        } else {
            showAsDropDown(anchorView);
        }

        ViewCompat.animate(recyclerView).translationY(-decorView.getHeight()).setDuration(0).start();
        // The list jumps above the top instantly, then slides back to its resting place over 300
        // ms.
        ViewCompat.animate(recyclerView).translationY(0).setDuration(300).start();

        ViewCompat.animate(rootLayout).alpha(0).setDuration(0).start();
        ViewCompat.animate(rootLayout).alpha(1).setDuration(300).start();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_photo_folder_root) {
            dismiss();

        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // selectedIndex starts at 0, so tapping the first folder before any other choice does not
        // fire onSelected.
        if (null != listener && selectedIndex != position) {
            listener.onSelected(position);
        }
        selectedIndex = position;
        dismiss();
    }

    /**
     * 目录选择回调
     */
    public interface OnSelectListener {
        /**
         * 选择了另一个相册时回调
         */
        void onSelected(int position);

        /**
         * PopupWindow消失时回调
         */
        void onDismiss();
    }

    private class FolderAdapter extends BaseRecyclerAdapter<PhotoFolder> {
        private int thumbSize;

        public FolderAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.bga_pp_item_photo_folder);
            this.data = new ArrayList<>();
            // Thumbnails are a square one tenth of the screen width, for example 108 px on a
            // screen 1080 px wide.
            thumbSize = com.lf.tempcore.tempModule.takePhoto.util.ScreenUtils.getScreenWidth() / 10;
        }


        @Override
        protected void convert(ViewHolder helper, int position, PhotoFolder folderModel) {
            helper.setText(R.id.tv_item_photo_folder_name, folderModel.name);
            helper.setText(R.id.tv_item_photo_folder_count, String.valueOf(folderModel.getImageCount()));
            ImageLoader.display(helper.getView(R.id.iv_item_photo_folder_photo), R.mipmap.bga_pp_ic_holder_light, folderModel.coverPath, thumbSize);
        }
    }
}
