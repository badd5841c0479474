/*
 * Turns a chat message's text into a TextView whose record links can be tapped. setLinkText wraps
 * each occurrence of recordUrl in an anchor whose href is that same text. applyLinks swaps every
 * URLSpan for a click span and a colorRed span. A click whose href matches the view-red-records
 * string resource posts an event carrying the serial number, message id and chat data to the
 * red_records LiveEventBus key. The click itself does not navigate; it only posts that event.
 */
package com.norlarix.pinpintan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.eventBus.RedRecordsLiveEventBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class RedRecordLinkHelper {
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private final static RedRecordLinkHelper instance = new RedRecordLinkHelper();
    }

    public static RedRecordLinkHelper getInstance() {
        // The holder class is initialised once, on the first call, so every caller shares one
        // instance.
        return InstanceHolder.instance;
    }

    public void setLinkText(Context context, TextView recordLinkTv, String content, String recordUrl, String serialNumber, String messageId, ChatBeanRealm data) {
        String source = content;
        // Every occurrence of recordUrl is wrapped, and the same text becomes the href that the
        // click span later compares with the string resource.
        source = source.replace(recordUrl, "<a href=\"" + recordUrl + "\">" + recordUrl + "</a>");
        applyLinks(context, recordLinkTv, source, serialNumber, messageId, data);
    }

    private void applyLinks(Context context, TextView view, String stringWithLinks, String serialNumber, String messageId, ChatBeanRealm data) {
        // fromHtml turns each anchor into a URLSpan, and LinkMovementMethod routes taps on the
        // text to ClickableSpans.
        view.setText(Html.fromHtml(stringWithLinks));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = view.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) view.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // Copying then clearing keeps the characters without any parsed spans; offsets are
            // still read from sp, which keeps the originals.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                // Every span gets the same serialNumber, messageId and data, so all links in one
                // message post the same payload.
                RedRecordClickableSpan clickableSpan = new RedRecordClickableSpan(context, url.getURL(), serialNumber, messageId, data);
                style.setSpan(clickableSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorRed)), sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(style);
        } else {
            view.setText(text);
        }
        // A transparent highlight hides the tint on a pressed link.
        view.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Click span holding the message details to forward; each field is set once per link.
     */
    static class RedRecordClickableSpan extends ClickableSpan {
        private final Context context;
        private final String keyword;
        private final String serialNumber;
        private final String messageId;
        private final ChatBeanRealm data;

        public RedRecordClickableSpan(Context context, String keyword, String serialNumber, String messageId, ChatBeanRealm data) {
            this.context = context;
            this.keyword = keyword;
            this.serialNumber = serialNumber;
            this.messageId = messageId;
            this.data = data;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Only an href that StringUtils.isEqual matches to the resource string posts the
            // event; any other link is drawn red but does nothing on click.
            if (StringUtils.isEqual(context.getString(R.string.string_view_red_records), keyword)) {
                RedRecordsLiveEventBean redRecordsLiveEventBean = new RedRecordsLiveEventBean();
                redRecordsLiveEventBean.setSerialNumber(serialNumber);
                redRecordsLiveEventBean.setMessageId(messageId);
                redRecordsLiveEventBean.setData(data);
                // Posted under the red_records key with type RedRecordsLiveEventBean; only
                // observers of that key receive it.
                LiveEventBus.get("red_records", RedRecordsLiveEventBean.class).post(redRecordsLiveEventBean);
            }
        }

        /**
         * Keeps the paint's link colour and removes the underline and shadow.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {// override updateDrawState
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
}
