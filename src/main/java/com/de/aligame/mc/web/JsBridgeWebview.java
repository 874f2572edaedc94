/*
 * A WebView that runs page JavaScript and exposes a JsBridgeInterface to it under JsBridge. It
 * forwards page-finished, load errors and close requests to one IWebClientCallback, and
 * callJsAsync calls back into the page.
 */
package com.de.aligame.mc.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public class JsBridgeWebview extends WebView {

    /** The name under which the page's JavaScript finds JsBridgeInterface. */
    public static final String JS_BRIDGE_NAME = "JsBridge";

    public interface IWebClientCallback {
        void onWebClientError(String desc);

        void onCloseWebview();

        void onOpenWebview();
    }

    private IWebClientCallback webClientCallback;

    public JsBridgeWebview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridgeInterface(context, this), JS_BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // setWebClientCallback must run before the first page event: the client calls the
                // callback without a null check.
                webClientCallback.onOpenWebview();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webClientCallback.onWebClientError(description);
            }
        });
    }

    public void setWebClientCallback(IWebClientCallback callback) {
        this.webClientCallback = callback;
    }

    public void onCloseWebview() {
        webClientCallback.onCloseWebview();
    }

    /**
     * Calls the page's JavaScript function with arg (a JS string, or null) on the UI thread.
     */
    public void callJsAsync(String function, String arg) {
        // E.g. setToken with null gives setToken(null), and with abc gives setToken("abc");
        // JSONObject.quote escapes quotes and backslashes inside the argument.
        final String script = function + "(" + (arg == null ? "null" : JSONObject.quote(arg)) + ")";
        // post moves evaluation onto the UI thread, which evaluateJavascript needs; JavaScript
        // interface methods are called on another thread.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }
}
