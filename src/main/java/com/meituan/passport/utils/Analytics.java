package com.meituan.passport.utils;

import com.meituan.robust.ChangeQuickRedirect;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.Map;

/** The passport pages' statistics: views, clicks and other events of a page (cid) by bid. */
public final class Analytics {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String CHANNEL = "passport";

    private static Channel channel() {
        return Statistics.getChannel(CHANNEL);
    }

    public static void reportView(Object page, String bid, String cid) {
        channel().writeModelView(AppUtil.generatePageInfoKey(page), bid, null, cid);
    }

    public static void reportClick(Object page, String bid, String cid) {
        channel().writeModelClick(AppUtil.generatePageInfoKey(page), bid, null, cid);
    }

    public static void reportEvent(Object page, String bid, String cid) {
        channel().writeModelView(AppUtil.generatePageInfoKey(page), bid, null, cid);
    }

    /** An error shown to the user, with its code and message. */
    public static void report(Object page, Map<String, Object> values) {
        channel().writeModelView(AppUtil.generatePageInfoKey(page), "b_passport_error", values, "");
    }
}
