// Stand-in for the maker's chat SDK (not served): dialog helpers.
package com.sankuai.xm.base.util;

import android.app.Dialog;

public final class DialogUtils {
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
