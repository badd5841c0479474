/*
 * Binds one user's own timeline: each post shows its time, text and a picture grid, built with a
 * new nested adapter on each bind. Taps on pictures and on delete go to the UserMomentsListener.
 * Delete visibility depends only on whether the timeline belongs to the logged-in user, so it is
 * the same on every row.
 */
package com.norlarix.pinpintan.moments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.UserMomentsListener;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.moments.UserDynamicListData;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.List;

/**
 * Function: 每个人的动态
 */
public class UserDynamicAdapter extends BaseRecyclerAdapter<UserDynamicListData.ListBean> {

    private final Context context;
    /**
     * Whose timeline is shown. It is compared with the logged-in alias to decide whether posts can
     * be deleted.
     */
    private String userAlias;
    private final UserMomentsListener listener;

    public UserDynamicAdapter(Context context, int layoutId, List<UserDynamicListData.ListBean> datas, String userAlias, UserMomentsListener listener) {
        super(context, layoutId, datas);
        this.context = context;
        this.userAlias = userAlias;
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, UserDynamicListData.ListBean listBean) {
        holder.setText(R.id.tv_time, DateUtils.friendlyTime(listBean.getTime()));
        holder.setText(R.id.tv_content, listBean.getContent());
        // A post without pictures hides the grid, so a recycled row does not keep old images.
        if (StringUtils.isEmpty(listBean.getPicArr())) {
            holder.setVisible(R.id.rv_pic, false);
        } else {
            holder.setVisible(R.id.rv_pic, true);
            TempRefreshRecyclerView rv_pic = holder.getView(R.id.rv_pic);
            BaseRecyclerAdapter<String> picAdapter;
            // A non-empty list below size 2 is one picture, shown in a single column with the
            // large layout. Two or more use three vertical columns; for example, 4 pictures give
            // rows of 3 and 1.
            if (listBean.getPicArr().size() < 2) {
                rv_pic.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
                picAdapter = new BaseRecyclerAdapter<String>(context, R.layout.lv_item_pic_one, listBean.getPicArr()) {
                    @Override
                    public void convert(RecyclerViewHolder holder, String o) {
                        ImageLoader.loadImage(o, holder.getView(R.id.img_miss));
                    }
                };
            } else {
                rv_pic.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
                picAdapter = new BaseRecyclerAdapter<String>(context, R.layout.lv_item_pic, listBean.getPicArr()) {
                    @Override
                    public void convert(RecyclerViewHolder holder, String o) {
                        ImageLoader.loadImage(o, holder.getView(R.id.img_miss));
                    }
                };
            }
            picAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, String itemData, int position) {
                    // The full picture list and the tapped index let the viewer open on that
                    // picture.
                    listener.onMomentImagesClick(listBean.getPicArr(), position);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, String itemData, int position) {
                    return false;
                }
            });
            rv_pic.setAdapter(picAdapter);
        }
        // The result is the same for every row: all shown when viewing one's own timeline, none
        // otherwise.
        holder.setVisible(R.id.tv_delete, StringUtils.isEqual(userAlias, UserInfoPrefs.getAlias()));
        // The adapter position minus the one header is passed, so position 1 gives 0.
        holder.setOnClickListener(R.id.tv_delete, view -> listener.onMomentClick(listBean, holder.getAdapterPosition() - 1));
    }
}
