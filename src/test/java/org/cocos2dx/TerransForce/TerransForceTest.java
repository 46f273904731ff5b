/*
 * Checks TerransForce on a built activity and holds helpers the other tests import: messages reads
 * the log for a tag, awaitGLThread waits for the stub GL thread, and sdkField reads private fields
 * of the stub platform. The tests cover what onCreate sets up, the exit dialog the back key
 * brings, the order in which lifecycle calls reach the SDK wrapper, and where runOnGLThread runs
 * its task.
 */
package org.cocos2dx.TerransForce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.sy.framework.SYSDK;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** TerransForce itself: its start, the back key, the lifecycle and runOnGLThread. */
@RunWith(RobolectricTestRunner.class)
public class TerransForceTest {

	/**
	 * Messages come in the order they were logged.
	 */
	static List<String> messages(String tag) {
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	static void awaitGLThread() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The stub view runs queued events in order on one thread, so once this latch counts down
		// every event queued before it has run; the wait gives up after 5 seconds.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	static Object sdkField(String name) throws Exception {
		java.lang.reflect.Field field = SYSDKPlatform.class.getDeclaredField(name);
		field.setAccessible(true);
		// Reads the field from the platform singleton, whose fields are private.
		return field.get(SYSDKPlatform.getInstance());
	}

	@Test
	public void startSetsUpSdkPushHelperAndGLView() throws Exception {
		TerransForce activity = Robolectric.buildActivity(TerransForce.class).setup().get();

		assertSame(activity, Cocos2dxGLSurfaceView.getInstance().getContext());
		assertSame(Cocos2dxGLSurfaceView.getInstance(), HeitaoSdkManager.sGLSurfaceView);
		assertSame(activity, CCPushHelper.mCocos2dxActivity);
		assertSame(activity, SYSDK.getInstance().getActivity());
		// The SDK's init info is expected to carry the app's name and short name from resources
		// and a landscape direction.
		assertTrue(messages("SYSDK").contains("init {name=" + activity.getString(com.sydador.fsjxyb.m3733.R.string.app_name)
				+ ", shortName=" + activity.getString(com.sydador.fsjxyb.m3733.R.string.app_short_name) + ", direction=landscape}"));
		assertNotNull(sdkField("mListener"));
	}

	@Test
	public void backKeyShowsExitDialogAndCancelKeepsGame() {
		TerransForce activity = Robolectric.buildActivity(TerransForce.class).setup().get();

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The stub answers the exit request by a main-looper post, so the dialog appears only
		// after the looper runs.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The negative button must leave the game running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesSdkAndDestroyReleasesIt() {
		ActivityController<TerransForce> controller = Robolectric.buildActivity(TerransForce.class).setup();
		TerransForce activity = controller.get();
		// The log is cleared after setup so only calls from here on are counted.
		ShadowLog.clear();

		controller.pause().stop().restart().resume().newIntent(new Intent()).windowFocusChanged(true)
				.saveInstanceState(new Bundle());
		activity.onActivityResult(1, 2, null);
		activity.onConfigurationChanged(new Configuration());
		activity.onBackPressed();
		controller.pause().stop().destroy();

		List<String> calls = new ArrayList<String>();
		for (String msg : messages("SPluginWrapper")) {
			// Only the first word of each wrapper message, the method name, is compared.
			calls.add(msg.split(" ")[0]);
		}
		assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onWindowFocusChanged", "onSaveInstanceState", "onActivityResult", "onConfigurationChanged", "onBackPressed",
				"onPause", "onStop", "onDestroy"), calls);
		assertEquals(List.of("release"), messages("SYSDK"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void runOnGLThreadUsesViewQueueOrRunsAtOnce() throws Exception {
		Robolectric.buildActivity(TerransForce.class).setup();
		Thread[] ranOn = new Thread[1];

		HeitaoSdkManager.runOnGLThread(() -> ranOn[0] = Thread.currentThread());
		awaitGLThread();
		assertEquals("GLThread", ranOn[0].getName());

		// With no GL view, runOnGLThread runs the task at once on the calling thread.
		HeitaoSdkManager.setGLSurfaceView(null);
		HeitaoSdkManager.runOnGLThread(() -> ranOn[0] = Thread.currentThread());
		assertSame(Thread.currentThread(), ranOn[0]);
	}
}
