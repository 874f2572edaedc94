/*
 * Holds one installed app's details as gathered by AppManager's launcher scan. Equality and
 * hashing use only the package name, so entries for one package compare equal whatever their label
 * or version.
 */
package com.yunos.tv.authsdk.utils;

import android.graphics.drawable.Drawable;

//应用信息描述类
public class AppInfo {
	public Drawable icon;
	public String appName = "";
	public String pname = "";
	public String mainActivity = "";
	public String versionName = "";
	public int versionCode = 0;
	public String apkPath = "";
	public int minSdkVersion = 0;
	//application usage time
	public int usedTimes=0;

	@Override
	public String toString() {
		return "SkyAppInfo: " + appName +
		" pkg:" + pname +
		" vercode:" + versionCode +
		" vername:" + versionName;
	}

	@Override
	public boolean equals(Object b){
		return this.pname.equals( ((AppInfo)b).pname);
	}

	@Override
	public int hashCode(){
		return pname.hashCode();
	}

}
