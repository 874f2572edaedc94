package com.yunos.tv.authsdk.services;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A ServiceConnection that reports each change of its connection to its IServiceConnectStatus.
 */
public class TrackableServiceConnection implements ServiceConnection {
	public static final int STATUS_CONNECTED = 1;
	public static final int STATUS_DISCONNECTED = 2;

	public interface IServiceConnectStatus {
		void onServiceConnectStatus(IBinder remoteService, int status);
	}

	private final IServiceConnectStatus mStatus;
	private final CountDownLatch mConnected = new CountDownLatch(1);
	private IBinder mService = null;

	public TrackableServiceConnection(IServiceConnectStatus status) {
		mStatus = status;
	}

	/**
	 * Waits at most the given time for the first connection; the binder, or null.
	 */
	IBinder waitForService(long timeout, TimeUnit unit) throws InterruptedException {
		mConnected.await(timeout, unit);
		return mService;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		mService = service;
		mConnected.countDown();
		mStatus.onServiceConnectStatus(service, STATUS_CONNECTED);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		mService = null;
		mStatus.onServiceConnectStatus(null, STATUS_DISCONNECTED);
	}
}
