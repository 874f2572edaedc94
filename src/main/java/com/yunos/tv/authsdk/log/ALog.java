/*
 * Forwards debug messages to android.util.Log under the caller's tag.
 */
package com.yunos.tv.authsdk.log;

import android.util.Log;

public class ALog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
