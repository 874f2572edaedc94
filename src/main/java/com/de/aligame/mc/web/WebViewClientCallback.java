/*
 * Routes JsBridgeWebview client events to a WebViewActivity. A page error shows a fixed toast,
 * logs the description and finishes the activity. A close request also finishes it. An open
 * request notifies the static WebViewActivity.webListener.
 */
package com.de.aligame.mc.web;

import alitvsdk.gt;

import com.taobao.api.internal.util.LogUtils;

class WebViewClientCallback implements JsBridgeWebview.IWebClientCallback {
    
    final WebViewActivity webViewActivity;
    
    WebViewClientCallback(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }
    
    @Override
    public void onWebClientError(String desc) {
        gt.a("网页有错误，自动退出");
        LogUtils.e("webclient", desc);
        webViewActivity.finish();
    }
    
    @Override
    public void onCloseWebview() {
        webViewActivity.finish();
    }
    
    @Override
    public void onOpenWebview() {
        // webListener is static and optional, so the open event is dropped when none is set.
        if (null != WebViewActivity.webListener)
            WebViewActivity.webListener.onWebOpen();
    }
    
}
