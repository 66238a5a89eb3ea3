/*
 * Handles a tap on a close control of MTCFlashPayFragment's guide popup. The tap is logged as an
 * action, guidePopup is dismissed if set, and then cancelGuide runs with 12. Instances come only
 * from the static create factory because the constructor is private. create can itself be
 * redirected through PatchProxy to return a different listener. onClick checks this class's
 * redirect, then the fragment's, before it runs the local steps.
 */
package com.meituan.android.cashier.fragment;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class GuideACloseListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment whose guidePopup, string resources and cancelGuide the click uses.
     */
    private final MTCFlashPayFragment fragment;

    private GuideACloseListener(MTCFlashPayFragment mTCFlashPayFragment) {
        this.fragment = mTCFlashPayFragment;
    }

    /**
     * Replaces the private constructor. It passes null as the target and true as the static flag
     * to PatchProxy, because no instance exists yet.
     */
    public static View.OnClickListener create(MTCFlashPayFragment mTCFlashPayFragment) {
        Object[] objArr = {mTCFlashPayFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "84f961b81c6a0b975b9e84c27383ad41", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "84f961b81c6a0b975b9e84c27383ad41") : new GuideACloseListener(mTCFlashPayFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ba7fcc5f1e484634892503cb39633ea", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ba7fcc5f1e484634892503cb39633ea");
        } else {
            MTCFlashPayFragment fragment = this.fragment;
            Object[] fragmentArgs = {view};
            ChangeQuickRedirect fragmentRedirect = MTCFlashPayFragment.patchRedirect;
            // The fragment's redirect can take over the handling under its own key even if this
            // listener's redirect declined.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "2f1b24b0d02317a50e8bad57388f2c23", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "2f1b24b0d02317a50e8bad57388f2c23");
                return;
            }
            // The label comes from a string resource, so the fragment must be attached for
            // getString to work. The action is logged before the popup closes.
            Analytics.logAction("MTCFlashPayFragment", "showGuidePage", fragment.getString(R.string.cashier__mge_act_guideA_close), "");
            // A null guidePopup skips only the dismissal; cancelGuide still runs.
            if (fragment.guidePopup != null) {
                PopupUtils.dismiss(fragment.guidePopup);
            }
            fragment.cancelGuide(12);
        }
    }
}
