/*
 * Builds the click handler for the modify-password tip on the pay password settings screen: create
 * returns a listener holding the activity and a ClickActionHelper, and onClick reports the action
 * to the helper and then requests the pre-modify-password page tip through
 * PayAccountRetrofitService. Both methods first let a Robust patch take over, and onClick also
 * checks the activity's redirect, so the request is skipped whenever either patch handles the
 * click.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.view.View;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ClickActionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModifyPasswordTipClickListener implements View.OnClickListener {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PayPasswordSettingsActivity activity;
    private final ClickActionHelper helper;

    /**
     * Private so that listeners come only from create, which a patch may redirect.
     */
    private ModifyPasswordTipClickListener(PayPasswordSettingsActivity activity, ClickActionHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    public static View.OnClickListener create(PayPasswordSettingsActivity activity, ClickActionHelper helper) {
        Object[] args = {activity, helper};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        return new ModifyPasswordTipClickListener(activity, helper);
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
        if (PatchProxy.isSupport(handlerArgs, activity, PayPasswordSettingsActivity.changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(handlerArgs, activity, PayPasswordSettingsActivity.changeQuickRedirect, false, "");
            return;
        }
        helper.onAction("");
        // The request is fired and its return value dropped, so this listener never sees the tip.
        // The activity and the value 1 passed to create are what the service receives with it.
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, activity, 1)
                .getPreModifyPasswordPageTip();
    }
}
