package com.de.aligame.mc.web;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the page whose URL the starting Intent carries as its data.
 */
public class WebViewActivity extends Activity {

    public interface IWebListener {
        void onWebOpen();
    }

    /** Set by whoever opens the page; told once the page has opened. */
    public static IWebListener webListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsBridgeWebview webview = new JsBridgeWebview(this);
        webview.setWebClientCallback(new WebViewClientCallback(this));
        setContentView(webview);
        webview.loadUrl(getIntent().getDataString());
    }
}
