package com.norlarix.pinpintan.moments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.image.ImageLoader;

import java.util.List;

public class PicGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> pics;
    private PicClickListener listener;
    /**
     * The add tile is hidden once the picture count is at or above this value; for example, with 9
     * it hides at the ninth picture.
     */
    private int maxCount;
    private LayoutInflater inflater;

    public PicGridAdapter(Context context, List<String> pics, int maxCount) {
        this.pics = pics;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
    }
    /**
     * The add tile is always last, so the position passed here equals the number of pictures.
     */
    private void updateAddButton(AddViewHolder holder, int position) {
        if (getPicCount() >= maxCount) {
            holder.addButton.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
        }
        // A tap calls the listener directly, so it fails if setListener was never called.
        holder.addButton.setOnClickListener(view -> listener.onAddClick(holder.addButton,position));
    }

    private int getPicCount() {
        return pics.size();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile. An empty list gives 1, which is the add tile alone.
        return pics.size() + 1;
    }
    /**
     * 根据位置判断返回1为图片, 返回2为添加按钮，
     */
    @Override
    public int getItemViewType(int position) {
        // Only the last position is the add tile. With 3 pictures, positions 0 to 2 return 1 and
        // position 3 returns 2.
        if (position + 1 == getItemCount()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new PicViewHolder(inflater.inflate(R.layout.item_pic, parent, false));
            case 2:
                return new AddViewHolder(inflater.inflate(R.layout.item_add, parent, false));
        }
        // Returns null for any other type, which getItemViewType never produces.
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            bindPicture(((PicViewHolder) holder), position);
        } else if (holder instanceof AddViewHolder) {
            updateAddButton(((AddViewHolder) holder), position);
        }
    }
    private void bindPicture(PicViewHolder holder, int position) {
        // Paths are local files, so the scheme is added before loading.
        ImageLoader.loadImage(StringUtils.concat("file://", pics.get(position)), holder.picView);
        // The position is taken at bind time, so the callbacks report the index the tile had when
        // it was last bound.
        holder.picView.setOnClickListener(view -> listener.onPicClick(holder.picView, pics.get(position), position));
        holder.deleteView.setOnClickListener(view -> {
            listener.onDeleteClick(holder.deleteView, position);
        });
    }


    public void setListener(PicClickListener listener) {
        this.listener = listener;
    }
    public interface PicClickListener {
        void onAddClick(View view, int position);

        void onPicClick(View view, String picUrl, int position);

        void onDeleteClick(View view, int position);
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        private final ImageView picView;
        private final ImageView deleteView;

        PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.img_miss);
            deleteView = itemView.findViewById(R.id.img_delete);
        }
    }
    static class AddViewHolder extends RecyclerView.ViewHolder {
        private final ImageView addButton;

        AddViewHolder(View itemView) {
            super(itemView);
            // The add layout reuses the img_miss id for its button.
            addButton = itemView.findViewById(R.id.img_miss);
        }
    }
}
