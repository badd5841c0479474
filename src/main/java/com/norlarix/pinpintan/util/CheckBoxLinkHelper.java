/*
 * Lazily held singleton that turns each occurrence of a keyword in a CheckBox label into a tinted
 * clickable range. The range is built from the given Intent. The text goes through Html.fromHtml
 * to get URLSpans, then is rebuilt with those spans swapped for IntentLinkHelper.IntentLinkSpan
 * plus a colour span.
 */
package com.norlarix.pinpintan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.norlarix.pinpintan.R;

public class CheckBoxLinkHelper {

    private static class SingletonHolder{
        @SuppressLint("StaticFieldLeak")
        private static final CheckBoxLinkHelper INSTANCE = new CheckBoxLinkHelper();
    }

    /**
     * The holder class is loaded on first call, so the instance is created lazily without explicit
     * locking.
     */
    public static CheckBoxLinkHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置CheckBox的字符串，其中的关键字替换成超链接
     *
     * @param context 上下文
     * @param checkBox 处理的checkBox
     * @param string 要处理的字符串
     * @param keyWord 关键字
     * @param intent 超链接跳转intent
     */
    public void setCheckBoxLink(Context context, CheckBox checkBox, String string, String keyWord, Intent intent){
        // Uses the colorAccent resource as the link colour.
        setCheckBoxLinkWithColor(context, checkBox, string, keyWord, R.color.colorAccent, intent);
    }

    public void setCheckBoxLinkWithColor(Context context, CheckBox checkBox, String string, String keyWord, int color, Intent intent){
        String s = string;
        // Every occurrence is wrapped, and each one becomes its own link; the keyword doubles as
        // the href text. The whole string is parsed as HTML, so any markup already in it is
        // interpreted too.
        s = s.replace(keyWord, "<a href=\"" + keyWord + "\">" + keyWord + "</a>");
        checkBox.setText(Html.fromHtml(s));
        //链接文字不响应任何点击事件,记得要加这一句
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());

        //获取CheckBox的字符串
        CharSequence text = checkBox.getText();
        //如果不是Spannable，直接设置原字符串
        if (!(text instanceof Spannable)) {
            // Without spans there is nothing to rewrite, so the text is only re-set and the click
            // highlight hidden.
            checkBox.setText(text);
            checkBox.setHighlightColor(Color.TRANSPARENT);
            return;
        }

        //处理超链接
        int end = text.length();
        Spannable spannable = (Spannable) checkBox.getText();
        URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Dropping the URLSpans means a click no longer opens the href as a URL; only the spans
        // added below remain.
        ssb.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            IntentLinkHelper.IntentLinkSpan intentLinkSpan = new IntentLinkHelper.IntentLinkSpan(context, intent);
            ssb.setSpan(intentLinkSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // color is a resource id, resolved through ContextCompat here, not a packed ARGB
            // value.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, color));
            ssb.setSpan(foregroundColorSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        checkBox.setText(ssb);
        // A transparent highlight stops the whole label from flashing when a link range is tapped.
        checkBox.setHighlightColor(Color.TRANSPARENT);
    }
}
