/*
 * Draws the 27 index letters evenly down the view's height and turns touches into letter choices.
 * onTouchEvent maps the finger's y to an index, stores it in selectedIndex and calls back only
 * when that index changes. onDraw reads selectedIndex to size and colour each letter. Lifting or
 * cancelling the touch resets selectedIndex to -1, so every letter returns to its normal size.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlarix.pinpintan.R;

/**
 * A-Z index bar beside a contact list. Touching or dragging over it reports the letter under the
 * finger (with its index) to the callback, once per change of letter. The touched letter is drawn
 * larger in the main colour, and the scaleItemCount letters on each side of it are drawn larger, falling
 * off with the distance.
 */
public class SideBar extends View {

    /**
     * 索引字母，最后一个 "#" 用于非字母开头的名字
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * A single paint is reused for every letter, with its size and colour set again before each
     * drawText.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12sp converted to pixels once. Each letter's size is this value times its scale.
     */
    private final float textSize;
    private int scaleItemCount;
    /**
     * -1 means no letter is touched; onDraw then scales nothing.
     */
    private int selectedIndex = -1;
    private ISideBarSelectCallBack callBack;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * How many letters on each side of the touched one are drawn larger too; with 0 only the
     * touched letter is.
     */
    public void setScaleItemCount(int scaleItemCount) {
        this.scaleItemCount = scaleItemCount;
        invalidate();
    }

    /**
     * The index of the letter at a y position inside the bar, clamped to the first and last
     * letter.
     */
    private int indexAt(float y) {
        // Example: with a height of 270 and y = 135, 135 / 270 * 27 = 13.5 truncates to 13, which
        // is "N". Dragging past the bottom (y = 270 gives 27) or above the top is clamped to "#"
        // or "A".
        int index = (int) (y / getHeight() * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                // Moving within one letter's band reports nothing; only crossing into another band
                // calls back.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true keeps the gesture with this view, so the MOVE events that follow
                // arrive here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every letter gets an equal band of the height, and x is the horizontal centre because
        // the paint aligns text to the centre.
        float itemHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // With no selection the distance is Integer.MAX_VALUE, which no scaleItemCount
            // reaches, so all letters use scale 1.
            int distance = selectedIndex < 0 ? Integer.MAX_VALUE : Math.abs(i - selectedIndex);
            float scale = 1f;
            if (distance <= scaleItemCount) {
                // 离选中字母越近放得越大，选中的字母放大一倍
                scale = 1f + (float) (scaleItemCount - distance + 1) / (scaleItemCount + 1);
            }
            paint.setTextSize(textSize * scale);
            // Only the touched letter (distance 0) takes the main colour; all others, scaled or
            // not, are grey.
            paint.setColor(distance == 0 ? ContextCompat.getColor(getContext(), R.color.color_main) : Color.GRAY);
            // Ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the glyphs sit centred in the band, whatever the current text size.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    /**
     * 选中字母的回调
     */
    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }
}
