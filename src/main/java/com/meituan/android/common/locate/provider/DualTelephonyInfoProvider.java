package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Each SIM slot's device id, subscriber id and operator, where the app may read them.
 */
public class DualTelephonyInfoProvider {

    private final Context context;
    private final TelephonyManager telephonyManager;

    public DualTelephonyInfoProvider(Context context) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public int getIMEICount() {
        return telephonyManager == null ? 0 : telephonyManager.getPhoneCount();
    }

    public boolean isDualSIMSupported() {
        return getIMEICount() >= 2;
    }

    /** "" where it may not be read. */
    public String getIMEI(int slot) {
        try {
            String imei = telephonyManager.getImei(slot);
            return imei == null ? "" : imei;
        } catch (Throwable t) {
            return "";
        }
    }

    public String getIMSI(int slot) {
        try {
            TelephonyManager manager = getTelephonyManager(slot);
            String imsi = manager == null ? null : manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Throwable t) {
            return "";
        }
    }

    public String getNetworkOperatorName(int slot) {
        try {
            TelephonyManager manager = getTelephonyManager(slot);
            return manager == null ? "" : manager.getNetworkOperatorName();
        } catch (Throwable t) {
            return "";
        }
    }

    /** The TelephonyManager of the SIM in the slot; null when the slot has none. */
    TelephonyManager getTelephonyManager(int slot) {
        try {
            SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            SubscriptionInfo info = manager == null ? null : manager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info == null ? null : telephonyManager.createForSubscriptionId(info.getSubscriptionId());
        } catch (SecurityException e) {
            return null;
        }
    }
}
