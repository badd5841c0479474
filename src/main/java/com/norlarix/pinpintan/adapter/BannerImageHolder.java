/*
 * Supplies banner pages. createView builds a center-cropped image view and keeps it in a field,
 * and UpdateUI later loads the page's image address into that same view, so createView has to run
 * first for each holder.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.lf.tempcore.image.ImageLoader;

public class BannerImageHolder implements Holder<String> {

    private ImageView imageView = null;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.loadImage(data, imageView);
    }
}
