/*
 * Click listener that opens the system contact picker for phone numbers and then reports a
 * statistics event whose arguments depend on whether the activity is editing an existing address.
 * Three PatchProxy checks come first: one on this listener, one on the activity for the whole
 * click, and one on the activity for the picker launch alone. If the third one claims the call,
 * the report below still runs.
 */
package com.meituan.android.legwork.ui.activity;

import android.content.Intent;
import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PickContactClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AddAddressActivity activity;

    private PickContactClickListener(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public static View.OnClickListener create(AddAddressActivity addAddressActivity) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, patchRedirect, true, "");
        }
        return new PickContactClickListener(addAddressActivity);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        if (PatchProxy.isSupport(new Object[]{view}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "");
        } else {
            // ACTION_PICK on the phone_v2 directory type asks the contacts provider for a single
            // phone entry.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("vnd.android.cursor.dir/phone_v2");
            // Starting an intent that nothing can handle throws ActivityNotFoundException, so the
            // launch is skipped when nothing resolves it; the report below still runs either way.
            if (intent.resolveActivity(addAddressActivity.getPackageManager()) != null) {
                // Request code 1; the chosen contact comes back through the activity's
                // onActivityResult under this code.
                addAddressActivity.startActivityForResult(intent, 1);
            }
        }
        if (addAddressActivity.isEditAddress) {
            StatisticsReporter.report(addAddressActivity, "", "", addAddressActivity.businessType, addAddressActivity.addressType);
            return;
        }
        // The new-address case passes a page identifier as the third argument, unlike the edit
        // case above.
        StatisticsReporter.report(addAddressActivity, "", "paotui_addresseditbpage", addAddressActivity.businessType, addAddressActivity.addressType);
    }
}
