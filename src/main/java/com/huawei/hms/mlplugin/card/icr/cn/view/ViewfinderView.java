/*
 * Draws the card-capture overlay. On each frame it takes a card-proportioned rectangle from
 * getFramingRect for the view's current size, darkens everything outside it, outlines it and
 * writes the tip text in the band below. The paints are set up once in the constructor. setTipText
 * and setTipColor only change state and request a redraw, and updateSize changes the layout size
 * that the next onDraw reads.
 */
package com.huawei.hms.mlplugin.card.icr.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.R;

/**
 * Overlay of the capture page: darkens the screen around a card-shaped frame and shows the tip
 * below it.
 */
public class ViewfinderView extends View {
    /**
     * Width to height of an ID card (85.6 mm x 54 mm).
     */
    private static final float CARD_RATIO = 85.6f / 54f;

    private final Paint maskPaint = new Paint();

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String tipText;

    public ViewfinderView(Context context, CameraManager cameraManager) {
        super(context);
        maskPaint.setColor(context.getResources().getColor(R.color.mlkit_icr_viewfinder_mask));
        framePaint.setColor(context.getResources().getColor(R.color.mlkit_icr_emui_functional_blue));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.mlkit_icr_line_width));
        tipPaint.setColor(context.getResources().getColor(R.color.mlkit_icr_tips_color));
        tipPaint.setTextSize(context.getResources().getDimension(R.dimen.mlkit_icr_tips_font_size));
        tipPaint.setTextAlign(Paint.Align.CENTER);
        // The first tip depends on what MLCnIcrCapture reports from isFront when the view is
        // built; after that, only setTipText changes it.
        tipText = context.getString(MLCnIcrCapture.getInstance().isFront()
                ? R.string.mlkit_icr_card_front_tips : R.string.mlkit_icr_card_back_tips);
    }

    /**
     * The card frame in a view of the given size: centred, 70 % of the height (or 80 % of the width
     * when that is narrower).
     */
    public static Rect getFramingRect(int width, int height) {
        int frameHeight = (int) (height * 0.7f);
        int frameWidth = (int) (frameHeight * CARD_RATIO);
        // The width limit wins on narrow views. At 1080x1920 the height rule gives 1344 by 2130,
        // which is wider than 864, so the frame becomes 864 by 545 at left 108, top 687. At
        // 1920x1080 the height rule's 1198 by 756 fits and stays, at left 361, top 162.
        if (frameWidth > width * 0.8f) {
            frameWidth = (int) (width * 0.8f);
            frameHeight = (int) (frameWidth / CARD_RATIO);
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    public void setTipText(String text) {
        tipText = text;
        // postInvalidate, unlike invalidate, may be called from a non-UI thread; the new text
        // appears on the next onDraw.
        postInvalidate();
    }

    public void setTipColor(int color) {
        tipPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Resizes the overlay to cover the given screen size.
     */
    public void updateSize(Point size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(size.x, size.y);
        }
        params.width = size.x;
        params.height = size.y;
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Rect frame = getFramingRect(width, height);
        // The four masks cover the top band, the strips left and right of the frame, and the
        // bottom band, so the inside of the frame stays undimmed.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(frame, framePaint);
        if (tipText != null) {
            // drawText takes the baseline, so the baseline (not the middle of the text) sits
            // halfway between the frame's bottom and the view's bottom; CENTER alignment centres
            // the text on x.
            canvas.drawText(tipText, width / 2f, frame.bottom + (height - frame.bottom) / 2f, tipPaint);
        }
    }
}
