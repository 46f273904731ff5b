/*
 * Stand-in for the channel SDK's share: an Android share chooser with the title and description.
 */
package com.sy.framework.share;

import android.content.Intent;

import com.sy.framework.SYSDK;

import java.util.Map;

public class SYSDKShare {

	private static final SYSDKShare sInstance = new SYSDKShare();

	public static SYSDKShare getInstance() {
		return sInstance;
	}

	public void doShare(Map<String, Object> contents, int type) {
		String title = String.valueOf(contents.get("title"));
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, String.valueOf(contents.get("description")));
		SYSDK.getInstance().getActivity().startActivity(Intent.createChooser(send, title));
	}
}
