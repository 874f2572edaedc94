/*
 * Robolectric tests that open WebViewActivity on a URL and drive its JsBridgeWebview by hand. They
 * call the WebViewClient callbacks and the bridge object themselves, then check the activity,
 * toasts, logs, the evaluated JavaScript and what reaches as.a() and McPvpManager.a().
 */
package com.de.aligame.mc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import alitvsdk.as;

import com.de.aligame.mc.pvp.McPvpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "https://pvp.example/match.html";

    private WebViewActivity activity;
    private JsBridgeWebview webview;

    @Before
    public void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).setData(Uri.parse(URL));
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // setContentView made the webview the content frame's only child.
        webview = (JsBridgeWebview) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private JsBridgeInterface bridge() {
        // The object registered with addJavascriptInterface under JsBridge, called as page script
        // would call it.
        return (JsBridgeInterface) shadowOf(webview).getJavascriptInterface(JsBridgeWebview.JS_BRIDGE_NAME);
    }

    @Test
    public void pageOpensAndTellsWebListener() {
        final boolean[] opened = {false};
        // webListener is static, so it stays set for later tests in the same process.
        WebViewActivity.webListener = new WebViewActivity.IWebListener() {
            @Override
            public void onWebOpen() {
                opened[0] = true;
            }
        };
        assertEquals(URL, shadowOf(webview).getLastLoadedUrl());
        assertTrue(webview.getSettings().getJavaScriptEnabled());
        // Reporting page-finished is what tells webListener the page opened; the activity stays
        // open.
        shadowOf(webview).getWebViewClient().onPageFinished(webview, URL);
        assertTrue(opened[0]);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loadErrorToastsLogsAndFinishes() {
        WebViewClient client = shadowOf(webview).getWebViewClient();
        client.onReceivedError(webview, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        // Idled so the posted toast shows; the error toasts, logs the description under the
        // webclient tag and finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网页有错误，自动退出", ShadowToast.getTextOfLatestToast());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowLog.getLogsForTag("webclient").get(0).msg);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageCallsReachTheSdk() {
        bridge().getToken();
        // callJsAsync posts its script, so the looper must run before it is evaluated; with no
        // token the page gets setToken(null).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("setToken(null)", shadowOf(webview).getLastEvaluatedJavascript());

        bridge().showToast("hi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        bridge().login();
        // The test reads the newest entry of as.a().requests after login and expects 200.
        assertEquals(Integer.valueOf(200), as.a().requests.get(as.a().requests.size() - 1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeWebviewFinishes() {
        bridge().closeWebview();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pvpCallsCloseAndReachPvpManager() {
        // Cleared first so actions from earlier tests do not count.
        McPvpManager.a().actions.clear();
        bridge().pvpPlayer1Start();
        // Only pvpPlayer1Start is checked to close the page; the rest are checked by the order of
        // recorded actions.
        assertTrue(activity.isFinishing());
        bridge().pvpPlayer2Start();
        bridge().pvpRestart();
        bridge().pvpExit();
        bridge().pvpWinnerAction("p1", "p2");
        assertEquals(Arrays.asList("player1Start", "player2Start", "restart", "exit", "winner p1 p2"), McPvpManager.a().actions);
    }
}
