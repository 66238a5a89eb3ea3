// Stand-in for the UnionPay payment plug-in SDK (a pay channel that can't be had here). No
// UnionPay plug-in or secure element is present: a pay request finds no plug-in, and the
// query for Samsung/Huawei-style SE pay answers with an error.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public final class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    public static final String SE_NOT_SUPPORT = "01";

    private UPPayAssistEx() {
    }

    /** Starts the UnionPay plug-in with a transaction number; PLUGIN_NOT_FOUND here. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    /** Starts SE pay (a phone maker's wallet) of the given type; PLUGIN_NOT_FOUND here. */
    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode,
            String seType) {
        return PLUGIN_NOT_FOUND;
    }

    /** Asks which SE pay the phone offers; the callback is told that none is. */
    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError(null, null, SE_NOT_SUPPORT, "SE pay is not supported on this device");
        }
        return PLUGIN_NOT_FOUND;
    }
}
