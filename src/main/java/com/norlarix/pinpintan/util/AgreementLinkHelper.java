/*
 * Turns a string resource into a TextView whose two agreement phrases can be tapped.
 * setAgreementText wraps each phrase in an HTML anchor whose href is the phrase itself. applyLinks
 * parses that HTML and replaces every resulting URLSpan with a click span plus a colour span. A
 * tap then opens ServiceAgreementActivity with a type extra chosen from the href. The helper keeps
 * no per-call state, so the one shared instance serves any screen.
 */
package com.norlarix.pinpintan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.ui.activity.mine.ServiceAgreementActivity;

public class AgreementLinkHelper {
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private final static AgreementLinkHelper instance = new AgreementLinkHelper();
    }

    /**
     * The JVM initialises the holder class once, on the first call, so every caller gets the same
     * instance.
     */
    public static AgreementLinkHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void setAgreementText(Context context, TextView agreementText) {
        String source = context.getString(R.string.read_and_agree_agreement);
        // Each href equals its own phrase, so the URL later read back from the URLSpan is the key
        // the click handler switches on; every occurrence of either phrase in the resource is
        // wrapped.
        source = source.replace("用户协议", "<a href=\"用户协议\">用户协议</a>")
                .replace("隐私政策", "<a href=\"隐私政策\">隐私政策</a>");
        applyLinks(context, agreementText, source);
    }

    private void applyLinks(Context context, TextView view, String stringWithLinks) {
        // Html.fromHtml turns each anchor into a URLSpan over the phrase text, and
        // LinkMovementMethod is what routes taps on the text to ClickableSpans.
        view.setText(Html.fromHtml(stringWithLinks));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = view.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) view.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the characters and spans, then clearSpans drops them all, so only
            // the spans added in the loop remain; start and end offsets are still read from sp,
            // which keeps the originals.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                AgreementClickableSpan clickableSpan = new AgreementClickableSpan(context, url.getURL());
                // The click span covers exactly the anchor's range, and SPAN_EXCLUSIVE_EXCLUSIVE
                // stops it from growing when text is inserted at either edge.
                style.setSpan(clickableSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(style);
        } else {
            view.setText(text);
        }
        // A transparent highlight hides the tint the movement method draws over a pressed link.
        view.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Click target holding one anchor's href and the context used to start the activity.
     */
    static class AgreementClickableSpan extends ClickableSpan {
        private Context context;
        private String url;
        private Intent intent;

        public AgreementClickableSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // Only the two hrefs built in setAgreementText do anything: the first phrase starts
            // the activity with type 1, the second with type 2, and any other href is ignored.
            switch (url) {
                case "用户协议":
                    intent = new Intent(context, ServiceAgreementActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                    break;
                case "隐私政策":
                    intent = new Intent(context, ServiceAgreementActivity.class);
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                    break;
            }

        }

        /**
         * Sets the paint to its link colour and removes the underline and shadow, so the link
         * draws as coloured text only.
         */
        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            if (ds != null) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }
    }
}
