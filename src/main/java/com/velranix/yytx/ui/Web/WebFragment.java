/*
 * Hosts an in-app browser. init makes the back button walk page history, sends non-web links to
 * other apps, forwards load progress to onWebLoading, turns on JavaScript and DOM storage, and
 * then loads the static url. The url field is shared by all instances and is reassigned right
 * after each load. The first fragment therefore opens the first address, and later ones open the
 * second unless a caller sets url before init runs.
 */
package com.velranix.yytx.ui.Web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseFragment;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.ui.MainActivity;

public class WebFragment extends AbsBaseFragment{
    public static final String KEY_URL = "url";
    private WebView webView;
    private Animation animation;
    public static String url="http://www.hao123.com";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }
    @Override
    public void init(View root) {
        root.findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through page history first. Only when no history is left does it ask
                // MainActivity to remove this fragment, so the host activity has to be a
                // MainActivity.
                if(webView.canGoBack()){
                    webView.goBack();
                }else {
                    MainActivity activity=(MainActivity)getActivity();
                    activity.DestoryWebFragment();
                }
            }
        });
        webView = (WebView) root.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //非http/https链接交给系统打开
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 没有能打开此链接的应用
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100 and is passed to onWebLoading, which is an empty
                // hook.
                onWebLoading(newProgress);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置JS操作,默认为false.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口,默认为false
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_web_fading_out);
        webView.loadUrl(url);
        // This runs after loadUrl, so the new address only affects fragments initialised after
        // this one.
        url = "http://www.baidu.com";
    }
    public void onWebLoading(int newProgress){

    }
    public void LoadUrl(){

    }
    @Override
    public void onDataOk(String tag, String result) {
    }
    @Override
    public void onDataError(String tag, HttpError error) {
    }

}
