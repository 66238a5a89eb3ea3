/*
 * Builds click listeners that pass a click to a ViewCallback, then clear the red-dot badge of an
 * MtPaymentRevisionView and record a click event. Instances come only from create. Both create and
 * onClick first ask PatchProxy whether a redirect is installed, and when one is, its dispatched
 * result replaces the local body. onClick writes the owner's showRedDot flag and reads its redDot
 * view and createHangAdMap, so the owner must have these ready before clicks arrive.
 */
package com.meituan.android.cashier.base.view.revision;

import android.view.View;

import com.meituan.android.cashier.base.view.ViewCallback;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MtPaymentRevisionView owner;
    /**
     * Receives the click first, before any badge or tracking change.
     */
    private final ViewCallback clickTarget;

    private ActionClickListener(MtPaymentRevisionView owner, ViewCallback clickTarget) {
        this.owner = owner;
        this.clickTarget = clickTarget;
    }

    /**
     * Static factory guarded by a PatchProxy check; when a redirect applies, the listener it
     * returns is used instead of a new one.
     */
    public static View.OnClickListener create(
            final MtPaymentRevisionView owner, final ViewCallback clickTarget) {
        if (PatchProxy.isSupport(new Object[]{owner, clickTarget}, null, patchRedirect, true,
                "",
                4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(
                    new Object[]{owner, clickTarget}, null, patchRedirect, true,
                    "");
        }

        return new ActionClickListener(owner, clickTarget);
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
        // Patch hook of the owner's click handler
        if (PatchProxy.isSupport(new Object[]{clickTarget, v}, owner, MtPaymentRevisionView.quickRedirect,
                false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickTarget, v}, owner, MtPaymentRevisionView.quickRedirect,
                    false, "");
            return;
        }
        // The callback runs before the flag is cleared, so it still sees showRedDot as it was
        // before this click.
        clickTarget.onCallback(v);
        // The flag is cleared on every click, even when the dot view was already hidden.
        owner.showRedDot = false;
        if (owner.redDot.getVisibility() == View.VISIBLE) {
            owner.redDot.setVisibility(View.GONE);
        }
        Map<String, Object> params = owner.createHangAdMap();
        // An empty parameter map skips the tracking call, so no click event is sent without
        // parameters.
        if (!CollectionUtils.isEmpty(params)) {
            Analytics.trackEvent("", "", params, Analytics.EventType.CLICK, -1);
        }
    }
}
