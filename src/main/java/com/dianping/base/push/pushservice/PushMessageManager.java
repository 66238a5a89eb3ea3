package com.dianping.base.push.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shows pushed messages as notifications, once each: a click opens HWPushDetailActivity, which
 * reports the click and opens the message's link.
 */
public final class PushMessageManager {

    private static final String CHANNEL_ID = "dppush";
    private static final int KEPT_IDS = 200;
    private static volatile PushMessageManager instance;

    private final Context context;
    private final Set<String> received = new LinkedHashSet<>();

    private PushMessageManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static PushMessageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushMessageManager.class) {
                if (instance == null) {
                    instance = new PushMessageManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized boolean isDuplicate(String messageId) {
        return received.contains(messageId);
    }

    public synchronized void markReceived(String messageId) {
        received.add(messageId);
        if (received.size() > KEPT_IDS) {
            received.remove(received.iterator().next());
        }
    }

    /** Shows the message {"pushmsgid", "title", "content", "url"} as a notification. */
    public void handleMessage(JSONObject message) {
        String messageId = message.optString("pushmsgid");
        markReceived(messageId);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent click = new Intent(context, HWPushDetailActivity.class);
        click.setAction("com.dianping.dpmtpush.CLICK_NOTIFICATION");
        click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String url = message.optString("url");
        if (!TextUtils.isEmpty(url)) {
            click.putExtra("realIntent", new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        click.putExtra("jsonMsg", message.toString());
        PendingIntent pending = PendingIntent.getActivity(context, messageId.hashCode(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.optString("title"))
                .setContentText(message.optString("content"))
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(messageId.hashCode(), builder.build());
    }
}
