/*
 * A vertical wheel picker built on a ScrollView. setData computes one row height from the longest
 * item name, then fills a single vertical LinearLayout with padding rows above and below the
 * items, two each for a five-row window or one each for a three-row window, and sets the view
 * height to five or three rows. Every scroll recomputes currentPosition from the offset and colors
 * the row in the middle slot orange and the rest grey; after the finger lifts, a 30 ms poll waits
 * for the scroll to settle and snaps it to a row boundary. Two divider lines drawn as the
 * background frame the middle slot. When positiveStatus is non-null, rows are clickable: in
 * single-choice mode a tap stores the row's id and fires the dialog's positive callback, while in
 * multi-choice mode taps toggle ids in and out of positiveStatus.
 */
package com.norlarix.pinpintan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.BaseDataBean;
import com.norlarix.pinpintan.util.StringUtils;

import java.util.ArrayList;

/**
 * A vertical scroll picker view such as time picker.
 * <p>
 * The item layout must include a TextView, and other view,
 * <p>
 * the layout must be named "single_text_view_layout.xml".
 */
public class PickerView extends ScrollView {

    /**
     * Captured in onMeasure and read at draw time as the length of the divider lines.
     */
    private int measuredWidth;
    /**
     * Five or three times itemHeight as set by populateItems, and 0 before setData; onMeasure
     * always uses it as the view height.
     */
    private float measuredHeight;
    /**
     * Height of every padding and item row and the unit for all scroll arithmetic; onScrollChanged
     * and the snapping code divide by it, so setData must run before scrolling.
     */
    private int itemHeight;

    private ArrayList<BaseDataBean> items;

    /**
     * Starts at -1 so that the first scroll event always restyles the rows.
     */
    private int previousPosition = -1;
    /**
     * Index into items of the row in the middle slot, derived from the scroll offset or set by
     * setPosition.
     */
    private int currentPosition;

    /**
     * -1 until setData runs; a count above 3 with itemHeight up to 166 selects the five-row
     * layout with two padding rows above and below.
     */
    private int itemCount = -1;

    private Paint dividerPaint;
    private LinearLayout container;
    private Context context;

    /**
     * Set only by setPosition; scrolling does not change it.
     */
    private int negativePosition;
    /**
     * Offset sampled by the snapping runnable to tell whether scrolling has stopped.
     */
    private int lastScrollY;

    //picker params
    private ArrayList<String> positiveStatus;
    /**
     * getNegativeStatus writes into index 0, so in single-choice mode it must already hold at
     * least one element.
     */
    private ArrayList<String> negativeStatus;
    /**
     * Called with the dialog and BUTTON_POSITIVE when a row is tapped in single-choice mode.
     */
    private DialogInterface.OnClickListener onClickListener;
    private BaseDialog dialog;
    /**
     * True keeps exactly one id at index 0 of positiveStatus; false lets taps toggle ids in and
     * out of the list.
     */
    private boolean singleChoice = true;


    /**
     * Get true selected position, Rather than position calculated roughly
     *
     * @return position
     */
    public int getNegativePosition() {
        return negativePosition;
    }

    /**
     * In single-choice mode, overwrites index 0 with the id at currentPosition before returning,
     * so the result matches the row resting in the middle slot.
     */
    public ArrayList<String> getNegativeStatus() {
        if (singleChoice && positiveStatus != null) {
            negativeStatus.set(0, items.get(currentPosition).getId());
        }
        return negativeStatus;
    }

    /**
     * The position derived from the scroll offset, which can differ from negativePosition.
     */
    public int getPositivePosition() {
        return currentPosition;
    }

    public ArrayList<String> getPositiveStatus() {
        return positiveStatus;
    }

    /**
     * The height spec is ignored and the height is always measuredHeight; the width comes from
     * measureSize.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureSize(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, (int) measuredHeight);
    }

    /**
     * ajust item style when scrolling.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Integer division gives the row whose top has scrolled past the window top: with
        // itemHeight 123, y 250 gives position 2.
        currentPosition  = y / itemHeight;

        if (previousPosition != currentPosition) {
            // item style
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemView = container.getChildAt(i);
                TextView itemText = itemView.findViewById(R.id.tv_text);
                // In the five-row window two padding rows come first, so item currentPosition is
                // child currentPosition + 2, the middle slot; position 0 highlights child 2, the
                // first item.
                if (itemCount > 3 && itemHeight <= 166) {
                    if (currentPosition + 2 == i) {
                        if (singleChoice && positiveStatus != null) {
                            // Mirrors the centered row's id into index 0 while scrolling, so
                            // positiveStatus must hold at least one element.
                            positiveStatus.set(0, items.get(currentPosition).getId());
                        }
                        itemText.setTextColor(context.getResources().getColor(R.color.main_orange));
                    } else {
                        itemText.setTextColor(context.getResources().getColor(R.color.font_b2));
                    }
                } else {
                    // The three-row window has one padding row on top, so the middle slot is child
                    // currentPosition + 1.
                    if (currentPosition + 1 == i) {
                        if (singleChoice && positiveStatus != null) {
                            positiveStatus.set(0, items.get(currentPosition).getId());
                        }
                        itemText.setTextColor(context.getResources().getColor(R.color.main_orange));
                    } else {
                        itemText.setTextColor(context.getResources().getColor(R.color.font_b2));
                    }
                }
            }
        }

        previousPosition = currentPosition;
    }


    /**
     * ajust scroll after finger has been lifted.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On finger lift, a runnable polls every 30 ms; it re-posts itself while getScrollY keeps
        // changing, so a fling runs out before the view snaps.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
    
            postDelayed(new Runnable() {
                public void run() {
                    if (lastScrollY == getScrollY()) {
                        // get the proximate position[0,1,2,...]
                        int itemHeightOffset = lastScrollY % itemHeight;

                        if (itemHeightOffset > itemHeight) {
                            smoothScrollTo(0, lastScrollY - itemHeightOffset + itemHeight);
                        } else {
                            smoothScrollTo(0, lastScrollY - itemHeightOffset);
                        }
                    } else {
                        lastScrollY = getScrollY();
                        postDelayed(this, 30L);
                    }
                }
            }, 30L);
        }
        // The event is still passed on, so ordinary dragging and flinging work.
        return super.onTouchEvent(ev);
    }
    
    /**
     * Order matters: itemHeight and itemCount must be set before populateItems, which uses them to
     * size rows and choose the layout.
     */
    public void setData(ArrayList<BaseDataBean> data) {
        this.items = data;
        computeItemHeight();
        itemCount = items.size();
        populateItems();
    }
    
    /**
     * The display position of the positive selected position.
     *
     * @param position position
     */
    public void setPosition(final int position) {
        // Both positions are set; the scroll is posted so that it runs after layout.
        negativePosition = position;
        currentPosition  = position;
        if (position == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Scrolling to 1 pixel instead of 0 makes the offset differ from the initial
                    // 0, so onScrollChanged fires and styles the first row, while 1 / itemHeight
                    // still gives position 0.
                    scrollTo(0, 1);
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Reads currentPosition when the runnable runs, not when it is posted.
                scrollTo(0, currentPosition * itemHeight);
            }
        });
    }


    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Disables overscroll, so the list cannot be pulled past either end.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * populate all items.
     */
    private void populateItems() {
        // Builds a new container on each call and replaces the previous one, as this ScrollView
        // accepts only one child.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);

        removeAllViews();
        addView(container);
        // add top padding items
        if (itemCount > 3 && itemHeight <= 166) {
            measuredHeight = itemHeight * 5;
            container.addView(createPaddingView());
            container.addView(createPaddingView());
            for (int i = 0; i < items.size(); i++) {
                container.addView(createItemView(i));
            }
            container.addView(createPaddingView());
            container.addView(createPaddingView());
        } else {
            measuredHeight = itemHeight * 3;
            container.addView(createPaddingView());
            for (int i = 0; i < items.size(); i++) {
                container.addView(createItemView(i));
            }
            container.addView(createPaddingView());
        }

        drawDividers();
    }

    /**
     * draw divider into view.
     */
    private void drawDividers() {
        // draw divider
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(1);
        dividerPaint.setColor(getResources().getColor(R.color.font_b2));

        Drawable drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                if (itemCount > 3 && itemHeight <= 166) {
                    canvas.drawLine(0, itemHeight * 2, measuredWidth, itemHeight * 2, dividerPaint);
                    canvas.drawLine(0, itemHeight * 3, measuredWidth, itemHeight * 3, dividerPaint);
                } else {
                    canvas.drawLine(0, itemHeight, measuredWidth, itemHeight, dividerPaint);
                    canvas.drawLine(0, itemHeight * 2, measuredWidth, itemHeight * 2, dividerPaint);
                }
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public int getOpacity() {
                return 0;
            }
        };

        setBackground(drawable);
    }
    
    /**
     * create a padding view
     *
     * @return view
     */
    private View createPaddingView() {
        // Inflates the same row layout without setting any text and gives it one row of height, so
        // the first and last items can scroll into the middle slot.
        View mViewContainer = LayoutInflater.from(context).inflate(R.layout.single_text_view_layout, null);
        mViewContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            itemHeight
        );
        mViewContainer.setLayoutParams(textViewParams);
        return mViewContainer;
    }
    
    /**
     * create a view
     *
     * @param position position
     * @return view
     */
    private View createItemView(final int position) {
        View mViewContainer = LayoutInflater.from(context).inflate(R.layout.single_text_view_layout, null);
        View lineView = mViewContainer.findViewById(R.id.line_iv);
        final TextView mTextView = mViewContainer.findViewById(R.id.tv_text);
        mTextView.setText(items.get(position).getName());
    
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            itemHeight
        );
        textViewParams.gravity = Gravity.CENTER;
        mViewContainer.setLayoutParams(textViewParams);

        // Rows react to taps only when positiveStatus is non-null.
        if (positiveStatus != null) {
            mViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (singleChoice) {
                        // Replaces index 0 and fires the positive callback at once;
                        // onClickListener must be set.
                        positiveStatus.set(0, items.get(position).getId());
                        onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        // Toggles the row's selected state and adds or removes its id to match;
                        // remove drops the first equal entry.
                        v.setSelected(!v.isSelected());
                        if (v.isSelected()) {
                            positiveStatus.add(items.get(position).getId());
                        } else {
                            positiveStatus.remove(items.get(position).getId());
                        }
                    }
                }
            });
        }

        // In multi-choice mode, rows whose id is already in positiveStatus, compared with
        // StringUtils.isEqual, start out selected, and the line view is shown.
        if (!singleChoice && positiveStatus != null) {
            for (int i = 0; i < positiveStatus.size(); i++) {
                if (StringUtils.isEqual(items.get(position).getId(), positiveStatus.get(i))) {
                    mViewContainer.setSelected(true);
                }
            }
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        return mViewContainer;
    }


    /**
     * Computes the item height from the length of the longest item name.
     */
    private void computeItemHeight() {
        int maxLength = 0;
        for (int i = 0; i < items.size(); i++) {
            String obj = items.get(i).getName();
            if (obj.length() > maxLength) {
                maxLength = obj.length();

                if (obj.length() % 16 == 0) {
                    itemHeight = 80 + (obj.length() / 16) * 43 ;
                } else {
                    itemHeight = 80 + 43 + (obj.length() / 16) * 43 ;
                }
            }
        }
    }

    /**
     * Returns the spec size for EXACTLY; for AT_MOST and UNSPECIFIED it returns measuredHeight.
     */
    private int measureSize(int measureSpec) {
        int result = (int) measuredHeight;
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
        }
        return result;
    }

}
