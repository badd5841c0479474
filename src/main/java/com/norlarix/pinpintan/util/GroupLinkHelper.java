/*
 * Singleton that makes each "去设置" in a TextView's text a clickable accent-coloured link that opens
 * NonAuditMembersActivity for the given group. setLinkText builds an HTML anchor around the
 * keyword, parses it, and replaces each resulting URLSpan with a GroupLinkSpan and a colour span
 * over the same range. GroupLinkSpan dispatches on its href when clicked and draws without an
 * underline.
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
import com.norlarix.pinpintan.ui.activity.chat.NonAuditMembersActivity;

public class GroupLinkHelper {

    private static class SingletonHolder{
        @SuppressLint("StaticFieldLeak")
        private static final GroupLinkHelper INSTANCE = new GroupLinkHelper();
    }

    public static GroupLinkHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置TextView的字符串，其中的关键字“去设置”替换成超链接
     *
     * @param context 上下文
     * @param textView 处理的TextView
     * @param string 要处理的字符串
     * @param groupId 群聊id
     */
    public void setLinkText(Context context, TextView textView, String string, String groupId){
        String s = string;
        // The href carries the keyword text, and GroupLinkSpan.onClick switches on that text.
        s = s.replace("去设置", "<a href=\"去设置\">去设置</a>");
        // fromHtml produces a URLSpan per wrapped occurrence, and any other markup in the input
        // string is parsed too.
        textView.setText(Html.fromHtml(s));
        //链接文字不响应任何点击事件,记得要加这一句
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        //获取TextView的字符串
        CharSequence text = textView.getText();
        //如果不是Spannable，直接设置原字符串
        if (!(text instanceof Spannable)) {
            // A plain, unspanned result is set back as it is and the tap highlight is hidden.
            textView.setText(text);
            textView.setHighlightColor(Color.TRANSPARENT);
            return;
        }

        //处理超链接
        int end = text.length();
        Spannable spannable = (Spannable) textView.getText();
        URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Clearing spans removes the parsed URLSpans, so tapping no longer goes through URLSpan's
        // own URL handling.
        ssb.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            // The href from getURL decides the click action, so every occurrence behaves the same
            // way.
            GroupLinkHelper.GroupLinkSpan friendLinkSpan = new GroupLinkHelper.GroupLinkSpan(context, urlSpan.getURL(), groupId);
            ssb.setSpan(friendLinkSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span is what the user sees as the link colour over the clickable range.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent));
            ssb.setSpan(foregroundColorSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ssb);
        // The transparent highlight colour stops the tapped range from being shaded on touch.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 重写ClickableSpan的class
     */
    static
    class GroupLinkSpan extends ClickableSpan {
        private Context context;
        private String url;
        private Intent intent;
        private String groupId;

        public GroupLinkSpan(Context context, String url, String groupId) {
            this.context = context;
            this.url = url;
            this.groupId = groupId;
        }

        // 点击超链接事件
        @Override
        public void onClick(View widget) {
            //根据不同的url设置点击超链接后的相应操作
            switch (url){
                // Only this href is acted on; a span carrying any other href does nothing when
                // tapped.
                case "去设置":
                    intent = new Intent(context, NonAuditMembersActivity.class);
                    // The group id is passed under "group_id", a key different from the friend
                    // helper's "friendId".
                    intent.putExtra("group_id",groupId);
                    context.startActivity(intent);
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if(ds != null){
                // Uses the paint's link colour, with the explicit colour span layered over the
                // same range.
                ds.setColor(ds.linkColor);
                //去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }
    }

}
