/*
 * Exposes methods to JavaScript running in a JsBridgeWebview through @JavascriptInterface. Each
 * call forwards either to the webview, to helper classes or to the object returned by
 * McPvpManager.a(). Every pvp method first closes the webview and then calls the manager.
 */
package com.de.aligame.mc.web;

import alitvsdk.as;
import alitvsdk.bh;
import alitvsdk.gt;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.de.aligame.mc.pvp.McPvpManager;

public class JsBridgeInterface {

    private JsBridgeWebview jsBridgeWebview;
    
    /**
     * The context is not stored; only the webview is kept.
     */
    public JsBridgeInterface(Context context, JsBridgeWebview webview) {
        this.jsBridgeWebview = webview;
    }
    
    /**
     * JS调用关闭WebView
     */
    @JavascriptInterface
    public void closeWebview() {
        if (null != jsBridgeWebview)
            jsBridgeWebview.onCloseWebview();
    }
    
    /**
     * JS调用异步获取Token
     */
    @JavascriptInterface
    public void getToken() {
        // The token is returned to the page asynchronously as the argument of the JavaScript
        // function setToken, not as this method's return value.
        if (null != jsBridgeWebview) {
            jsBridgeWebview.callJsAsync("setToken", bh.a().c());
        }
    }
    
    /**
     * 显示Toast
     */
    @JavascriptInterface
    public void showToast(String msg) {
        gt.a(msg);
    }
    
    /**
     * JS调用登录
     */
    @JavascriptInterface
    public void login() {
        as.a().a(200);
    }
    
    @JavascriptInterface
    public void pvpExit() {
        // closeWebview does nothing when the webview is null, but the manager call still runs.
        closeWebview();
        McPvpManager.a().f();
    }
    
    @JavascriptInterface
    public void pvpPlayer1Start() {
        closeWebview();
        McPvpManager.a().c();
    }
    
    @JavascriptInterface
    public void pvpPlayer2Start() {
        closeWebview();
        McPvpManager.a().d();
    }
    
    @JavascriptInterface
    public void pvpRestart() {
        closeWebview();
        McPvpManager.a().e();
    }
    
    @JavascriptInterface
    public void pvpWinnerAction(String playerIdentity, String opponent) {
        closeWebview();
        McPvpManager.a().a(playerIdentity, opponent);
    }
    
}
