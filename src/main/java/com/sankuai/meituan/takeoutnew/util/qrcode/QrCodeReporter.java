/*
 * Sends each QR scan outcome to the sniffer library under one fixed pair of tags, with the
 * caller's type and description.
 */
package com.sankuai.meituan.takeoutnew.util.qrcode;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QrCodeReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package can report; an empty string is passed as the
     * last argument to Sniffer.smell.
     */
    static void report(String type, String description) {
        Object[] params = {type, description};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "34e657d1262dc5f2ac0bc1905fa1ca71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "34e657d1262dc5f2ac0bc1905fa1ca71");
            return;
        }
        Sniffer.smell("store", "sm_app_home_scan_qrcode", type, description, "");
    }
}
