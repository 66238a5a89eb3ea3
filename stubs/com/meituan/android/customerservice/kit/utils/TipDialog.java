// Stand-in for the maker's customer service call SDK (not served): a short tip dialog of the call screens.
package com.meituan.android.customerservice.kit.utils;

import android.app.Activity;
import android.app.AlertDialog;

public final class TipDialog {
    public static final class Builder {
        public int textRes;
        public boolean cancelable;

        public AlertDialog show(Activity activity) {
            return new AlertDialog.Builder(activity).setMessage(textRes).setCancelable(cancelable)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
