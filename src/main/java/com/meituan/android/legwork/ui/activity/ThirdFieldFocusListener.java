/*
 * Reacts to focus changes on the activity's phoneEdit field. The cursor and the delayed select-all
 * follow the focus flag, and gaining focus refreshes the save button. When an empty phoneEdit
 * gains focus, extNumLayout may also be hidden, if the stored history for the current phone type
 * holds more than one entry. A PatchProxy check for this listener and one keyed on the activity
 * can each end the call first.
 */
package com.meituan.android.legwork.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.utils.SearchHistory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThirdFieldFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    private ThirdFieldFocusListener(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public static View.OnFocusChangeListener create(AddAddressActivity addAddressActivity) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, quickRedirect, true, "f0807be82f8effd0349bf63400729f59", 4611686018427387904L)) {
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, quickRedirect, true, "f0807be82f8effd0349bf63400729f59");
        }
        return new ThirdFieldFocusListener(addAddressActivity);
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "46d417775fe9552d356abf8e7b22be1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "46d417775fe9552d356abf8e7b22be1c");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "8a4bf6a14c0c7da258c8b90239fafa14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "8a4bf6a14c0c7da258c8b90239fafa14");
            return;
        }
        // Only a focus gain on an empty phone field enters this block. A focus loss, or a field
        // that already has text, goes straight to the cursor handling below.
        if (z && TextUtils.isEmpty(addAddressActivity.phoneEdit.getText())) {
            addAddressActivity.phoneEdit.getText().clear();
            if (addAddressActivity.extNumLayout != null) {
                String historyKey;
                // History key depends on the number type being entered
                if (addAddressActivity.phoneType == 1) {
                    historyKey = "legwork_mobile_list_";
                } else {
                    historyKey = "legwork_tel_list_";
                }
                // For example, with phoneType 1 and two entries saved under the mobile key, size 2
                // is greater than 1 and extNumLayout is hidden. With one entry or none it keeps
                // its visibility. size() is called directly on whatever getHistory returns.
                if (SearchHistory.getInstance().getHistory(historyKey).size() > 1) {
                    addAddressActivity.extNumLayout.setVisibility(View.GONE);
                }
            }
        }
        // The cursor and select-all steps run on every focus change, after the history step,
        // whether or not the block above ran.
        addAddressActivity.setCursorVisible(addAddressActivity.phoneEdit, z);
        addAddressActivity.selectAllLater(addAddressActivity.phoneEdit, z);
        if (z) {
            AddAddressActivity.refreshSaveButton(addAddressActivity);
        }
    }
}
