/*
 * Checks CCPushHelper's local timers on a built TerransForce activity: setLocalTimer posts a
 * notification whose id is the text's hashCode and whose when is the mark, cancelLocalTimer finds
 * it by its text, and cancelAllLocalTimer clears every posted one.
 */
package org.cocos2dx.TerransForce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Local notifications from the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class CCPushHelperTest {

	@Test
	public void localTimerPostsUnderTextHashAndCancelsByText() {
		TerransForce activity = Robolectric.buildActivity(TerransForce.class).setup().get();
		ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));

		assertEquals(0, CCPushHelper.setLocalTimer("1700000000000", "Fuel is full"));
		Notification posted = notifications.getNotification("Fuel is full".hashCode());
		assertEquals("Fuel is full", shadowOf(posted).getContentText().toString());
		assertEquals(1700000000000L, posted.when);

		// A mark that is not a number gives -1 and posts nothing, so only the first notification
		// stays.
		assertEquals(-1, CCPushHelper.setLocalTimer("abc", "Never"));
		assertEquals(1, notifications.size());

		// The first argument is 0, not the mark used to set the timer; the text alone selects the
		// notification.
		assertEquals(0, CCPushHelper.cancelLocalTimer("0", "Fuel is full"));
		assertEquals(0, notifications.size());

		CCPushHelper.setLocalTimer("1", "One");
		CCPushHelper.setLocalTimer("2", "Two");
		assertEquals(0, CCPushHelper.cancelAllLocalTimer());
		assertEquals(0, notifications.size());
	}
}
