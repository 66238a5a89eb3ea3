/*
 * Broadcast receiver that triggers an upload of push logs on request. It reads the "message"
 * string extra as JSON and takes its "extra" object. It then passes that object's "logdate" and
 * "networkType" values, with null as the middle argument, to PushLogUploader.upload. A null intent
 * or an empty message does nothing.
 */
package com.dianping.base.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.log.PushLogUploader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import org.json.JSONObject;

public class LogReportReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = new Object[]{context, intent};
        ChangeQuickRedirect changeQuickRedirect = LogReportReceiver.changeQuickRedirect;
        // Robust hot-patch hook: a loaded patch replaces this method body
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc82f56df8b2e03698fc861bb8421773", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc82f56df8b2e03698fc861bb8421773");
        } else if (intent != null) {
            try {
                String message = BundleUtils.getString(intent, "message");
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                // A missing "extra", "logdate" or "networkType" key, or malformed JSON, throws a
                // JSONException that the catch below prints, so no upload happens.
                JSONObject jsonObject = new JSONObject(message).getJSONObject("extra");
                PushLogUploader.upload(jsonObject.getString("logdate"), null, jsonObject.getString("networkType"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
