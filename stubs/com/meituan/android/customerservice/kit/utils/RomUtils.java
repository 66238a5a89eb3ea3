// Stand-in for the maker's customer service call SDK (not served): which vendor's Android the device runs, from its build properties.
package com.meituan.android.customerservice.kit.utils;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Locale;

public final class RomUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Whether the device is of the system named: "EMUI" (Huawei), "MIUI" (Xiaomi), "FLYME"
     * (Meizu), or a maker's name such as "OPPO".
     */
    public static boolean checkRom(String rom) {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toUpperCase(Locale.US);
        switch (rom) {
            case "EMUI":
                return maker.contains("HUAWEI") || maker.contains("HONOR");
            case "MIUI":
                return maker.contains("XIAOMI");
            case "FLYME":
                return maker.contains("MEIZU");
            case "QIKU":
                return maker.contains("QIKU") || maker.contains("360");
            default:
                return maker.contains(rom);
        }
    }
}
