/*
 * Responds to system time-zone and time-set broadcasts by discarding the saved clock correction
 * and starting a new NTP sync through SntpTime.
 */
package com.sankuai.waimai.platform.utils.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.cipstorage.StorageHandle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaskManageReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48fcee9a27384ff2e839a44e38d17031", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48fcee9a27384ff2e839a44e38d17031");
            return;
        }
        String action = intent.getAction();
        if (action.equals("android.intent.action.TIMEZONE_CHANGED") || action.equals("android.intent.action.TIME_SET")) {
            // The system clock changed, so the stored offset is no longer valid; resync.
            SntpTime.timeOffset = 0;
            // Removing the key before syncTime matters because syncTime reloads time_offset from
            // storage; with the key gone it reads the default 0 instead of the old value.
            // last_sntp_sync_time is left in place.
            StorageHandle.getInstance(context, "waimai_sntp_time_status", 1).remove("time_offset");
            // If a sync task is already pending, no new one starts and the offset stays 0 until
            // that task saves its result.
            SntpTime.syncTime(context);
        }
    }
}
