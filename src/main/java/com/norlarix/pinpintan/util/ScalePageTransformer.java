package com.norlarix.pinpintan.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager transformer that shrinks off-centre pages to no less than 85% and fades them toward
 * 60% opacity. Example: position 0.1 gives scale max(0.85, 0.9) = 0.9 and alpha 0.6 + 0.4 × (0.05
 * / 0.15) ≈ 0.73. Position 0.5 or beyond gives scale 0.85 and alpha 0.6.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position >= -1 || position <= 1) {
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));

            float vertMargin = page.getHeight() * (1 - scaleFactor) / 2;
            float horzMargin = page.getWidth() * (1 - scaleFactor) / 2;

            page.setPivotY(0.5f * page.getHeight());
            page.setPivotX(0.5f * page.getWidth());
            if (position < 0) {

                // The translation moves the page toward the centre by its horizontal shrink
                // margin, less half the vertical one.
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            page.setAlpha(0.6f + (1 - 0.6f) * ((scaleFactor - 0.85f) / (1 - 0.85f)));
        }
    }
}
