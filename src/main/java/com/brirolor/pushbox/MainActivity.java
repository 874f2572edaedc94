package com.brirolor.pushbox;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MainActivity extends Activity {
    /** The app's WeChat app id: a placeholder until the app is registered with WeChat. */
    public static final String WX_APP_ID = "wx0000000000000000";

    /** The API that the native game hands to MsgPraser.showWXSendView. */
    public static IWXAPI mWeChatApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MyJniHelper.mActivity = this;
        mWeChatApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWeChatApi.registerApp(WX_APP_ID);
    }
}
