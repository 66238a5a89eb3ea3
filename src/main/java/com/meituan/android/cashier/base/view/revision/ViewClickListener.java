/*
 * Adapts a ViewCallback to View.OnClickListener: each click passes the clicked view to the
 * callback's onCallback and does nothing else. ActionClickListener differs in that it also clears
 * a badge and records an event. Instances come from create, and both create and onClick can be
 * replaced by a PatchProxy redirect.
 */
package com.meituan.android.cashier.base.view.revision;

import android.view.View;

import com.meituan.android.cashier.base.view.ViewCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ViewCallback clickTarget;

    private ViewClickListener(ViewCallback clickTarget) {
        this.clickTarget = clickTarget;
    }

    public static View.OnClickListener create(ViewCallback clickTarget) {
        if (PatchProxy.isSupport(new Object[]{clickTarget}, null, patchRedirect, true,
                "",
                4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(
                    new Object[]{clickTarget}, null, patchRedirect, true,
                    "");
        }

        return new ViewClickListener(clickTarget);
    }

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false,
                "",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                    "");
            return;
        }
        // No badge, tracking or null handling here; the callback receives the view as Android
        // delivered it.
        clickTarget.onCallback(v);
    }
}
