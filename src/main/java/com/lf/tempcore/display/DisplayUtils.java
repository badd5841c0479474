/*
 * Static helpers that read the display metrics of the given context; setImageSize combines the
 * screen width with dp2px to size grid cells.
 */
package com.lf.tempcore.display;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸工具: dp/px conversion, the screen width and the cell size of a two-column grid.
 */
public class DisplayUtils {

    /**
     * Gap around and between the cells of a two-column grid, in dp
     */
    private static final float GRID_SPACING_DP = 8f;

    public static float dp2px(Context context, float dp) {
        // The +0.5 makes a later truncation to int round to nearest: 3 dp at density 2.625 is
        // 7.875, which becomes 8.375 and truncates to 8.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕宽度 (px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Makes an image of a two-column grid square and as wide as its column: half of the screen
     * width less the gaps on both sides and between the columns.
     */
    public static void setImageSize(Context context, View view) {
        // Three gaps are subtracted. At 1080 px and density 3 each gap is 24.5 px, so (1080 -
        // 73.5) / 2 gives a 503 px side.
        int side = (int) ((getScreenWidth(context) - 3 * dp2px(context, GRID_SPACING_DP)) / 2);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(side, side);
        } else {
            params.width = side;
            params.height = side;
        }
        view.setLayoutParams(params);
    }
}
