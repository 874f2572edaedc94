package com.yunos.tv.authsdk.utils;

import android.os.SystemProperties;
import android.text.TextUtils;

public class Common {
	public static final String VERSION = "1.0";

	/**
	 * The system property that a YunOS system sets to its version.
	 */
	public static final String YUNOS_VERSION_PROPERTY = "ro.yunos.version";

	public static boolean isYunosSystem() {
		return !TextUtils.isEmpty(SystemProperties.get(YUNOS_VERSION_PROPERTY));
	}
}
