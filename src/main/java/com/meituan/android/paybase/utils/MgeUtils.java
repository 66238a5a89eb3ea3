/*
 * Sends MGE statistics events through the Statistics SDK. reportEvent maps up to four positional
 * strings onto an EventInfo, and sendEvent writes it to a channel, reporting any exception through
 * Analytics instead of throwing.
 */
package com.meituan.android.paybase.utils;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.paybase.common.analyse.Analytics;

import java.util.HashMap;

public final class MgeUtils {

    @MTPaySuppressFBWarnings
    private static void sendEvent(EventInfo eventInfo, String channel) {
        try {
            (TextUtils.isEmpty(channel) ? Statistics.getChannel("pay") : Statistics.getChannel(channel)).writeEvent(eventInfo);
        } catch (Exception e) {
            Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "MgeUtils_report").add("message", e.getMessage()).params);
        }
    }


    /**
     * @deprecated 上报MGE事件
     */
    @Deprecated
    @MTPaySuppressFBWarnings
    public static void reportEvent(String... params) {
        //第一个参数:val_cid 必传
        //第二个参数:val_act
        //第三、四个参数:放入val_lab
        //超过四个参数时只上报基础信息
        if (params.length == 0) {
            return;
        }
        EventInfo info = new EventInfo();
        info.nm = EventName.MGE;
        info.val_bid = "";
        HashMap<String, Object> additionMap = new HashMap<>();
        // No case breaks before case 1, so each length fills its own field and every lower one.
        // For ("c", "a", "x"), val_lab takes "x", val_act is "a" and val_cid is "c". Five or more
        // params leave val_cid and val_act unset.
        switch (params.length) {
            case 4:
                additionMap.put("val", params[3]);
            case 3:
                additionMap.put("", params[2]);
            case 2:
                info.val_act = params[1];
            case 1:
                info.val_cid = params[0];
                break;
            default:
                break;
        }
        info.val_lab = additionMap;
        sendEvent(info, "pay");
    }
}
