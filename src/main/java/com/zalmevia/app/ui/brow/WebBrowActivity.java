package com.zalmevia.app.ui.brow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

/**
 * 内置浏览器: shows one web page; links open in the same page, the toolbar shows the page title and
 * back steps through the page history before the screen closes.
 */
public class WebBrowActivity extends BaseActivity {

    private static final String EXTRA_URL = "extra_url";

    private WebView webView;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebBrowActivity.class);
        starter.putExtra(EXTRA_URL, url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_brow);
        baseInitToolbar(R.color.color_white, 0, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, 0, null);
        StatusBarFontHelper.setStatusBarMode(this, true);

        webView = findViewById(R.id.web_view);
        // banner and article pages are ordinary web pages, most of them need scripts
        webView.getSettings().setJavaScriptEnabled(true);
        // Links load here instead of leaving for the system browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setCenterTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
