/*
 * Forwards a click to SendMapFragment.onBackClick and passes the clicked view through. create
 * returns a new listener unless patchRedirect takes the call, and onClick skips the forward when
 * its own redirect handles the click.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DelegatingClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;

    private DelegatingClickListener(SendMapFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendMapFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "");
        }
        return new DelegatingClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        } else {
            // Unlike listeners that test SendMapFragment.patchRedirect first, this one hands the
            // view straight to onBackClick.
            fragment.onBackClick(view);
        }
    }
}
