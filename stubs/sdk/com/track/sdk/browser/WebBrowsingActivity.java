package com.track.sdk.browser;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.track.sdk.utils.LogUtils;

/**
 * Stand-in for the tracking SDK's web page, run inside the app's host activity (the proxy): it
 * shows the URL of the host's intent extra "url" in a WebView.
 */
public class WebBrowsingActivity {

    private Activity mProxy;

    public void setProxy(Activity proxy) {
        mProxy = proxy;
        LogUtils.call("setProxy", proxy.getClass().getName());
    }

    public void onCreate(Bundle savedInstanceState) {
        String url = mProxy.getIntent().getStringExtra("url");
        LogUtils.call("browser onCreate", url);
        WebView webView = new WebView(mProxy);
        mProxy.setContentView(webView);
        webView.loadUrl(url);
    }

    public void onResume() {
        LogUtils.call("browser onResume");
    }

    public void onPause() {
        LogUtils.call("browser onPause");
    }

    public void onStop() {
        LogUtils.call("browser onStop");
    }

    public void onDestroy() {
        LogUtils.call("browser onDestroy");
    }
}
