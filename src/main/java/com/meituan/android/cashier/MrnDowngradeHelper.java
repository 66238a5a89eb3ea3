/*
 * Chooses, per key, whether the cashier runs on MRN or on H5. Both checks give way first to the
 * hybrid cashier phased release, which makes both false, then to the MRN setting flag, which makes
 * useMrn true and useH5 false; after that the 'mrn_cashier_downgrade' strategy and its JSON key
 * list decide, with strategy 'b' sending listed keys to MRN and any other strategy sending listed
 * keys to H5.
 */
package com.meituan.android.cashier;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.hybridcashier.config.HybridCashierPhasedRelease;
import com.meituan.android.paybase.downgrading.DowngradingManager;
import com.meituan.android.paybase.utils.GsonUtils;
import com.meituan.android.paycommon.lib.settings.SettingFlags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * MRN 降级策略，支持分期配置与降级配置两套配置
 */
public final class MrnDowngradeHelper {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 判断是否使用 MRN 收银台
     */
    public static boolean useMrn(String key) {
        // Example: with the flag off, strategy 'b' and config ["k1"], useMrn("k1") is true and
        // useMrn("k2") false; a key enabled in the phased release is false even with the flag on.
        if (PatchProxy.isSupport(new Object[]{key}, null, patchRedirect, true, "4c6d258af7e991711f9d1dab31f68da1",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{key}, null, patchRedirect, true,
                    "4c6d258af7e991711f9d1dab31f68da1");
        } else if (HybridCashierPhasedRelease.isMerchantEnabled(key)) {
            return false;
        } else {
            if (SettingFlags.isMrnCashierEnabled()) {
                return true;
            }
            if (!isMrnDowngraded() || TextUtils.isEmpty(key)) {
                return false;
            }
            return isInDowngradeList(key);
        }
    }

    public static boolean useH5(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, patchRedirect, true, "b42c9850c6539e6ea892d2d7b9663bfb",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{key}, null, patchRedirect, true,
                    "b42c9850c6539e6ea892d2d7b9663bfb");
        } else if (HybridCashierPhasedRelease.isMerchantEnabled(key)) {
            return false;
        } else {
            // The mirror of useMrn: with the flag on or strategy 'b' this is false, so useMrn and
            // useH5 are never both true for one key.
            if (SettingFlags.isMrnCashierEnabled() || isMrnDowngraded() || TextUtils.isEmpty(key)) {
                return false;
            }
            return isInDowngradeList(key);
        }
    }

    /**
     * 判断降级策略是否为 b
     */
    private static boolean isMrnDowngraded() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "be57163764ce0a554c91bcc9320c5f10",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "be57163764ce0a554c91bcc9320c5f10");
        }
        // A null or any other strategy value compares unequal to 'b', so it counts as not
        // downgraded.
        return "b".equals(DowngradingManager.getInstance().getStrategy("mrn_cashier_downgrade"));
    }

    /**
     * 判断是否在降级配置的列表中
     */
    private static boolean isInDowngradeList(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, patchRedirect, true, "48fb2ba2c263394b945569a1e876dfe9",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{key}, null, patchRedirect, true,
                    "48fb2ba2c263394b945569a1e876dfe9");
        }
        // The config is read once for the null check and again for the value; it is parsed as a
        // JSON array of strings such as ["k1","k2"] and matched against the key by exact equality.
        String config = "";
        try {
            if (DowngradingManager.getInstance().getConfig("mrn_cashier_downgrade") != null) {
                config = DowngradingManager.getInstance().getConfig("mrn_cashier_downgrade");
            }
            if (!TextUtils.isEmpty(config)) {
                for (String item : (ArrayList<String>) GsonUtils.getGson()
                        .fromJson(config, new TypeToken<ArrayList<String>>() {
                        }.getType())) {
                    if (key.equals(item)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            // Any exception, such as malformed JSON, makes the key count as not listed.
            return false;
        }
    }
}
