/*
 * Shows, cancels and clears system notifications on behalf of the Cocos2dx activity. Only the
 * one-argument init stores any state: the activity kept in mCocos2dxActivity. setLocalTimer,
 * cancelLocalTimer and cancelAllLocalTimer all read that field, so init must run before them. A
 * notification's id is the hash of its message text, which lets cancelLocalTimer find it again
 * from the same text. Those three methods return 0 once the notification call has gone through,
 * and -1 when an exception was caught.
 */
package org.cocos2dx.TerransForce;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.sydador.fsjxyb.m3733.R;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class CCPushHelper {

    protected static Context gContext = null;
    /**
     * Set only by init(Cocos2dxActivity). Each notification method dereferences it inside its try
     * block, so a call made before init fails there and 0 is never reached.
     */
    protected static Cocos2dxActivity mCocos2dxActivity = null;

    public static void init(final Cocos2dxActivity activity) {
        mCocos2dxActivity = activity;
        
    }

    public static void init(final Cocos2dxActivity activity, final String appId, final String channel) {

    }

    public static void init(final Cocos2dxActivity activity, final String appId, final String channel, final boolean isNotifyForeground) {

    }

    public static void init(final Cocos2dxActivity activity, final boolean isNotifyForeground) {

    }

    public static void setPushSwitchState(boolean open) {

    }


    public static void setTags(final String tags) {
        
    }

    public static void delTags(final String tags) {

        
    }

    public static void setAccount(final String account) {
       
    }

    public static void delAccount() {

    }

    /**
     * Posts the notification immediately. The time argument only becomes the timestamp given to
     * setWhen, and it must parse as a long: for example, "abc" makes parseLong throw, and nothing
     * is posted.
     */
    public static int setLocalTimer(final String time, final String message) {
        int nRet = -1;

        try {
            NotificationManager notificationManager = (NotificationManager) mCocos2dxActivity
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // A tap on the notification opens Cocos2dxActivity through a PendingIntent with
            // request code 0 and no flags; setAutoCancel then removes the notification.
            Intent notificationIntent = new Intent(mCocos2dxActivity, Cocos2dxActivity.class);
            PendingIntent pI = PendingIntent.getActivity(mCocos2dxActivity, 0,
                    notificationIntent, 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mCocos2dxActivity);
            builder.setContentTitle(message)// 标题
                    .setContentText(message)// 内容
                    .setSmallIcon(R.drawable.icon)// 小图标
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pI)// 设置点击通知的意图
                    .setAutoCancel(true)//自动消失
                    .setWhen(Long.parseLong(time));// 通知发生的时间

            // The id is derived from the text, so posting the same message twice replaces the
            // first notification instead of adding a second one, and cancelLocalTimer recomputes
            // the same id from the same text.
            int nNotifyID = message.hashCode();

            notificationManager.notify(nNotifyID, builder.build());

            nRet = 0;
        } catch (Exception e) {
            Log.d("CCPush", e.getMessage());
        }

        return nRet;
    }

    /**
     * The time argument is not read. Only notifyText picks the notification, and it must equal the
     * message given to setLocalTimer exactly for the two hashCode values to match.
     */
    public static int cancelLocalTimer(final String time, final String notifyText) {
        int nRet = -1;

        try {
            NotificationManager notificationManager = (NotificationManager) mCocos2dxActivity.getSystemService(Context.NOTIFICATION_SERVICE);

            int nNotifyID = notifyText.hashCode();

            notificationManager.cancel(nNotifyID);

            nRet = 0;

        } catch (Exception e) {
            Log.d("CCPush", e.getMessage());
        }

        return nRet;
    }

    /**
     * Removes every notification this app has posted, not only those created through
     * setLocalTimer.
     */
    public static int cancelAllLocalTimer() {
        int nRet = -1;

        try {
            NotificationManager notificationManager = (NotificationManager) mCocos2dxActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            nRet = 0;
        } catch (Exception e) {
            Log.d("CCPush", e.getMessage());
        }

        return nRet;
    }

    public static int setSilentTime(int beginHour, int beginMinute, int endHour, int endMinute) {
        int nRet = -1;

        return nRet;
    }

    public static int delSilentTime() {
        int nRet = -1;

        return nRet;
    }


    public static void setDebugMode(boolean bSetState) {
        
    }

    public static String getSDKVersion() {
        String version = "";

        return version;
    }

    public static JSONObject getParams(Intent intent) {
        return null;
    }


    public static int sendImMessage(String fromAccount, String toAccount, String cMessage, String env) {
        int nRet = -1;

        return nRet;
    }


    public static void setDebugModeForAnalytics(boolean isDebugMode) {}

    public static void executeAnalytics(String eventId) {}

    public static void executeAnalytics(String eventId, HashMap<String, Object> params) {
       
    }

    /**
     * Pairs an event id with its parameter map. The constructor and setParams keep the caller's
     * map reference, so later changes the caller makes to that map show through getParams.
     */
    static class AnalyticsBean {
        public AnalyticsBean(String eventId, HashMap<String, Object> params) {
            this.eventId = eventId;
            this.params = params;
        }

        private String eventId;
        private HashMap<String, Object> params;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public HashMap<String, Object> getParams() {
            return params;
        }

        public void setParams(HashMap<String, Object> params) {
            this.params = params;
        }
    }
}
