/*
 * Reacts to focus changes on the activity's nameEdit field. The cursor and the delayed select-all
 * follow the focus flag, and gaining focus also refreshes the save button. Each call passes a
 * PatchProxy check for this listener and then one keyed on the activity, and either check can end
 * the call early. Instances come only from create.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FirstFieldFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    private FirstFieldFocusListener(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public static View.OnFocusChangeListener create(AddAddressActivity addAddressActivity) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, quickRedirect, true, "95d5d291bb99fbc6c49dd5bf15f43154", 4611686018427387904L)) {
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, quickRedirect, true, "95d5d291bb99fbc6c49dd5bf15f43154");
        }
        return new FirstFieldFocusListener(addAddressActivity);
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // The boolean focus flag is boxed as a Byte, 1 for true and 0 for false, because
        // PatchProxy takes its arguments as an Object array.
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "5f829c5e504760c8551726aad03f452f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "5f829c5e504760c8551726aad03f452f");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "13fc9481c8598fd51bbcd6d05cdd8bad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "13fc9481c8598fd51bbcd6d05cdd8bad");
            return;
        }
        // Both helpers get the same flag z, so they run on focus loss as well as on focus gain.
        addAddressActivity.setCursorVisible(addAddressActivity.nameEdit, z);
        addAddressActivity.selectAllLater(addAddressActivity.nameEdit, z);
        // Only a field that has just gained focus triggers the save-button refresh; losing focus
        // leaves the button as it is.
        if (z) {
            AddAddressActivity.refreshSaveButton(addAddressActivity);
        }
    }
}
