/*
 * Supplies BaseImageView with a bitmap, sized to the view, holding an opaque black rounded
 * rectangle with corner radius borderRadius. The radius comes from index 1 of the MessageList
 * styleable, falls back to a default dimension resource, and can be changed later with
 * setBorderRadius, which redraws the view.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.norlarix.pinpintan.R;

public class RoundImageView extends BaseImageView {
    /**
     * Corner radius in pixels, used for both the x and y radius.
     */
    private int borderRadius;

    public RoundImageView(Context context) {
        this(context, (AttributeSet)null);
    }

    /**
     * A new ARGB_8888 bitmap starts transparent, so only the rounded rectangle is opaque; Paint(1)
     * enables anti-aliasing and -16777216 is Color.BLACK. With width 200, height 100 and radius
     * 20, each corner is a 20 px quarter circle.
     */
    public Bitmap createRoundedBitmap(int width, int height) {
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint(1);
        paint.setColor(-16777216);
        RectF rect = new RectF(0.0F, 0.0F, (float)width, (float)height);
        canvas.drawRoundRect(rect, (float)this.borderRadius, (float)this.borderRadius, paint);

        return outputBitmap;
    }

    @Override
    public Bitmap getBitmap() {
        // Uses the current view size, so it needs a laid-out view; Bitmap.createBitmap throws for
        // a zero width or height.
        return this.createRoundedBitmap(this.getWidth(), this.getHeight());
    }

    public void setBorderRadius(int radius) {
        this.borderRadius = radius;
        // Invalidating makes the view redraw with the new radius.
        this.invalidate();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageList);
        // Reads attribute index 1 of MessageList as a pixel size; the dimension resource default
        // applies when the attribute is absent.
        this.borderRadius = a.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(R.dimen.default_image_radius));
        a.recycle();
    }
}
