/*
 * Builds the click handler for the forget-password entry of the pay password settings screen:
 * create returns a listener holding the activity and a ClickActionHelper, and onClick logs an
 * event, reports the action to the helper, opens RetrievePasswordActivity for a result and logs
 * again. Both create and onClick first let a Robust patch take over, and onClick then checks the
 * activity's own redirect as well, so a patch on either class can replace the whole click.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.utils.ClickActionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ForgetPasswordClickListener implements View.OnClickListener {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PayPasswordSettingsActivity activity;
    private final ClickActionHelper helper;

    /**
     * Private so that instances come only from create, which a patch may redirect to return
     * something else.
     */
    private ForgetPasswordClickListener(PayPasswordSettingsActivity activity, ClickActionHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    public static View.OnClickListener create(PayPasswordSettingsActivity activity, ClickActionHelper helper) {
        Object[] args = {activity, helper};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        return new ForgetPasswordClickListener(activity, helper);
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // The activity's handler body, patchable through the activity's own redirect
        Object[] handlerArgs = {helper, view};
        // When this redirect handles the click, neither analytics event is logged and the
        // retrieval screen is not opened.
        if (PatchProxy.isSupport(handlerArgs, activity, PayPasswordSettingsActivity.changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(handlerArgs, activity, PayPasswordSettingsActivity.changeQuickRedirect, false, "");
            return;
        }
        Analytics.logEvent("", null);
        helper.onAction("");
        // The retrieval screen reports back to activity under request code 111. The second log
        // runs right after the launch, not after that result arrives.
        RetrievePasswordActivity.startForResult(activity, 111);
        Analytics.logEvent("", null);
    }
}
