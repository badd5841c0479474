/*
 * Shows a grid of local images followed by one trailing add cell. The item count is the image
 * count plus one. The last position gets view type 2 and is bound as the add cell; every earlier
 * position gets type 1 and shows an image with a delete button. Taps go to an ImageGridListener
 * set through setListener, which has to be set before any tap because the handlers call it
 * directly.
 */
package com.norlarix.pinpintan.adapter;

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

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> items;
    private LayoutInflater inflater;
    /**
     * Maximum number of images; once the list reaches it, the add cell hides its image.
     */
    private int limit;
    private ImageGridListener listener;

    public ImageGridAdapter(Context context, List<String> items, int limit) {
        this.items = items;
        this.limit = limit;
        this.inflater = LayoutInflater.from(context);
    }

    private int getDataSize() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 are the values produced by getItemViewType.
        switch (viewType) {
            case 1:
                return new ImageDeleteHolder(inflater.inflate(R.layout.layout_item_image, parent, false));
            case 2:
                return new ImageHolder(inflater.inflate(R.layout.layout_item_image_add, parent, false));
            default:
                return null;
        }
    }

    private void bindAddHolder(final ImageHolder holder, final int position) {
        // For example, with a limit of 9, the add image is GONE when there are 9 images and
        // visible when there are 8.
        if (getDataSize() >= limit) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed here is the one bound, which equals the image count at bind
                // time.
                listener.onAddClick(holder.imageView, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ImageDeleteHolder) {
            bindImageHolder((ImageDeleteHolder) viewHolder, position);
        } else if (viewHolder instanceof ImageHolder) {
            bindAddHolder((ImageHolder) viewHolder, position);
        }
    }

    private void bindImageHolder(final ImageDeleteHolder holder, final int position) {
        // Entries are file paths, and the file scheme prefix turns each one into an address the
        // image loader can read.
        ImageLoader.loadImage(StringUtils.concat("file://", items.get(position)), holder.imageView);
        // The handlers capture the bound position, so after a removal the rows must be bound again
        // for positions and images to line up.
        holder.imageView.setOnClickListener(v -> listener.onImageClick(holder.imageView, items.get(position), position));
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(holder.deleteView, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 3 images give 4 items, and position 3 is the add cell.
        if (position + 1 == getItemCount()) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    public void setListener(ImageGridListener listener) {
        this.listener = listener;
    }

    /**
     * Holds an image cell together with its delete button.
     */
    class ImageDeleteHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ImageView deleteView;

        ImageDeleteHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            deleteView = itemView.findViewById(R.id.delete_view);
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    public interface ImageGridListener {
        void onAddClick(View v, int pos);
        void onDeleteClick(View v, int pos);
        void onImageClick(View v, String url, int pos);
    }
}
