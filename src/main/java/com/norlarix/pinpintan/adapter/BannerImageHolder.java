package com.norlarix.pinpintan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.c.b_2;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;

/**
 * Banner page holder: the first method makes the view and the second loads a URL into it.
 */
public class BannerImageHolder implements b_2<String> {

    private ImageView imageView = null;

    @Override
    public View a(Context context) {
        // The view is kept in a field so the second method loads into the most recently made view.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void a(Context context, int position, String data) {
        ImageLoader.load(data, imageView);
    }
}
