/*
 * Robolectric tests that call MsgPraser's static entry points as the native game would and check
 * what reaches the game. Each notification MyJniHelper sends is captured in
 * ShadowMyJniHelper.received as a name and JSON pair. Every test first starts MainActivity from
 * the launcher intent, which sets MyJniHelper.mActivity and MainActivity.mWeChatApi. The payment
 * tests pick the next answer with PayTask.answerWith and AliTvSdk.answerWith, and the @After
 * method restores the defaults after each test. The WeChat test reads requests back from the
 * Intents the SDK starts.
 */
package com.brirolor.pushbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.de.aligame.api.AliTvSdk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MsgPraserTest {
    private Application app;
    private MainActivity activity;

    @Before
    public void startMainActivity() {
        // Cleared first so a notification left over from an earlier test is not read as this
        // one's.
        ShadowMyJniHelper.received.clear();
        app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs onCreate, which is where mActivity and mWeChatApi get set.
        activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @After
    public void resetStandIns() {
        // 6001 is Alipay's cancelled status, which the payment test expects as result -1 when it
        // sets no answer.
        PayTask.answerWith("6001");
        AliTvSdk.answerWith(AliTvSdk.CANCEL, null);
    }

    /** The next notification the native game receives, once the UI thread has run what was posted. */
    private JSONObject received(String name) throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round.
        // Alipay's result is posted with runOnUiThread from a worker thread, so it only arrives
        // once the looper runs. If nothing comes, remove(0) throws and the test fails.
        for (int i = 0; i < 500 && ShadowMyJniHelper.received.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String[] notification = ShadowMyJniHelper.received.remove(0);
        assertEquals(name, notification[0]);
        // Values are JSON strings, since MyJniHelper builds the JSON from a Map<String,String>;
        // hence quantity 2 reads back as "2".
        return new JSONObject(notification[1]);
    }

    @Test
    public void startSetsActivityAndWeChatApi() {
        assertSame(activity, MyJniHelper.mActivity);
        assertNotNull(MainActivity.mWeChatApi);
    }

    @Test
    public void alertAnswersOkAndCancel() throws Exception {
        // Arguments are title, message, positive and negative button text, as the assertions below
        // show.
        MsgPraser.showAlertCall("Quit?", "Leave the level?", "Yes", "No");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Quit?", shadowOf(dialog).getTitle().toString());
        assertEquals("Leave the level?", shadowOf(dialog).getMessage().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Positive answers result 1 and closes the dialog; negative, below, answers 0.
        assertEquals("1", received("ALERT_SHOW").getString("result"));
        assertFalse(dialog.isShowing());

        MsgPraser.showAlertCall("Quit?", "Leave the level?", "Yes", "No");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("0", received("ALERT_SHOW").getString("result"));
    }

    @Test
    public void aliMobPayAnswersUnpaidPaidAndFailed() throws Exception {
        // With the default cancel answer the result is -1; channel, quantity 2 and product id pass
        // through to the notification.
        MsgPraser.showAliMobPayView("out_trade_no=A1&total_fee=6.00", "coins60", 2);
        JSONObject pay = received("PAY_CALLBACK");
        assertEquals("-1", pay.getString("result"));
        assertEquals("alimobpay", pay.getString("channel"));
        assertEquals("2", pay.getString("quantity"));
        assertEquals("coins60", pay.getString("productId"));

        PayTask.answerWith("9000");
        MsgPraser.showAliMobPayView("out_trade_no=A2&total_fee=6.00", "coins60", 1);
        assertEquals("1", received("PAY_CALLBACK").getString("result"));

        // 4000 is neither paid (9000) nor cancelled (6001), so it lands on the error branch and
        // answers 0.
        PayTask.answerWith("4000");
        MsgPraser.showAliMobPayView("out_trade_no=A3&total_fee=6.00", "coins60", 1);
        assertEquals("0", received("PAY_CALLBACK").getString("result"));
    }

    @Test
    public void aliTvPayAnswersUnpaidAndFailedWithMessage() throws Exception {
        MsgPraser.showAliTVPayView("60 coins", "T42", "6.00", "coins60", 1);
        JSONObject pay = received("PAY_CALLBACK");
        assertEquals("-1", pay.getString("result"));
        assertEquals("alitvpay", pay.getString("channel"));
        assertEquals("1", pay.getString("quantity"));
        assertEquals("coins60", pay.getString("productId"));

        // A failure carries the SDK's message into the notification's message field.
        AliTvSdk.answerWith(AliTvSdk.FAIL, "network down");
        MsgPraser.showAliTVPayView("60 coins", "T43", "6.00", "coins60", 1);
        pay = received("PAY_CALLBACK");
        assertEquals("0", pay.getString("result"));
        assertEquals("network down", pay.getString("message"));
    }

    private Bundle sentToWeChat() {
        // sendReq hands the request to WeChat by starting an activity; its extras hold the
        // serialized request that the tests rebuild.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("WeChat was not started", intent);
        return intent.getExtras();
    }

    @Test
    public void weChatSendsEachKindOfRequest() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Installs a package under WeChat's name so the SDK finds WeChat and starts it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        File png = new File(app.getCacheDir(), "level.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // 200x200 PNG used for both image and thumbnail, so the thumbnail is scaled down to
            // 150x150.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IWXAPI api = MainActivity.mWeChatApi;
        Bundle data = new Bundle();
        data.putString("title", "Level 12 solved in 48 moves");
        data.putString("image", png.getPath());
        data.putString("thumb", png.getPath());
        data.putString("url", "https://pushbox.example/level/12");
        data.putString("description", "Can you beat it?");
        data.putString("data", "level=12");
        data.putString("extInfo", "moves=48");
        data.putString("scope", "snsapi_userinfo");
        data.putString("state", "s1");
        data.putString("appId", MainActivity.WX_APP_ID);
        data.putString("partnerId", "1900000109");
        data.putString("prepayId", "prepay12");
        data.putString("nonceStr", "nonce12");
        data.putString("timeStamp", "1412000000");
        data.putString("packageValue", "Sign=WXPay");
        data.putString("sign", "sign12");
        data.putString("extData", "level 12");

        // Type 0 is text, built from the title entry; the third argument becomes the request's
        // scene.
        MsgPraser.showWXSendView(api, 0, 0, data);
        SendMessageToWX.Req text = new SendMessageToWX.Req(sentToWeChat());
        assertEquals("Level 12 solved in 48 moves", ((WXTextObject) text.message.mediaObject).text);
        assertEquals(0, text.scene);

        // Type 1 is an image, sent here to scene 1.
        MsgPraser.showWXSendView(api, 1, 1, data);
        SendMessageToWX.Req image = new SendMessageToWX.Req(sentToWeChat());
        assertTrue(image.message.mediaObject instanceof WXImageObject);
        assertTrue(image.message.thumbData.length > 0);
        assertEquals(1, image.scene);

        // Types 2 and 3 are a web page link and app data; app data's fileData bytes turn back into
        // level=12.
        MsgPraser.showWXSendView(api, 2, 0, data);
        SendMessageToWX.Req link = new SendMessageToWX.Req(sentToWeChat());
        assertEquals("https://pushbox.example/level/12", ((WXWebpageObject) link.message.mediaObject).webpageUrl);
        assertEquals("Can you beat it?", link.message.description);

        MsgPraser.showWXSendView(api, 3, 0, data);
        SendMessageToWX.Req app = new SendMessageToWX.Req(sentToWeChat());
        assertEquals("moves=48", ((WXAppExtendObject) app.message.mediaObject).extInfo);
        assertEquals("level=12", new String(((WXAppExtendObject) app.message.mediaObject).fileData));

        // Type 4 is an auth request carrying the scope and state entries.
        MsgPraser.showWXSendView(api, 4, 0, data);
        SendAuth.Req auth = new SendAuth.Req(sentToWeChat());
        assertEquals("snsapi_userinfo", auth.scope);
        assertEquals("s1", auth.state);

        // Type 5 is a pay request; PayReq is filled from the extras with fromBundle.
        MsgPraser.showWXSendView(api, 5, 0, data);
        PayReq pay = new PayReq();
        pay.fromBundle(sentToWeChat());
        assertEquals("prepay12", pay.prepayId);
        assertEquals("sign12", pay.sign);
        assertEquals("level 12", pay.extData);
    }
}
