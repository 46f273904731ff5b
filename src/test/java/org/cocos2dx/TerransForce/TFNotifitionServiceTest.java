/*
 * Checks TFNotifitionService: a message in the start intent is shown at once, and messages in its
 * static queue are shown only once their mark is past the current time. Every notification is
 * posted under the id R.string.app_name, so a newer one replaces the older and shownText reads
 * whichever is current.
 */
package org.cocos2dx.TerransForce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sydador.fsjxyb.m3733.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The notification service and its timed queue. */
@RunWith(RobolectricTestRunner.class)
public class TFNotifitionServiceTest {

	static String shownText(ShadowNotificationManager notifications) {
		Notification shown = notifications.getNotification(R.string.app_name);
		return shown == null ? null : shadowOf(shown).getContentText().toString();
	}

	@Test
	public void intentMessageShowsAndQueueShowsOnceMarkPassed() throws Exception {
		ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		Intent start = new Intent().putExtra("org.cocos2dx.TerransForce.TerransForce.message",
				new TFNotificationMessage("Base attacked", 0));
		Robolectric.buildService(TFNotifitionService.class, start).create().startCommand(0, 1);

		Notification shown = notifications.getNotification(R.string.app_name);
		assertEquals("Base attacked", shadowOf(shown).getContentText().toString());
		assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(Notification.DEFAULT_SOUND, shown.defaults);
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(TerransForce.class.getName(), opens.getComponent().getClassName());

		TFNotifitionService.mMessageList.add(new TFNotificationMessage("Later", System.currentTimeMillis() + 300));
		// After 100 ms the mark is still 200 ms ahead, so the first text must still be shown; the
		// loop then polls every 10 ms for up to about 5 s.
		Thread.sleep(100);
		assertEquals("Base attacked", shownText(notifications));
		for (int i = 0; i < 500 && !"Later".equals(shownText(notifications)); i++) {
			Thread.sleep(10);
		}
		assertEquals("Later", shownText(notifications));
		// Shown messages are taken off the queue.
		assertTrue(TFNotifitionService.mMessageList.isEmpty());
	}

	@Test
	public void checkPushStatueWaitsWhileMarkIsNow() {
		TFNotifitionService service = new TFNotifitionService();
		try {
			while (true) {
				long now = System.currentTimeMillis();
				TFNotifitionService.mMessageList.add(new TFNotificationMessage("Due", now));
				boolean shown = service.checkPushStatue();
				// Only when the clock did not tick during the check did the mark equal the time
				// then; a mark equal to now is not yet due, so nothing is shown and it stays
				// queued. Otherwise the run is repeated.
				if (System.currentTimeMillis() == now) {
					assertFalse(shown);
					assertEquals(1, TFNotifitionService.mMessageList.size());
					return;
				}
				TFNotifitionService.mMessageList.clear();
			}
		} finally {
			TFNotifitionService.mMessageList.clear();
		}
	}
}
