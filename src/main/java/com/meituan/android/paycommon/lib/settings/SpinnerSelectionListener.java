/*
 * Turns a spinner into a picker for a row's edit text: choosing a position copies the value stored
 * at that index into the edit text, and the edit text stays editable afterwards.
 */
package com.meituan.android.paycommon.lib.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public static ChangeQuickRedirect patchRedirect;

    public final SelectableSettingItemView view;

    /**
     * Indexed by spinner position, so it needs at least as many entries as the adapter; otherwise
     * values[position] throws ArrayIndexOutOfBoundsException.
     */
    public final String[] values;

    public SpinnerSelectionListener(SelectableSettingItemView view, String[] values) {
        this.view = view;
        this.values = values;
    }

    @Override
    public final void onItemSelected(
            final AdapterView<?> parent,
            final View view,
            final int position,
            final long id) {
        if (PatchProxy.isSupport(new Object[] {parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "cc4afa87a093e173877f44fab77bf651", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "cc4afa87a093e173877f44fab77bf651");
            return;
        }
        // this.view is the row, not the item-view parameter that shadows it. For example, position
        // 0 writes values[0], which PaySettingActivity sets to the stored value.
        EditText.class.cast(this.view.findViewById(R.id.edittext)).setText(values[position]);
    }

    /**
     * When the selection clears, the edit text keeps whatever it already holds.
     */
    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
        // nothing
    }
}
