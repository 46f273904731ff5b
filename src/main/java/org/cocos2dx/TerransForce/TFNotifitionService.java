/*
 * An Android Service that, when started with an intent, takes a TFNotificationMessage from the
 * intent's extra and shows its text as a status-bar notification that reopens the TerransForce
 * activity. It also holds a static queue of timed messages. checkPushStatue removes the head once
 * its mark is earlier than the current time, and PushThread repeats that check about every
 * millisecond to show each due message. The mmessage field carries the text from either path into
 * showNotification.
 */
package org.cocos2dx.TerransForce;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sydador.fsjxyb.m3733.R;

import java.util.ArrayList;
import java.util.List;

public class TFNotifitionService extends Service {

	public TFNotifitionService() {
		super();
		System.out.println("TFNotifitionService.TFNotifitionService()");
	}

	/**
	 * Static, so a single queue serves every instance. Marks are compared with
	 * System.currentTimeMillis, and a later entry with an earlier mark still waits behind the
	 * head.
	 */
	static List<TFNotificationMessage> mMessageList = new ArrayList<TFNotificationMessage>();
	String mmessage = "";
	
	Context context = this;

	public TFNotifitionService(Context context) {
		super();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		System.out.println("onCreate()" + mMessageList.size());
		super.onCreate();
		new Thread(new PushThread()).start();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if(intent != null){
			// The extra must be a TFNotificationMessage stored under this key; its text replaces
			// mmessage before the notification is shown.
			TFNotificationMessage nmObj = (TFNotificationMessage) intent.getSerializableExtra("org.cocos2dx.TerransForce.TerransForce.message");

			mmessage = nmObj.getMessage(); 
			
			showNotification();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public class PushThread implements Runnable {
		@Override
		public void run() {
			System.out.println("TFNotifitionService.PushThread.run()" + mMessageList.size());
			// Loops forever with a 1 ms sleep and shows at most one due message per pass.
			while (true) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (checkPushStatue()) {
					showNotification();
				}
			}
		}

	}

	public boolean checkPushStatue() {
		boolean result = false;
		long currentTime = System.currentTimeMillis();
		if (mMessageList.size() > 0) {
			// only the first queued message is checked
			if (mMessageList.get(0).getMark() < currentTime) {
				result = true;
				// The comparison is strict. With mark 1000, a current time of 1500 shows the
				// message, while a current time of exactly 1000 does not yet. The removal makes
				// each message show only once.
				mmessage = mMessageList.get(0).getMessage();
				mMessageList.remove(0);
			}
		}

		return result;
	}

	public void showNotification() {
		// Every notification is posted under the id R.string.app_name, so each new one replaces
		// the previous one instead of stacking.
		Notification notification = new Notification(R.drawable.icon, mmessage, System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent it = new Intent(Intent.ACTION_MAIN);
		// Opens the game activity by class name as a launcher entry, in a new task or by bringing
		// forward the task that already exists.
		it.setClassName(this,"org.cocos2dx.TerransForce.TerransForce");
		it.addCategory(Intent.CATEGORY_LAUNCHER);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		PendingIntent pintent = PendingIntent.getActivity(this, 0, it, 0);
		notification = Notification.Builder.recoverBuilder(this, notification).setContentTitle("").setContentText(mmessage).setContentIntent(pintent).build();
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.notify(R.string.app_name, notification);
	}

}
