/*
 * Builds popups from a mutable set of options: the builder's setters fill one PopupInfo, and each
 * popup gets its own copy when it is built, so a builder can be reused or changed without
 * affecting popups already made. Popups attached to an anchor view are remembered per anchor so
 * that a static call can close them, and each entry is dropped when its anchor leaves the window.
 * setItems makes either a bubble under the anchor or a bottom sheet, filled with a generated list
 * of text rows.
 */
package com.lf.tempcore.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lf.tempcore.tempModule.pop.core.BasePopupView;
import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lf.tempcore.tempModule.pop.core.BubbleAttachPopupView;
import com.lf.tempcore.tempModule.pop.core.PopupInfo;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 弹窗入口：ActionSheetBuilder 设置显示选项，再交给自定义弹窗（setPopupView）
 * 或生成一个条目列表弹窗（setItems），调用方随后 show()。
 */
public class ActionSheet {

    /**
     * 依附在某个 View 上、正在使用的弹窗，供 dismiss(View) 关闭。
     */
    private static final Map<View, BasePopupView> ATTACHED = new WeakHashMap<>();

    /**
     * 关闭依附在 anchor 上的弹窗（没有则什么也不做）。
     */
    public static void dismiss(View anchor) {
        // The entry is removed before dismissing, so it is gone even if that popup is never shown
        // again; each anchor holds one popup, the one registered most recently.
        BasePopupView popupView = ATTACHED.remove(anchor);
        if (popupView != null) {
            popupView.dismiss();
        }
    }

    /**
     * 列表条目点击回调
     */
    public interface OnItemClickListener {
        void onClick(int position, String text);
    }

    public static class ActionSheetBuilder {

        private final Context context;
        /**
         * Options accumulate here across setter calls and are read only by copyInfo.
         */
        private final PopupInfo popupInfo = new PopupInfo();

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        /**
         * 返回键能否关闭
         */
        public ActionSheetBuilder setCancelable(boolean cancelable) {
            // Every setter only writes this option set and returns the builder; nothing reaches a
            // popup until setPopupView or setItems is called.
            popupInfo.dismissOnBackPressed = cancelable;
            return this;
        }

        public ActionSheetBuilder setDismissOnTouchOutside(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public ActionSheetBuilder setShadowEnabled(boolean enabled) {
            popupInfo.hasShadowBg = enabled;
            return this;
        }

        public ActionSheetBuilder setDestroyOnDismiss(boolean destroy) {
            popupInfo.destroyOnDismiss = destroy;
            return this;
        }

        public ActionSheetBuilder setEnableDrag(boolean enable) {
            popupInfo.enableDrag = enable;
            return this;
        }

        public ActionSheetBuilder setAutoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        public ActionSheetBuilder setFocusable(boolean focusable) {
            popupInfo.focusable = focusable;
            return this;
        }

        public ActionSheetBuilder setShowToolbar(boolean show) {
            popupInfo.showToolbar = show;
            return this;
        }

        public ActionSheetBuilder setConfirmOnRight(boolean right) {
            popupInfo.confirmOnRight = right;
            return this;
        }

        /**
         * 弹窗显示在 view 下方。
         */
        public ActionSheetBuilder attachTo(View view) {
            // Also selects the bubble form in setItems and registers the popup for dismiss(View).
            popupInfo.atView = view;
            return this;
        }

        public ActionSheetBuilder setOffset(int offset) {
            popupInfo.offset = offset;
            return this;
        }

        public ActionSheetBuilder setWidth(int width) {
            popupInfo.width = width;
            return this;
        }

        /**
         * 把当前选项交给自定义弹窗，返回它以便 show()。
         */
        public BasePopupView setPopupView(BasePopupView popupView) {
            // A copy, so later builder calls leave this popup's options unchanged.
            popupView.popupInfo = copyInfo();
            if (popupInfo.atView != null) {
                // A newer popup on the same anchor replaces the older entry.
                ATTACHED.put(popupInfo.atView, popupView);
                // Each call adds a fresh listener that removes itself on detach, so the map does
                // not keep popups for views that have left the window.
                popupInfo.atView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        ATTACHED.remove(v);
                    }
                });
            }
            return popupView;
        }

        /**
         * 生成条目列表弹窗：设置了 attachTo 时显示在该 View 下方，否则从底部弹出。
         * 点击条目回调 listener，autoDismiss 时随后关闭。iconIds 可为 null。
         */
        public BasePopupView setItems(final String[] items, final int[] iconIds, final OnItemClickListener listener) {
            BasePopupView popupView;
            if (popupInfo.atView != null) {
                // The form is chosen at this point, so calling attachTo after setItems does not
                // switch to the bubble form.
                popupView = new BubbleAttachPopupView(context) {
                    @Override
                    protected int getImplLayoutId() {
                        // No layout resource is used; the rows are added in code in onCreate.
                        return 0;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        // The rows are built in onCreate, so they exist only once the popup
                        // creates its content.
                        contentContainer.addView(buildItems(this, items, iconIds, listener));
                    }
                };
            } else {
                popupView = new BottomPopupView(context) {
                    @Override
                    protected int getImplLayoutId() {
                        return 0;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        contentContainer.addView(buildItems(this, items, iconIds, listener));
                    }
                };
            }
            // Registers the popup and copies the options the same way as for a custom popup.
            return setPopupView(popupView);
        }

        /**
         * A field-by-field copy; any option added to PopupInfo must also be added here, or new
         * popups fall back to its default value.
         */
        private PopupInfo copyInfo() {
            PopupInfo info = new PopupInfo();
            info.dismissOnTouchOutside = popupInfo.dismissOnTouchOutside;
            info.dismissOnBackPressed = popupInfo.dismissOnBackPressed;
            info.hasShadowBg = popupInfo.hasShadowBg;
            info.autoDismiss = popupInfo.autoDismiss;
            info.destroyOnDismiss = popupInfo.destroyOnDismiss;
            info.enableDrag = popupInfo.enableDrag;
            info.focusable = popupInfo.focusable;
            info.atView = popupInfo.atView;
            info.offset = popupInfo.offset;
            info.width = popupInfo.width;
            info.showToolbar = popupInfo.showToolbar;
            info.confirmOnRight = popupInfo.confirmOnRight;
            return info;
        }

        /**
         * 白底竖排的条目列表，每条一个 TextView（有图标时图标在左）。
         */
        private View buildItems(final BasePopupView popupView, String[] items, int[] iconIds, final OnItemClickListener listener) {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            // items must not be null; its length sets the number of rows, and an empty array gives
            // an empty white list.
            for (int i = 0; i < items.length; i++) {
                // A final copy of the index for the click listener.
                final int position = i;
                final TextView itemView = new TextView(context);
                itemView.setText(items[i]);
                itemView.setTextColor(Color.BLACK);
                // The size is in sp, the default unit for TextView.
                itemView.setTextSize(16);
                itemView.setGravity(Gravity.CENTER);
                // 16dp at the sides and 14dp at the top and bottom, converted with the display
                // density.
                itemView.setPadding((int) (16 * density), (int) (14 * density), (int) (16 * density), (int) (14 * density));
                // Icons are optional per row: a shorter iconIds array or a 0 entry leaves that row
                // without an icon.
                if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                    itemView.setCompoundDrawablePadding((int) (8 * density));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the row's current text, and runs before any dismiss.
                            listener.onClick(position, itemView.getText().toString());
                        }
                        // Reads the popup's own copied options at click time, not the builder's.
                        if (popupView.popupInfo.autoDismiss) {
                            popupView.dismiss();
                        }
                    }
                });
                list.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return list;
        }
    }
}
