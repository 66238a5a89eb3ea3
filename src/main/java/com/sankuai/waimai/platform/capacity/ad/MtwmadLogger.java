package com.sankuai.waimai.platform.capacity.ad;

import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;

/**
 * The ad reporter of the app's own ads, uploading under the "mtwmadlog" log name. Callers report
 * an ad's view, click or charge event by its event id and charge info (the URL that is hit), and
 * for a charge event the ad object it belongs to and the act type; the short forms below call
 * on to AdReporter's.
 */
public class MtwmadLogger extends AdReporter {

    private static final int ACT_CLICK = 3;
    private static MtwmadLogger instance;

    protected MtwmadLogger(LogBatcher logBatcher, Context context) {
        super(logBatcher, context);
    }

    public static synchronized MtwmadLogger getInstance() {
        if (instance == null) {
            instance = new MtwmadLogger(new LogBatcher("mtwmadlog"), AppContextHolder.applicationContext);
        }
        return instance;
    }

    // ---- charge info for the ad's test group

    public String getChargeInfo(String chargeInfo, ABStrategy strategy) {
        return withApptrial(chargeInfo, strategy);
    }

    public String getClickChargeInfo(String chargeInfo, ABStrategy strategy) {
        return withApptrial(chargeInfo, strategy);
    }

    public String getCpcChargeInfo(String chargeInfo, ABStrategy strategy) {
        return withApptrial(chargeInfo, strategy);
    }

    public String getExtraChargeInfo(String chargeInfo, ABStrategy strategy) {
        return withApptrialIfGroupA(chargeInfo, strategy);
    }

    // ---- charge events of an ad object (act type given), once per ad object

    public void log(String eventId, String page, Object referrer, String chargeInfo, int act) {
        report(eventId, chargeInfo, referrer, chargeInfo, null, act, null);
    }

    public void log(String eventId, String chargeInfo, Object referrer, int act) {
        report(eventId, chargeInfo, referrer, chargeInfo, null, act, null);
    }

    public void report(String eventId, String chargeInfo, Object referrer, int act) {
        log(eventId, chargeInfo, referrer, act);
    }

    public void logView(String eventId, String chargeInfo, Object referrer, int act) {
        log(eventId, chargeInfo, referrer, act);
    }

    public void reportSimple(String eventId, String chargeInfo, Object referrer, int act) {
        log(eventId, chargeInfo, referrer, act);
    }

    public void reportExposure(String eventId, String chargeInfo, Object referrer, int act) {
        log(eventId, chargeInfo, referrer, act);
    }

    public void reportExposure(String eventId, String page, Object referrer, String chargeInfo, int act) {
        log(eventId, page, referrer, chargeInfo, act);
    }

    public void reportView(String eventId, String page, Object referrer, String chargeInfo, int act) {
        log(eventId, page, referrer, chargeInfo, act);
    }

    public void reportDefault(String eventId, String page, Object referrer, String chargeInfo, int act) {
        log(eventId, page, referrer, chargeInfo, act);
    }

    public void reportDefaultWithExtra(String eventId, String page, Object referrer, String chargeInfo, int act, String adLogIdentifier) {
        report(eventId, chargeInfo, referrer, chargeInfo, null, act, adLogIdentifier);
    }

    public void reportExpose(String eventId, String page, Object referrer, String chargeInfo, int act, String adLogIdentifier) {
        reportDefaultWithExtra(eventId, page, referrer, chargeInfo, act, adLogIdentifier);
    }

    /** A charge event of a pooled entry (its charge URL and ecpm list); the entry is recycled. */
    public void reportAndClearWithExtra(String eventId, String page, Object referrer, PoolEntry entry, int act, String adLogIdentifier) {
        report(eventId, entry.key, referrer, entry, act, adLogIdentifier);
    }

    public void reportAndClear(String eventId, String page, Object referrer, PoolEntry entry, int act) {
        report(eventId, entry.key, referrer, entry, act);
    }

    /** A view of a pooled entry; the entry is recycled. */
    public void reportDataAndClear(String eventId, PoolEntry entry, String adLogIdentifier) {
        reportView(eventId, entry, adLogIdentifier);
    }

    // ---- views and clicks

    public void log(String eventId, String chargeInfo) {
        reportView(eventId, chargeInfo);
    }

    public void report(String eventId, String chargeInfo) {
        reportView(eventId, chargeInfo);
    }

    public void reportEventWithExtra(String eventId, String chargeInfo, String adLogIdentifier) {
        reportView(eventId, chargeInfo, adLogIdentifier);
    }

    public void reportClick(String eventId, String chargeInfo) {
        reportClick(eventId, chargeInfo, null);
    }

    public void reportClick(String eventId, String chargeInfo, String adLogIdentifier) {
        reportClick(null, null, eventId, chargeInfo, null, adLogIdentifier, true, false, ACT_CLICK);
    }

    public void logClick(String eventId, String chargeInfo) {
        reportClick(eventId, chargeInfo);
    }
}
