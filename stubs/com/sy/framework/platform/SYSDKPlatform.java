/*
 * Stand-in for the channel SDK's platform: sign-in, role reports, billing and exit. Every request
 * is answered on the main thread through the listener: login as this device's guest (code 3),
 * account switch (5), exit (10, the game shows its own dialog), and pay always unpaid (8), since
 * no billing service is here.
 */
package com.sy.framework.platform;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SYSDKPlatform {

	private static final String TAG = "SYSDKPlatform";
	private static final SYSDKPlatform sInstance = new SYSDKPlatform();

	private SYSDKListener mListener;
	private Map<String, String> mRoleInfo;
	private int mRoleLevel;

	public static SYSDKPlatform getInstance() {
		return sInstance;
	}

	public void setListener(SYSDKListener listener) {
		mListener = listener;
	}

	public void doLogin() {
		SharedPreferences prefs = SYSDK.getInstance().getActivity().getSharedPreferences("sysdk", 0);
		String guest = prefs.getString("guest", null);
		if (guest == null) {
			guest = UUID.randomUUID().toString();
			prefs.edit().putString("guest", guest).apply();
		}
		Map<String, String> result = new HashMap<String, String>();
		result.put("userId", guest);
		result.put("platformUserId", "guest-" + guest);
		result.put("platformId", Build.DEVICE);
		result.put("token", UUID.randomUUID().toString());
		answer(3, result);
	}

	public void doAntiAddictionQuery() {
		Log.i(TAG, "doAntiAddictionQuery");
	}

	public void setRoleInfo(Map<String, String> roleInfo) {
		mRoleInfo = roleInfo;
		Log.i(TAG, "setRoleInfo " + roleInfo);
	}

	public void onRoleLevelUpgrade(int level) {
		mRoleLevel = level;
		Log.i(TAG, "onRoleLevelUpgrade " + level);
	}

	public void doAccountSwitch() {
		answer(5, new HashMap<String, String>());
	}

	public void doExit() {
		answer(10, new HashMap<String, String>());
	}

	public void doPay(Map<String, String> payInfo) {
		Log.i(TAG, "doPay " + payInfo);
		answer(8, payInfo);
	}

	private void answer(final int code, final Map<String, String> result) {
		new Handler(Looper.getMainLooper()).post(() -> mListener.onCallBack(code, result));
	}
}
