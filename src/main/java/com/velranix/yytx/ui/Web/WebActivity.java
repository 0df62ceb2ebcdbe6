/*
 * In-app browser: init sets the bar title from the title extra, wires back and exit, and loads the
 * url extra in a WebView with JavaScript and DOM storage turned on. Links that are not http or
 * https go to the system through ACTION_VIEW instead of the WebView. The progress bar follows
 * loading and fades out at 100. Back steps through the WebView history first and closes the screen
 * only when no history is left, while the exit button closes it at once.
 */
package com.velranix.yytx.ui.Web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseActivity;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.utils.TextToast;

/**
 * 网页：打开url，标题为title
 */
public class WebActivity extends AbsBaseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.action_bar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar's back button follows the same path as the system back key, through the
                // override below.
                onBackPressed();
            }
        });
        findViewById(R.id.web_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressbar_web);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //非http/https链接交给系统打开
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 没有能打开此链接的应用
                    }
                    // Returns true in both cases, so the WebView does not load such a link itself,
                    // even when no app opens it.
                    return true;
                }
                // false lets the WebView load http and https links itself.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The visibility check makes the fade run once; after GONE, a later 100 only
                // updates the progress.
                if (newProgress == 100 && progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.startAnimation(AnimationUtils.loadAnimation(WebActivity.this, R.anim.anim_web_fading_out));
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The url is loaded last, after the clients and settings are in place, so the first page
        // already uses them.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDataOk(String tag, String data) {
    }

    @Override
    public void onDataError(String tag, HttpError error) {
    }

    @Override
    public void onNetworkDisconnected() {
        TextToast.longShow("网络异常，请检查网络设置");
    }
}
