/*
 * Singleton that makes every "去添加" in a TextView's text a clickable, accent-coloured link that
 * opens FriendInfoActivity for the given friend id. setLinkText wraps the keyword in an anchor and
 * parses it with Html.fromHtml. It then swaps the resulting URLSpans for FriendLinkSpan instances,
 * whose onClick matches the href and starts the activity. FriendLinkSpan also drops the underline
 * when drawn.
 */
package com.norlarix.pinpintan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.ui.activity.chat.FriendInfoActivity;

public class FriendLinkHelper {

    private static class SingletonHolder{
        @SuppressLint("StaticFieldLeak")
        private static final FriendLinkHelper INSTANCE = new FriendLinkHelper();
    }

    public static FriendLinkHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置TextView的字符串，其中的关键字“去添加”替换成超链接
     *
     * @param context 上下文
     * @param textView 处理的TextView
     * @param string 要处理的字符串
     * @param friendId 好友id
     */
    public void setLinkText(Context context, TextView textView, String string, String friendId){
        String s = string;
        // The anchor's href is the keyword itself, which FriendLinkSpan.onClick later matches to
        // pick its action.
        s = s.replace("去添加", "<a href=\"去添加\">去添加</a>");
        // Parsing yields one URLSpan per occurrence of the keyword; other HTML in the input is
        // interpreted as well.
        textView.setText(Html.fromHtml(s));
        //链接文字不响应任何点击事件,记得要加这一句
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        //获取TextView的字符串
        CharSequence text = textView.getText();
        //如果不是Spannable，直接设置原字符串
        if (!(text instanceof Spannable)) {
            // Without spans, the text is only re-set and the click highlight hidden.
            textView.setText(text);
            textView.setHighlightColor(Color.TRANSPARENT);
            return;
        }

        //处理超链接
        int end = text.length();
        Spannable spannable = (Spannable) textView.getText();
        URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // clearSpans removes the original URLSpans so the default URL handling does not run
        // alongside the custom span.
        ssb.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            // Passes the href from the parsed span, so the click behaviour is chosen by that text
            // rather than by the span's position.
            FriendLinkHelper.FriendLinkSpan friendLinkSpan = new FriendLinkHelper.FriendLinkSpan(context, urlSpan.getURL(), friendId);
            ssb.setSpan(friendLinkSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Applies the accent colour explicitly over the same range as the clickable span.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent));
            ssb.setSpan(foregroundColorSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ssb);
        // Transparent highlight avoids a coloured flash over the tapped range.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 重写ClickableSpan的class
     */
    static
    class FriendLinkSpan extends ClickableSpan {
        private Context context;
        private String url;
        private Intent intent;
        private String friendId;

        public FriendLinkSpan(Context context, String url, String friendId) {
            this.context = context;
            this.url = url;
            this.friendId = friendId;
        }

        // 点击超链接事件
        @Override
        public void onClick(View widget) {
            //根据不同的url设置点击超链接后的相应操作
            switch (url){
                // Only this href does anything; any other href falls through the switch and the
                // click is ignored.
                case "去添加":
                    intent = new Intent(context, FriendInfoActivity.class);
                    // The id travels under the extra key "friendId", which the receiving activity
                    // must read by that same key.
                    intent.putExtra("friendId",friendId);
                    context.startActivity(intent);
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if(ds != null){
                // Paints with the TextPaint's link colour; the ForegroundColorSpan set over the
                // same range supplies the visible colour.
                ds.setColor(ds.linkColor);
                //去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }
    }

}
