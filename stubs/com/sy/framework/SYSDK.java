/*
 * Stand-in for the channel SDK's entry (sign-in, billing and share are not rebuilt here). init
 * keeps the activity and the app info it was given; the platform and share stand-ins use the
 * activity.
 */
package com.sy.framework;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class SYSDK {

	private static final String TAG = "SYSDK";
	private static final SYSDK sInstance = new SYSDK();

	private Activity mActivity;
	private Map<String, String> mAppInfo;

	public static SYSDK getInstance() {
		return sInstance;
	}

	public void setDebug(boolean debug) {
		Log.i(TAG, "setDebug " + debug);
	}

	public void init(Activity activity, Map<String, String> appInfo) {
		mActivity = activity;
		mAppInfo = appInfo;
		Log.i(TAG, "init " + appInfo);
	}

	public Activity getActivity() {
		return mActivity;
	}

	public void release() {
		mAppInfo = null;
		Log.i(TAG, "release");
	}
}
