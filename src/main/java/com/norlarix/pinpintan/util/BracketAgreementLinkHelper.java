/*
 * Makes the two bracketed agreement titles in a login string resource tappable in a TextView.
 * setAgreementText wraps each bracketed title in an anchor whose href is the bare title.
 * applyLinks parses the HTML and swaps every URLSpan for a click span and a mainDarkColor span. A
 * tap starts ServiceAgreementActivity with a type extra picked from the href. Apart from its one
 * shared instance, the helper holds no state.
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

public class BracketAgreementLinkHelper {
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private final static BracketAgreementLinkHelper instance = new BracketAgreementLinkHelper();
    }

    /**
     * The holder class is initialised once, on the first call, so every caller shares one
     * instance.
     */
    public static BracketAgreementLinkHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void setAgreementText(Context context, TextView bracketAgreementText) {
        String source = context.getString(R.string.login_account_bracket_agreement);
        // The brackets stay in the visible link text while the href drops them, so the click
        // handler matches on the bare title; the colour span made from the font tag is among those
        // removed by clearSpans in applyLinks, so both titles end up in mainDarkColor.
        source = source.replace("《用户协议》", "<font color=\"#FF9800\"><a href=\"用户协议\">《用户协议》</a></font>")
                .replace("《隐私政策》", "<a href=\"隐私政策\">《隐私政策》</a>");
        applyLinks(context, bracketAgreementText, source);
    }

    private void applyLinks(Context context, TextView view, String stringWithLinks) {
        // fromHtml produces one URLSpan per anchor, and the link movement method routes taps to
        // ClickableSpans.
        view.setText(Html.fromHtml(stringWithLinks));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = view.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) view.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // Copying and then clearing keeps the characters but none of the parsed spans; the
            // offsets used below come from sp, which still holds the originals.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                BracketAgreementClickableSpan clickableSpan = new BracketAgreementClickableSpan(context, url.getURL());
                style.setSpan(clickableSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Both spans share the anchor's exact range and are exclusive at both ends, so
                // text inserted at a boundary is not linked.
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainDarkColor)), sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(style);
        } else {
            view.setText(text);
        }
        // A transparent highlight removes the tint shown on a pressed link.
        view.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Holds one anchor's href and the context to launch the activity from.
     */
    static class BracketAgreementClickableSpan extends ClickableSpan {
        private Context context;
        private String  url;
        private Intent intent;

        public BracketAgreementClickableSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // The titles map to type 1 and type 2 in the order they are wrapped above; an href
            // matching neither does nothing.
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
         * Keeps only the link colour on the paint and removes underline and shadow.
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
