package com.bradedex.demand;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the EULA or privacy page that BradedexRealize.showWbeView chose.
 */
public class TheLawWebview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(BradedexRealize.getUrl());
    }
}
