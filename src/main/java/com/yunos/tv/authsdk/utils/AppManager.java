/*
 * Answers questions about installed launcher apps, running processes and declared services through
 * Android's package and activity managers. init must run first, because it stores the Context in a
 * static field that getAllLocalApps, isAppExsit and isAppRunning all read. isAppExsit builds on
 * getAllLocalApps, matching by package name and, optionally, by version code. isServiceExsit uses
 * the Context passed to it instead.
 */
package com.yunos.tv.authsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//应用管理器
public class AppManager {
	private static volatile AppManager appManager = null;
	private static Context mContext = null;

	/**
	 * Double-checked locking creates the instance only once. Later calls return that instance and
	 * ignore their Context argument.
	 */
	public static AppManager init(Context c){
		if(appManager == null){
			synchronized (AppManager.class){
				if(appManager == null)
					appManager = new AppManager(c);
			}
		}
		return appManager;
	}

	/**
	 * The constructor is public, so each direct construction replaces the shared static Context.
	 */
	public AppManager(Context c){

		mContext = c;


	}


	static List<AppInfo> getAllLocalApps(){
		List<AppInfo> list = new ArrayList<AppInfo>();
		PackageManager mPackageManager;
		mPackageManager = mContext.getPackageManager();
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final List<ResolveInfo> resolveInfo = mPackageManager.queryIntentActivities(mainIntent, 0);
		// Sorts by the label shown to the user, so the returned list is in label order.
		Collections.sort(resolveInfo, new ResolveInfo.DisplayNameComparator(mPackageManager));
		for (int i = 0; i < resolveInfo.size(); i++) {
			AppInfo ai = new AppInfo();
			//get application name
			ai.appName = resolveInfo.get(i).loadLabel(mContext.getPackageManager()).toString();
			//get package name
			ai.pname = resolveInfo.get(i).activityInfo.packageName;
			ai.mainActivity = resolveInfo.get(i).activityInfo.name;
			//get versionname,versioncode
			PackageInfo packageInfo = null;
			// If the lookup fails, versionName and versionCode keep their defaults of "" and 0,
			// and the entry is still added.
			try {
				packageInfo = mContext.getPackageManager().getPackageInfo(resolveInfo.get(i).activityInfo.packageName, 0);
				ai.versionName = packageInfo.versionName;
				ai.versionCode = packageInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			list.add(ai);
		}

		return list;
	}

	public static boolean isAppExsit(AppInfo appinfo,boolean ignoreVer){
		List<AppInfo> applist = getAllLocalApps();
		boolean exsit=false;
		Log.d("appmanager","find package:" + appinfo.pname);
		for(AppInfo ai : applist){
			Log.d("appmanager",ai.pname);
			// The loop stops at the first entry with the same package. With ignoreVer false, an
			// appinfo with versionCode 5 against an installed versionCode 4 breaks out with false.
			if(appinfo.pname.equals(ai.pname)){
				if(ignoreVer) {
					exsit = true;
					break;
				} else {
					if (ai.versionCode == appinfo.versionCode){
						exsit = true;
						break;
					} else {
						break;
					}
				}
			}
		}

		return exsit;
	}

	public static boolean isAppRunning(String appPackName) {
		boolean isAppRunning = false;
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo apr: appList) {

			// This compares process names, so it matches a package only when one of its processes
			// is named after it.
			if (apr.processName.equals(appPackName)){
				isAppRunning = true;
				break;
			}
		}

		return isAppRunning;
	}

	public static boolean isServiceExsit(Context context, String packageName, String serviceName){
		// This starts as true, so a null context skips the lookup and reports the service as
		// present.
		boolean exsit=true;
		if(context!=null) {
			PackageManager mPackageManager = context.getPackageManager();
			Intent intent = new Intent();
			intent.setClassName(packageName, serviceName);
			// The explicit intent resolves only if that package declares that service class.
			List<ResolveInfo> resolveInfo = mPackageManager.queryIntentServices(intent, 0);
			if (resolveInfo.size() <= 0)
				exsit = false;
		}
		return exsit;
	}
}
