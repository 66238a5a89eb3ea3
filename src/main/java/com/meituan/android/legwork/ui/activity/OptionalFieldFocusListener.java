/*
 * Reacts to focus changes on the view it is attached to. Gaining focus reports a statistic, hides
 * extNumLayout when it exists and refreshes the save button. Losing focus matters only for
 * addressType 2 with phoneType 1. In that case the fetch-code tip and its divider are shown or
 * hidden depending on whether extensionNumberEdit holds text. A PatchProxy check for this listener
 * and one keyed on the activity can each end the call first.
 */
package com.meituan.android.legwork.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OptionalFieldFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    private OptionalFieldFocusListener(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public static View.OnFocusChangeListener create(AddAddressActivity addAddressActivity) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, quickRedirect, true, "d909efc6330ed9adeead3e3abba210e3", 4611686018427387904L)) {
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, quickRedirect, true, "d909efc6330ed9adeead3e3abba210e3");
        }
        return new OptionalFieldFocusListener(addAddressActivity);
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "333c21727aea201708dbfcb59e8e583d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "333c21727aea201708dbfcb59e8e583d");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "d0e03e1e0984d0588922759bd6d46bc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "d0e03e1e0984d0588922759bd6d46bc8");
            return;
        }
        // hiddenVisibility holds GONE for the tip's hidden state. The divider uses View.GONE
        // directly, so both views disappear the same way and free their layout space.
        int hiddenVisibility = View.GONE;
        if (z) {
            // This report always uses the c_banma_xgts78ad page id. Unlike the touch trackers, it
            // has no isBanma branch.
            StatisticsReporter.report(addAddressActivity, "b_banma_n6u6y7ic_mc", "c_banma_xgts78ad", addAddressActivity.businessType, addAddressActivity.addressType);
            // extNumLayout is null-checked, so this path still runs on a layout without it and
            // goes on to refresh the save button.
            if (addAddressActivity.extNumLayout != null) {
                addAddressActivity.extNumLayout.setVisibility(View.GONE);
            }
            AddAddressActivity.refreshSaveButton(addAddressActivity);
        } else if (addAddressActivity.addressType == 2 && addAddressActivity.phoneType == 1) {
            // The fetch-code tip and its divider are used without a null check, so both must
            // exist on this path.
            boolean hasExtension = !TextUtils.isEmpty(addAddressActivity.extensionNumberEdit.getText());
            // Both views follow one rule: visible when the field has text, gone when it is empty.
            addAddressActivity.fetchCodeDivider.setVisibility(!hasExtension ? View.GONE : View.VISIBLE);
            // For example, an extension field holding "12" gives hasExtension true and makes both
            // views VISIBLE, while an empty field makes both GONE. For any other addressType or
            // phoneType, losing focus changes no view at all.
            addAddressActivity.fetchCodeTipsText.setVisibility(hasExtension ? View.VISIBLE : hiddenVisibility);
        }
    }
}
