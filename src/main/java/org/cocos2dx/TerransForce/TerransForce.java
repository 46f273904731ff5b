/*
 * The game's activity and the program's start. onCreate sets up the channel SDK, the push helper
 * and the GL view for HeitaoSdkManager; every activity callback is handed on to HeitaoSdkManager,
 * and the back key starts the SDK's exit flow instead of closing the game.
 */
package org.cocos2dx.TerransForce;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Extends the cocos2d-x activity, so each override below calls its super method and then hands the
 * same event to HeitaoSdkManager, except where noted.
 */
public class TerransForce extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first; the GL view is read from Cocos2dxGLSurfaceView.getInstance
		// only after it, and TerransForceTest expects that view to be the one whose context is
		// this activity.
		super.onCreate(savedInstanceState);
		HeitaoSdkManager.initSDK(this);
		CCPushHelper.init(this);
		HeitaoSdkManager.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
	}

	@Override
	protected void onStart() {
		super.onStart();
		HeitaoSdkManager.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		HeitaoSdkManager.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		HeitaoSdkManager.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		HeitaoSdkManager.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		HeitaoSdkManager.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		// The SDK is torn down before super.onDestroy, while the activity is not yet destroyed;
		// TerransForceTest expects this to log the SDK's release.
		HeitaoSdkManager.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		HeitaoSdkManager.onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		HeitaoSdkManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HeitaoSdkManager.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		HeitaoSdkManager.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		HeitaoSdkManager.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back press alone does not finish the activity; closing is
		// left to the SDK's exit flow.
		HeitaoSdkManager.onBackPressed(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			HeitaoSdkManager.onKeyDown(keyCode, event);
			// Returning true marks the back key as handled without passing it to super; other keys
			// take the default path.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
