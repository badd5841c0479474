/*
 * Positions children purely by transforms: onLayout stacks every child at the centre, and
 * placeChildren moves each sideways, scales and fades it by its angle on the circle, then orders
 * drawing by depth. angle is the shared state. turnToNext animates angle back by one child's share
 * of the circle and re-places children every frame, and rotateTask repeats that turn on a posted
 * timer. refreshChildren must be called after children change, to reset the angle and attach click
 * listeners.
 */
package com.lf.tempcore.tempModule.carrousellayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 3D 旋转木马: lays its children on a horizontal circle of {@link #setRadius(float) radius} seen
 * from the front; a child nearer the front is drawn larger, brighter and over the ones behind it.
 * With auto rotation on, {@link #startRotation()} turns the circle by one child every
 * {@link #setRotationInterval(long) interval} until {@link #stopRotation()}. A click on a child
 * reports the child's index.
 */
public class CarrouselLayout extends ViewGroup {

    /**
     * Each turn animates over 600 ms; an interval shorter than this cancels a turn in progress,
     * and the next one starts from wherever it stopped.
     */
    private static final long TURN_DURATION = 600L;

    private float radius = 200f;
    /**
     * 第一个子 View 的角度 (度), 0 = 正前方
     */
    private float angle;
    private boolean autoRotation;
    private long rotationInterval = 3000L;
    private boolean rotating;
    private ValueAnimator animator;
    /**
     * Child indices sorted from farthest to nearest; getChildDrawingOrder reads it so the nearest
     * child is drawn last, on top.
     */
    private Integer[] drawingOrder = new Integer[0];
    private OnCarrouselItemClickListener itemClickListener;

    /**
     * Reposts itself only while rotating is true; stopRotation clears the flag and removes any
     * pending post, which ends the chain.
     */
    private final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            turnToNext();
            if (rotating) {
                postDelayed(this, rotationInterval);
            }
        }
    };

    public CarrouselLayout(Context context) {
        this(context, null);
    }

    public CarrouselLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarrouselLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, getChildDrawingOrder is never consulted and children are drawn in index
        // order regardless of depth.
        setChildrenDrawingOrderEnabled(true);
        // Lets transformed children draw without being clipped to their bounds.
        setClipChildren(false);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
    }

    public void setRotationInterval(long rotationInterval) {
        this.rotationInterval = rotationInterval;
    }

    public void setOnCarrouselItemClickListener(OnCarrouselItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 重新布局 (after a radius change)
     */
    public void refreshLayout() {
        requestLayout();
        placeChildren();
    }

    /**
     * 子 View 变了: the first child is turned to the front and every child reports clicks.
     */
    public void refreshChildren() {
        // Angle 0 puts child 0 straight in front.
        angle = 0f;
        for (int i = 0; i < getChildCount(); i++) {
            // Captured per child, so the listener reports the index the child had at this call;
            // children added later get no listener until this runs again.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        refreshLayout();
    }

    /**
     * 开始自动旋转 (only with auto rotation on)
     */
    public void startRotation() {
        // The flag stops repeated calls from posting a second chain, and the first turn comes
        // after one interval, not at once.
        if (autoRotation && !rotating) {
            rotating = true;
            postDelayed(rotateTask, rotationInterval);
        }
    }

    public void stopRotation() {
        rotating = false;
        removeCallbacks(rotateTask);
        if (animator != null) {
            animator.cancel();
        }
    }

    private void turnToNext() {
        int count = getChildCount();
        // With fewer than two children there is no other child to turn to.
        if (count < 2) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        final float from = angle;
        // One step is 360/count degrees backwards: with 4 children, angle goes from 0 to -90, so
        // child 1, which sat at 90 degrees, reaches the front.
        animator = ValueAnimator.ofFloat(from, from - 360f / count);
        animator.setDuration(TURN_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the current angle, so a cancelled turn leaves angle where it
                // stopped.
                angle = (Float) animation.getAnimatedValue();
                placeChildren();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childWidth = 0;
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            childWidth = Math.max(childWidth, getChildAt(i).getMeasuredWidth());
            childHeight = Math.max(childHeight, getChildAt(i).getMeasuredHeight());
        }
        // A child centred at ±radius overhangs by half its width, so radius 200 with a child 100
        // px wide asks for 500 px plus padding.
        int width = resolveSize((int) (2 * radius) + childWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(childHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is laid out at the centre; its place on the circle comes only from the
            // translation set in placeChildren.
            int left = (width - child.getMeasuredWidth()) / 2;
            int top = (height - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        placeChildren();
    }

    /**
     * Puts each child on the circle: x = r·sin(a), depth from r·cos(a).
     */
    private void placeChildren() {
        final int count = getChildCount();
        final float[] depth = new float[count];
        drawingOrder = new Integer[count];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children are spaced 360/count degrees apart: with 4 children and angle 0 they sit at
            // 0, 90, 180 and 270 degrees.
            double a = Math.toRadians(angle + 360f * i / count);
            // depth runs from 1 at the front (cos = 1) to 0 at the back (cos = -1); radius 0 gives
            // every child full depth.
            depth[i] = radius == 0 ? 1f : (float) ((Math.cos(a) + 1) / 2);
            // Scale runs from 0.6 at the back to 1 at the front, and alpha from 0.5 to 1: a child
            // at 90 degrees has depth 0.5, scale 0.8 and alpha 0.75.
            float scale = 0.6f + 0.4f * depth[i];
            // At 90 degrees a child sits radius px right of centre, at 270 degrees radius px left
            // of it.
            child.setTranslationX((float) (radius * Math.sin(a)));
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.5f + 0.5f * depth[i]);
            drawingOrder[i] = i;
        }
        // Sorted by ascending depth, so farther children come first and are drawn first.
        Arrays.sort(drawingOrder, new Comparator<Integer>() {
            @Override
            public int compare(Integer x, Integer y) {
                return Float.compare(depth[x], depth[y]);
            }
        });
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The sorted order is used only when it matches the current child count; otherwise drawing
        // falls back to index order until placeChildren runs again.
        return drawingOrder.length == childCount ? drawingOrder[drawingPosition] : drawingPosition;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending post and cancels the animator so neither keeps moving children after
        // the view leaves the window.
        stopRotation();
        super.onDetachedFromWindow();
    }

    /**
     * 子 View 点击监听
     */
    public interface OnCarrouselItemClickListener {
        void onItemClick(View view, int position);
    }
}
