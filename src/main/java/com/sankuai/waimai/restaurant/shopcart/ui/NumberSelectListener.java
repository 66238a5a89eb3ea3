/*
 * Dials the phone number a user picks from a list dialog, using the helper's activity as the
 * context for the dial.
 */
package com.sankuai.waimai.restaurant.shopcart.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CameraLauncher;

import java.util.ArrayList;

public final class NumberSelectListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArrayList phoneList;

    public final PhoneCallHelper helper;

    public NumberSelectListener(PhoneCallHelper helper, ArrayList phones) {
        this.helper = helper;
        this.phoneList = phones;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // When PatchProxy reports a redirect for this method, the call goes there and the dial
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(i)}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(i)}, this, changeQuickRedirect, false,
                    "");
            return;
        }
        // Index i is the tapped row, and the rows were built from this same list in the same
        // order, so get(i) is the shown number; each element must be a String for the cast.
        CameraLauncher.dial(helper.activity, (String) phoneList.get(i));
    }
}
