package com.brirolor.pushbox;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Map;

/**
 * The bridge to the native game: MsgPraser reaches the activity through mActivity and answers the
 * game through sendNotificaiton.
 */
public class MyJniHelper {
    public static Activity mActivity = null;

    static {
        System.loadLibrary("pushbox");
    }

    public static void sendNotificaiton(String name, Map<String,String> map)
    {
        nativeSendNotification(name, new JSONObject(map).toString());
    }

    private static native void nativeSendNotification(String name, String json);
}
