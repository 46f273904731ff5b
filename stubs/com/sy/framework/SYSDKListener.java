/*
 * Stand-in for the channel SDK's listener type: the SDK answers each request through it.
 */
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {

	void onCallBack(int code, Map<String, String> result);
}
