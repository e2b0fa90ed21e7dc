// Stand-in for Salesforce Marketing Cloud's push handling (com.salesforce.marketingcloud, served by no registry
// reachable here). Nothing is sent to a server: the push token is kept for the device's registration, and the
// push switch is kept in the app's SharedPreferences (on until turned off). A push is Marketing Cloud's when its
// data carries KEY_MESSAGE_ID. handleMessage shows it as a notification (KEY_TITLE, KEY_ALERT) while push is on,
// opening the app's launcher screen, and, when the push is an inbox message (KEY_INBOX "1"), puts it in the inbox
// (KEY_TITLE or KEY_ALERT as its subject, KEY_URL as its page).
package com.salesforce.marketingcloud.messages.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;

import java.util.Date;
import java.util.Map;

public final class PushMessageManager {
    public static final String KEY_MESSAGE_ID = "mc_message_id";
    public static final String KEY_TITLE = "mc_title";
    public static final String KEY_ALERT = "mc_alert";
    public static final String KEY_URL = "mc_url";
    public static final String KEY_INBOX = "mc_inbox";

    private static final String PREFERENCES = "com.salesforce.marketingcloud.push";
    private static final String TOKEN_KEY = "token";
    private static final String ENABLED_KEY = "enabled";
    private static final String CHANNEL_ID = "marketing_cloud";

    private final Context context;
    private final SharedPreferences preferences;
    private final InboxMessageManager inbox;

    public PushMessageManager(Context context, InboxMessageManager inbox) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.inbox = inbox;
    }

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        String id = message == null ? null : message.getData().get(KEY_MESSAGE_ID);
        return id != null && !id.isEmpty();
    }

    public void setPushToken(String token) {
        preferences.edit().putString(TOKEN_KEY, token).apply();
    }

    public String getPushToken() {
        return preferences.getString(TOKEN_KEY, null);
    }

    public void enablePush() {
        preferences.edit().putBoolean(ENABLED_KEY, true).apply();
    }

    public void disablePush() {
        preferences.edit().putBoolean(ENABLED_KEY, false).apply();
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean(ENABLED_KEY, true);
    }

    /** False for a push that isn't Marketing Cloud's, which is left alone. */
    public boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message)) {
            return false;
        }
        Map<String, String> data = message.getData();
        String id = data.get(KEY_MESSAGE_ID);
        String title = data.get(KEY_TITLE);
        String alert = data.get(KEY_ALERT);
        if (isPushEnabled() && (title != null || alert != null)) {
            notify(id, title, alert);
        }
        if ("1".equals(data.get(KEY_INBOX))) {
            inbox.addMessage(id, title != null ? title : alert, data.get(KEY_URL), new Date());
        }
        return true;
    }

    private void notify(String id, String title, String alert) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Marketing", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon != 0
                        ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(alert)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id.hashCode(), launch,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(id, 0, builder.build());
    }
}
