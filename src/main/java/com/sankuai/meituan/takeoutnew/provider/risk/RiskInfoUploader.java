/*
 * Reports to the server whether the user allows notifications, and sends a broadcast that asks a
 * receiver to upload the union id. uploadNotificationState reads the notification setting and
 * sends it through a Retrofit service. It records in SharedPreferences via SpUtils that the upload
 * happened, but only once a uuid exists, so later calls can skip the upload unless forced.
 * sendUnionIdUploadIntent only sends the broadcast. Both methods first let a patch held in
 * patchRedirect take over the call.
 */
package com.sankuai.meituan.takeoutnew.provider.risk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.net.api.LogTypeApi;
import com.sankuai.meituan.takeoutnew.provider.sharkpush.UploadUnionIdReceiver;
import com.sankuai.meituan.takeoutnew.util.aop.BroadcastSender;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

public final class RiskInfoUploader {
    public static ChangeQuickRedirect patchRedirect;
    @SuppressLint({"StaticFieldLeak"})
    private static Context appContext = AppContextHolder.AppContextHolder;

    public static void uploadNotificationState(Context context, boolean flag) {
        Object[] objArr = {context, (byte) (flag ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a patch for this method, the patched code runs instead and the
        // rest of the body is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b71905b81ab758c1921ddf1ac957f696", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b71905b81ab758c1921ddf1ac957f696");
            return;
        }
        // A true flag forces the upload; otherwise it runs only while "has_upload_uuid" is unset,
        // so a call with flag false after a recorded upload sends nothing.
        if (flag || !SpUtils.getBoolean(context, "has_upload_uuid", false)) {
            // "1": notifications enabled, "2": notifications disabled
            String str = NotificationManagerCompat.from(AppContextHolder.AppContextHolder).areNotificationsEnabled() ? "1" : "2";
            // No callback is passed, so the outcome of the request is not checked.
            RetrofitHelper.request(RetrofitHelper.getService(LogTypeApi.class).uploadUserInfo(str), null, RetrofitHelper.defaultTag);
            // The flag is stored only once a uuid exists, so calls made before the uuid is known
            // keep uploading on later calls.
            if (!TextUtils.isEmpty(PlatformInfo.getInstance().getUuid())) {
                SpUtils.putBoolean(context, "has_upload_uuid", true);
            }
        }
        // Runs on every call, whether or not a request was issued, even when no uuid was available.
        PlatformInfo.getInstance().onUserInfoUploaded();
    }

    public static void sendUnionIdUploadIntent(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d9ad44ede65b7c31f29098c85a4a9ea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d9ad44ede65b7c31f29098c85a4a9ea0");
        } else if (context != null) {
            BroadcastSender.sendBroadcast(context, new Intent(UploadUnionIdReceiver.uploadUnionIdAction));
        }
    }
}
