/*
 * A click listener for one option row that keeps its adapter and row position and hands each click
 * to the adapter's DialogInterface listener. The adapter creates a new one on each bind through
 * the static factory. On click, the listener first runs the adapter's own redirect guard and then
 * calls that listener with the stored position.
 */
package com.meituan.android.yoda.widget.tool;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final OptionDialog.OptionAdapter adapter;
    private final int position;

    /**
     * The constructor is private, so instances come only from create.
     */
    private ItemClickListener(OptionDialog.OptionAdapter optionAdapter, int i) {
        this.adapter = optionAdapter;
        this.position = i;
    }

    public static View.OnClickListener create(OptionDialog.OptionAdapter optionAdapter, int i) {
        Object[] objArr = {optionAdapter, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "65b43c45bdd631351502382852d57e01", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "65b43c45bdd631351502382852d57e01");
        }
        return new ItemClickListener(optionAdapter, i);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67bf36d92fbcb6b6bfeb2ca1d834bb14", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67bf36d92fbcb6b6bfeb2ca1d834bb14");
            return;
        }
        // Forwards the click to the adapter's listener with the item position.
        OptionDialog.OptionAdapter optionAdapter = this.adapter;
        int i = this.position;
        // This block runs the adapter's click handling inline, so a redirect installed on the
        // adapter class still intercepts it.
        Object[] objArr2 = {Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = OptionDialog.OptionAdapter.redirect;
        if (PatchProxy.isSupport(objArr2, optionAdapter, changeQuickRedirect2, false, "07557c51f2d68d2980022ef353162d72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, optionAdapter, changeQuickRedirect2, false, "07557c51f2d68d2980022ef353162d72");
        } else if (optionAdapter.itemClickListener != null) {
            optionAdapter.itemClickListener.onClick(null, i);
        }
    }
}
