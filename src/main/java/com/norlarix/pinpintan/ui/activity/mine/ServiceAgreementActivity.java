/*
 * Shows a web page in a WebView, with a title chosen from the launch intent. The "type" extra, 0
 * by default, picks the page. Values 1 and 2 load fixed pages with the about-us and privacy
 * titles. Any other value loads the "content" extra as the address and shows the "title" extra as
 * the title.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.webview.WebViewHelper;

public class ServiceAgreementActivity extends TempMainActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private int pageType = 0;
    private String content;
    private String pageTitle;
    @OnClick({R.id.ivBack})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {
                finish();
                break;
            }
        }
    }
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_serviceagreement);
        // pageType, content and pageTitle are read here and used by both initViews and initTitle.
        // With no "type" extra, pageType is 0 and the default branches apply.
        pageType = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");
        pageTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        WebViewHelper webViewHelper = new WebViewHelper(webView, this);
        switch (pageType){
            case 1:
                webViewHelper.loadUrl("https://oss.app.example/sys/register/protocol/gywm.html");
                break;
            case 2:
                webViewHelper.loadUrl("https://oss.app.example/sys/register/protocol/yszc.html");
                break;
            default:
                // Types 0, 3 and any other unlisted value land here, so the caller must pass the
                // address as "content".
                webViewHelper.loadUrl(content);
                break;
        }
    }
    @Override
    protected void initTitle() {
        if(pageType == 1){
            tv_title.setText(getString(R.string.about_us));
        }else if(pageType == 2){
            tv_title.setText(getString(R.string.privacy_Rule));
        }else {
            tv_title.setText(pageTitle);
        }
    }

    @Override
    protected void initPresenter() {

    }

}
