/*
 * Posts a local system notification whose tap opens an activity through an intent from
 * SchemeProxyActivityDelegate.buildIntent, which carries the caller's JSON extras with push_type
 * set. showNotification builds the pending intent, picks the title and sets icons by platform
 * level. On Android O and later it registers a notification channel, then posts the notification
 * under an id taken from the current time. It does nothing when context is null or the
 * notification service is unavailable.
 */
package com.sankuai.meituan.takeoutnew.manager.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeProxyActivityDelegate;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationHelper {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * str is the title and str2 the body text; str3, i and jSONObject are passed on to
     * buildIntent.
     */
    public static void showNotification(Context context, String str, String str2, String str3, int i, JSONObject jSONObject) {
        Object[] objArr = {context, str, str2, str3, i, jSONObject};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e84ef3ad1993a2601b07355ee73bb454", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e84ef3ad1993a2601b07355ee73bb454");
        } else if (context != null) {
            // A null payload is replaced so push_type can always be added; a supplied object is
            // modified in place.
            if (jSONObject == null) {
                jSONObject = new JSONObject();
            }
            try {
                jSONObject.put("push_type", 2);
            } catch (JSONException e) {
                LogUtils2.logError(e);
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means that if an earlier call's intent
            // matches this one under Intent.filterEquals, the existing pending intent is reused
            // with this call's extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, SchemeProxyActivityDelegate.buildIntent(context, str3, i, jSONObject), PendingIntent.FLAG_UPDATE_CURRENT);
            // An empty or null title falls back to the app name, which then serves as both the
            // ticker and the content title.
            String title = TextUtils.isEmpty(str) ? context.getString(R.string.app_name) : str;
            Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.drawable.wm_ic_launcher).setTicker(title).setWhen(System.currentTimeMillis());
            builder.setContentTitle(title).setContentText(str2).setContentIntent(contentIntent);
            // Decoded on every call, but only attached below Lollipop.
            Bitmap largeIcon = ImageUtils.decodeResource(context.getResources(), R.drawable.wm_ic_launcher);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(context.getResources().getColor(R.color.wm_sc_restaurant_gray_7));
                builder.setSmallIcon(R.drawable.wm_push_notification_white_icon);
            } else {
                builder.setSmallIcon(R.drawable.wm_ic_launcher);
                builder.setLargeIcon(largeIcon);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId("shangouChannelId");
                    // Importance 3 is IMPORTANCE_DEFAULT; recreating an existing channel ID does
                    // not reset its importance, so repeating this on every call keeps the first
                    // settings.
                    notificationManager.createNotificationChannel(new NotificationChannel("shangouChannelId", "shangouChannelName", 3));
                }
                Notification notification = builder.build();
                // Plain assignment replaces any flags set by build() with these three;
                // FLAG_AUTO_CANCEL removes the notification when it is tapped.
                notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
                // Truncating the millisecond time to int gives each call a new id, so
                // notifications stack instead of replacing one another; two calls in the same
                // millisecond share an id, and the later one replaces the earlier.
                notificationManager.notify((int) System.currentTimeMillis(), notification);
            }
        }
    }
}
