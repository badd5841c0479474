/*
 * Draws the view's normal image content into an offscreen layer, then draws a subclass-supplied
 * mask over it with DST_IN. DST_IN keeps the image pixels only where the mask is opaque, scaled by
 * the mask's alpha, so the picture takes the mask's shape.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that draws its picture through a mask: subclasses return the mask from getBitmap()
 * (opaque where the picture shows, transparent elsewhere), and only the masked part of the
 * drawable is drawn. The mask is asked for on every draw, so a change of size or radius shows at
 * once.
 */
public abstract class BaseImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BaseImageView(Context context) {
        this(context, null);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // DST_IN keeps the already-drawn image and multiplies it by the mask's alpha, so the
        // mask's own colour never shows.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * The mask for the current size of the view.
     */
    public abstract Bitmap getBitmap();

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no drawable or a zero size the view draws as a plain ImageView, so getBitmap is
        // never asked for an empty mask.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen layer limits DST_IN to the picture. Without it the mask would also cut
        // what the parent drew underneath.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        Bitmap mask = getBitmap();
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        // The mask is recycled after every draw, so getBitmap must return a new bitmap on each
        // call; a cached one would be unusable on the next draw.
        mask.recycle();
        canvas.restoreToCount(layer);
    }
}
