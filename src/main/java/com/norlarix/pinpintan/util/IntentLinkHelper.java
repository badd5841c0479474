/*
 * Turns each occurrence of a keyword in a TextView's text into a coloured, underlined link that
 * starts a given Intent when tapped. The keyword is wrapped in an HTML anchor and parsed with
 * Html.fromHtml. Each resulting URLSpan range is then re-styled on a copy whose spans were all
 * cleared, so only these keyword spans remain. One shared instance is handed out through a holder
 * class that creates it on first use.
 */
package com.norlarix.pinpintan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class IntentLinkHelper {

    public static IntentLinkHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setLinkText(Context context, TextView textView, String content, String contentKeywords, int specialContentColor, Intent intent) {
        // Plain String.replace, so every occurrence is linked. The whole content is parsed as
        // HTML, so markup already in it is interpreted, and its styling is then dropped by
        // clearSpans below.
        String htmlStr = content.replace(contentKeywords, "<a href=\"" + contentKeywords + "\">" + contentKeywords + "</a>");
        textView.setText(Html.fromHtml(htmlStr));
        textView.setMovementMethod(LinkMovementMethod.getInstance());


        CharSequence spanned = textView.getText();

        if (spanned instanceof Spannable) {

            int end = spanned.length();

            Spannable spannable = (Spannable) textView.getText();

            // Ranges are read from the original spannable because the copy loses all its spans at
            // clearSpans.
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder style = new SpannableStringBuilder(spanned);

            //清除所有希望之内的超链接设置
            style.clearSpans();

            //需要处理的特定文本颜色和点击动作
            for (URLSpan urlSpan : urlSpans) {

                //设置我们自己的超链接点击事件
                style.setSpan(new IntentLinkSpan(context, intent), spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                style.setSpan(new UnderlineSpan(), // 下划线
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        0);

                //给htm设置颜色
                style.setSpan(
                        new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, specialContentColor)),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(style);

        } else {
            textView.setText(spanned);
        }

        // A transparent highlight colour hides the background that LinkMovementMethod draws over a
        // tapped link.
        textView.setHighlightColor(0);

    }

   static class IntentLinkSpan extends ClickableSpan {

        private final Context context;
        private final Intent intent;

        public IntentLinkSpan(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void onClick(View widget) {
            // A null intent leaves the link styled but makes a tap do nothing.
            if (intent == null) {
                return;
            }
            //start activity by context
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            //设置 超链接 字体颜色
            paint.setColor(paint.linkColor);
            // The separate UnderlineSpan and ForegroundColorSpan added in setLinkText supply the
            // visible styling of the link.
            paint.setUnderlineText(false);//去掉下划线
            paint.clearShadowLayer();
        }
    }

    //单例持有类
    static private class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final IntentLinkHelper INSTANCE = new IntentLinkHelper();
    }


}
