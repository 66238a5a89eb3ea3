/*
 * Single shared builder that adds two fields to an outgoing report: "cache_time", the milliseconds
 * between the event's original "tm" and now, and "valid_ct", whether the event's session is still
 * the current one and no clock change has occurred in it. The first getInstance call with a
 * non-null context registers a receiver for time and timezone changes. When either fires, the
 * receiver records the current session id as invalid, and later reports from that session get
 * valid_ct false. Every method first asks PatchProxy.isSupport and, if it answers true, returns
 * the result of accessDispatch instead of running its own body.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meituan.android.common.statistics.session.SessionManager;
import com.meituan.android.common.statistics.utils.SntpUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheDelayBuilder extends BaseBuilder {

    /**
     * Passed to every PatchProxy call in the class. The bodies below run only when isSupport
     * returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String REPORT_CACHE_TIME_STATICS_NAME = "cache_time";
    private static final String REPORT_VALID_SESSION_STATUS_STATICS_NAME = "valid_ct";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully initialised
     * instance.
     */
    private static volatile CacheDelayBuilder mSelfInstance;
    private TimeChangeReceiver mTimeChangeReceiver;
    private IntentFilter mIntentFilter;
    /**
     * Session id current at the last clock change. It is volatile because the receiver writes it
     * and the report path reads it, possibly on different threads.
     */
    private volatile String mInvalidSessionIdForReport;

    public CacheDelayBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c0077baea0c4af88d5fdeb4dd0cb775", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c0077baea0c4af88d5fdeb4dd0cb775");
            return;
        }
        this.mInvalidSessionIdForReport = null;
    }

    public static CacheDelayBuilder getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a440ffc19e2dfdb9aaf38b83c4da7bca", 6917529027641081856L)) {
            return (CacheDelayBuilder) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "a440ffc19e2dfdb9aaf38b83c4da7bca");
        }
        // init runs before the instance is assigned, so no caller can get the singleton before the
        // receiver registration has been tried.
        if (mSelfInstance == null) {
            synchronized (CacheDelayBuilder.class) {
                if (mSelfInstance == null) {
                    CacheDelayBuilder instance = new CacheDelayBuilder();
                    // Only the context of the first call is used. Later callers' contexts are
                    // ignored even when the first was null, in which case no receiver is ever
                    // registered.
                    instance.init(context);
                    mSelfInstance = instance;
                }
            }
        }
        return mSelfInstance;
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "67f25ed648cf203f03b30e097cd2ee48", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "67f25ed648cf203f03b30e097cd2ee48");
        } else if (context != null) {
            registerDateTimeChange(context);
        }
    }

    @Override
    public JSONObject onProcessData(JSONObject originDate, JSONObject reportData, JSONObject sessionInfo, long deviationDtt) {
        if (PatchProxy.isSupport(new Object[]{originDate, reportData, sessionInfo, new Long(deviationDtt)}, this, changeQuickRedirect, false, "a3a74c39e90ca20f2d7eb4f085c576a3", 6917529027641081856L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{originDate, reportData, sessionInfo, new Long(deviationDtt)}, this, changeQuickRedirect, false, "a3a74c39e90ca20f2d7eb4f085c576a3");
        }
        if (reportData == null) {
            return null;
        }
        try {
            // A missing "tm" throws JSONException, which skips both fields. A null originDate or
            // sessionInfo lands in the generic catch with the same effect.
            long originTm = originDate.getLong("tm");
            long current = System.currentTimeMillis();
            if (isValidTime(current)) {
                reportData.put(REPORT_CACHE_TIME_STATICS_NAME, String.valueOf(current - originTm));
            }
            // Written even when cache_time was skipped for an out-of-range clock. A missing "msid"
            // throws, leaving valid_ct unset.
            reportData.put(REPORT_VALID_SESSION_STATUS_STATICS_NAME, checkSessionIsInvalidForReport(sessionInfo.getString("msid")));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reportData;
    }

    @Override
    public boolean checkIfNeedReport() {
        // mNeedReport is inherited from BaseBuilder and only read here.
        return this.mNeedReport;
    }

    /**
     * Example: the current session is "A" and a clock change stored "A", so reports for "A" give
     * false. Once a new session "B" starts, reports for "B" give true again. It also returns false
     * with no context, an empty id, or an id other than the current session.
     */
    private boolean checkSessionIsInvalidForReport(String sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, changeQuickRedirect, false, "7d2f51ed3a2a48c43a5cb709bab9d171", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeQuickRedirect, false, "7d2f51ed3a2a48c43a5cb709bab9d171")).booleanValue();
        } else if (getContext() == null || TextUtils.isEmpty(sessionId)) {
            return false;
        } else {
            return sessionId.equals(SessionManager.getSession()) && !sessionId.equals(this.mInvalidSessionIdForReport);
        }
    }

    private void registerDateTimeChange(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5703649a06b41599852e542e9a04acf1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5703649a06b41599852e542e9a04acf1");
            return;
        }
        try {
            // The null check on mIntentFilter means a single instance registers the receiver at
            // most once.
            if (this.mIntentFilter == null && context != null) {
                this.mIntentFilter = new IntentFilter();
                this.mIntentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                this.mIntentFilter.addAction("android.intent.action.TIME_SET");
                this.mTimeChangeReceiver = new TimeChangeReceiver();
                context.registerReceiver(this.mTimeChangeReceiver, this.mIntentFilter);
            }
        } catch (Exception e) {
            // Registration failures are only printed. The builder keeps working, but clock changes
            // then never invalidate a session.
            e.printStackTrace();
        }
    }

    private boolean isValidTime(long tt) {
        if (PatchProxy.isSupport(new Object[]{new Long(tt)}, this, changeQuickRedirect, false, "6b2fd5e8738f8704ffdefae0bc296557", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(tt)}, this, changeQuickRedirect, false, "6b2fd5e8738f8704ffdefae0bc296557")).booleanValue();
        }
        // Rejects zero, negative values and Long.MAX_VALUE, so cache_time is written only for a
        // current time in (0, Long.MAX_VALUE).
        return tt > 0 && tt < Long.MAX_VALUE;
    }

    /**
     * Non-static inner class, so onReceive can write the enclosing builder's
     * mInvalidSessionIdForReport.
     */
    public class TimeChangeReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "51579d35eedd69fb8fc408aa959ff1d3", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "51579d35eedd69fb8fc408aa959ff1d3");
                return;
            }
            switch (intent.getAction()) {
                case "android.intent.action.TIME_SET":
                case "android.intent.action.TIMEZONE_CHANGED":
                    // a clock change invalidates the current session's cache times
                    if (context != null) {
                        CacheDelayBuilder.this.mInvalidSessionIdForReport = SessionManager.getSession();
                        // Also clears SntpUtil's synchronized flag, since a changed clock means
                        // the time sync can no longer be relied on.
                        SntpUtil.setTimeSynchronized(false);
                        return;
                    }
                    // With a null context nothing is recorded, and the current session stays
                    // valid.
                    return;
                default:
                    return;
            }
        }
    }
}
