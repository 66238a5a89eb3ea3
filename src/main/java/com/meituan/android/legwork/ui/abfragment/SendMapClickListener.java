/*
 * Forwards a click to SendMapFragment.onSubmitClick together with the params map captured at
 * creation. The only work done here is the redirect check; everything else is left to
 * onSubmitClick.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SendMapClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;
    /**
     * Map bound at creation and passed unchanged on each click, so all clicks on one listener
     * share the same map.
     */
    private final Map params;

    private SendMapClickListener(SendMapFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static View.OnClickListener create(SendMapFragment fragment, Map params) {
        if (PatchProxy.isSupport(new Object[]{fragment, params}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, params}, null, patchRedirect, true, "");
        } else {
            return new SendMapClickListener(fragment, params);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        } else {
            fragment.onSubmitClick(params, view);
        }
    }
}
