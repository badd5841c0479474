/*
 * Collects status bar settings in fields through chained setters and writes them to the activity's
 * window only when init runs, so nothing changes before init, and calling init again re-applies
 * the current fields. init sets the bar colour scaled by alpha, the layout and light-status flags,
 * fitsSystemWindows on a root view, extra top padding on a title view, and the alpha of a
 * background view's drawable. getStatusBarHeight is static, used by init and usable without an
 * instance.
 */
package com.lf.tempcore.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏设置: collects the settings of one activity's status bar with fluent calls and applies
 * them to its window in {@link #init()}:
 * <pre>
 * StatusBarHelper.with(activity).statusBarColor(R.color.red).fitsSystemWindows(true).init();
 * </pre>
 * A transparent bar lets the content draw under it; {@link #titleBar(int)} then moves a title view
 * down by the bar's height. Colours are colour resource ids.
 */
public class StatusBarHelper {

    private final Activity activity;
    private int colorRes;
    private boolean transparent;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private int rootViewId;
    private int titleBarId;
    private View backgroundView;
    /**
     * Defaults to fully opaque; init scales both the bar colour's alpha and the background
     * drawable's alpha by it.
     */
    private float alpha = 1f;
    private String tag;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /**
     * 状态栏高度 (px)
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is not found, which leads to the fallback below.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        // Fallback of 24dp converted to px and rounded: at density 3 this is 72 + 0.5, cast to 72.
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 状态栏颜色 (colour resource)
     */
    public StatusBarHelper statusBarColor(int colorRes) {
        this.colorRes = colorRes;
        // Choosing a colour clears an earlier setTransparent, and setTransparent makes init ignore
        // colorRes, so whichever is called last wins.
        this.transparent = false;
        return this;
    }

    /**
     * 透明状态栏, the content is laid out under it
     */
    public StatusBarHelper setTransparent() {
        this.transparent = true;
        return this;
    }

    /**
     * 深色 (dark) icons and text on the bar, for a light bar colour
     */
    public StatusBarHelper setDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /**
     * Dark icons when the given colour (resource) is dark, light ones otherwise.
     */
    public StatusBarHelper setStatusBarTextColor(int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        // Perceived brightness on a 0..1 scale: pure white gives 1.0, pure red about 0.299, and
        // grey 0x33 in each channel gives 0.2, which is below 0.5 and sets darkFont to true.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        this.darkFont = luminance < 0.5;
        return this;
    }

    /**
     * Whether the root view leaves room for the bar (fitsSystemWindows)
     */
    public StatusBarHelper fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /**
     * The view fitsSystemWindows applies to (default: the first child of the content view)
     */
    public StatusBarHelper setRootViewId(int viewId) {
        this.rootViewId = viewId;
        return this;
    }

    /**
     * A title view moved down by the bar height, for a bar drawn over the content
     */
    public StatusBarHelper titleBar(int viewId) {
        this.titleBarId = viewId;
        return this;
    }

    /**
     * A view whose background fades with the bar colour, see {@link #setAlpha(float)}
     */
    public StatusBarHelper setBackgroundView(View view) {
        this.backgroundView = view;
        return this;
    }

    /**
     * Opacity of the bar colour and of the background view, 0 to 1
     */
    public StatusBarHelper setAlpha(float alpha) {
        // Clamped so 1.5 becomes 1 and -0.2 becomes 0.
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    /**
     * 标记 this setting by a name
     */
    public StatusBarHelper addTag(String tag) {
        this.tag = tag;
        return this;
    }


    /**
     * 应用到窗口
     */
    public void init() {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with translucent status cleared and system bar
        // backgrounds drawn by the window, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Both a transparent setting and an unset colour (resource id 0) give Color.TRANSPARENT,
        // whose alpha is 0, so the scaling below keeps it transparent.
        int color = transparent || colorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(activity, colorRes);
        // The colour's own alpha is scaled, not replaced: an opaque colour at alpha 0.5 gives 255
        // × 0.5 = 127.5, rounded to 128.
        int alphaByte = Math.round(Color.alpha(color) * alpha);
        window.setStatusBarColor(Color.argb(alphaByte, Color.red(color), Color.green(color), Color.blue(color)));

        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Content is laid out under the bar when the bar is transparent or the root does not fit
        // system windows; otherwise only the fullscreen layout flag is removed, and LAYOUT_STABLE
        // from an earlier init stays.
        if (transparent || !fitsSystemWindows) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // The light status bar flag exists from API 23; on older versions darkFont has no effect.
        if (Build.VERSION.SDK_INT >= 23) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);

        // Without an explicit id the root is the top view of the activity's own layout; if there
        // is none, fitsSystemWindows is not applied.
        View root = rootViewId != 0 ? activity.findViewById(rootViewId) : firstContentChild();
        if (root != null) {
            root.setFitsSystemWindows(fitsSystemWindows);
        }
        if (titleBarId != 0) {
            View title = activity.findViewById(titleBarId);
            // The padding is added once per view, however often init runs.
            if (title != null && title.getTag(titleBarId) == null) {
                // The tag is keyed by the title's own view id and marks the view as already
                // padded.
                title.setTag(titleBarId, Boolean.TRUE);
                title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + getStatusBarHeight(activity),
                        title.getPaddingRight(), title.getPaddingBottom());
                ViewGroup.LayoutParams params = title.getLayoutParams();
                // Only a fixed height grows by the bar height, so the added padding does not
                // squeeze the content; MATCH_PARENT and WRAP_CONTENT are negative and are left
                // alone.
                if (params != null && params.height > 0) {
                    params.height += getStatusBarHeight(activity);
                    title.setLayoutParams(params);
                }
            }
        }
        if (backgroundView != null && backgroundView.getBackground() != null) {
            // mutate gives this view its own drawable state, so the alpha change does not reach
            // other views sharing the same drawable.
            Drawable background = backgroundView.getBackground().mutate();
            // On the drawable's 0..255 scale, alpha 0.5 becomes 128.
            background.setAlpha(Math.round(alpha * 255));
        }
    }

    private View firstContentChild() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }
}
