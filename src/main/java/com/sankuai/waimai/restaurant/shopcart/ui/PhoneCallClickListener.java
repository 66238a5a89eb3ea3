/*
 * Answers a dialog button click by offering the store's phone numbers. It reads the list from the
 * helper's order and shows a toast when there are none. Otherwise it opens a chooser dialog whose
 * rows are handled by NumberSelectListener.
 */
package com.sankuai.waimai.restaurant.shopcart.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.ArrayList;

public final class PhoneCallClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhoneCallHelper helper;

    public PhoneCallClickListener(PhoneCallHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, false, "");
            return;
        }
        ArrayList<String> phones = helper.order.poi == null ? null : helper.order.poi.phoneList;
        // This second check uses PhoneCallHelper's hook with the helper as target, so a redirect
        // there replaces every step that follows.
        if (PatchProxy.isSupport(new Object[]{phones}, helper, PhoneCallHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phones}, helper, PhoneCallHelper.changeQuickRedirect, false, "");
            return;
        }
        // With no activity there is no context for the toast or the dialog, so the click does
        // nothing.
        if (helper.activity == null) {
            return;
        }
        // A missing poi leaves phones null and ends here as well, the same as an empty list.
        if (phones == null || phones.size() == 0) {
            ToastUtils.show(helper.activity, R.string.wm_restaurant_no_useable_phones);
            return;
        }
        // The item array and the listener are built from one list, so a row index maps straight to
        // its number. The cancel button has no listener of its own.
        new CustomDialog.Builder(helper.activity).setTitle(R.string.wm_restaurant_order_detail_phone_call)
                .setItems(phones.toArray(new String[phones.size()]), new NumberSelectListener(helper, phones))
                .setNegativeButton(R.string.wm_restaurant_dialog_btn_cancel, null)
                .show();
    }
}
