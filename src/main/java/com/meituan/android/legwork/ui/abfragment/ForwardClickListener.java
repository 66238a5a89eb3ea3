/*
 * Forwards a click on the submit control to the fragment's submit handler, passing the view and
 * the tracking params the listener was created with.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ForwardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;

    //埋点参数信息
    private final Map params;

    private ForwardClickListener(SendPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    /**
     * Built only through this factory so a patch redirect can substitute the listener.
     */
    public static View.OnClickListener create(SendPreviewFragment fragment, Map params) {
        if (PatchProxy.isSupport(new Object[]{fragment, params}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, params}, null, patchRedirect, true, "");
        } else {
            return new ForwardClickListener(fragment, params);
        }
    }

    @Override
    public final void onClick(View v) {
        // When no patch redirect takes the click, all submit logic, including any login handling,
        // runs in the fragment.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
        } else {
            fragment.onSubmitClick(params, v);
        }
    }
}
