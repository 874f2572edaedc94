package com.yunos.tv.authsdk.services;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.yunos.tv.authsdk.log.ALog;

import java.util.concurrent.TimeUnit;

public class Services {
	private static final String TAG = "Services";
	private static final long CONNECT_TIMEOUT_SECONDS = 5;

	/**
	 * Binds the component and waits for it to connect, so it must not be called on the main
	 * thread. Returns the AIDL interface type for the binder, or null when the bind fails or
	 * nothing connects in time.
	 */
	public static <T> T get(Context context, Class<T> type, String packageName, String serviceName,
			TrackableServiceConnection.IServiceConnectStatus status) {
		TrackableServiceConnection connection = new TrackableServiceConnection(status);
		Intent intent = new Intent();
		intent.setClassName(packageName, serviceName);
		try {
			IBinder binder = null;
			if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
				binder = connection.waitForService(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
			}
			if (binder == null) {
				context.unbindService(connection);
				return null;
			}
			Class<?> stub = Class.forName(type.getName() + "$Stub");
			return type.cast(stub.getMethod("asInterface", IBinder.class).invoke(null, binder));
		} catch (Exception e) {
			ALog.d(TAG, "get " + serviceName + " failed: " + e);
			return null;
		}
	}
}
