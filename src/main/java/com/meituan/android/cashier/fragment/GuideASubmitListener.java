/*
 * Handles a tap on the submit control of MTCFlashPayFragment's guide popup. It records a click
 * event and an action, dismisses guidePopup if set, and calls confirmGuide with 2. The private
 * constructor makes create the only way to get an instance, and create may return another listener
 * when its PatchProxy redirect supports the call. onClick tries this class's redirect and then the
 * fragment's before the local steps.
 */
package com.meituan.android.cashier.fragment;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class GuideASubmitListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment that owns the popup and the confirmGuide step.
     */
    private final MTCFlashPayFragment fragment;

    private GuideASubmitListener(MTCFlashPayFragment mTCFlashPayFragment) {
        this.fragment = mTCFlashPayFragment;
    }

    /**
     * Static factory; PatchProxy gets a null target and the static flag true, because no instance
     * exists yet.
     */
    public static View.OnClickListener create(MTCFlashPayFragment mTCFlashPayFragment) {
        Object[] objArr = {mTCFlashPayFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3f2e5985f0f124a4ea8ad6ab8849d4f6", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3f2e5985f0f124a4ea8ad6ab8849d4f6") : new GuideASubmitListener(mTCFlashPayFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58e81c9fdf67af0142831cb5be1aa979", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58e81c9fdf67af0142831cb5be1aa979");
        } else {
            MTCFlashPayFragment fragment = this.fragment;
            Object[] fragmentArgs = {view};
            ChangeQuickRedirect fragmentRedirect = MTCFlashPayFragment.patchRedirect;
            // A redirect on MTCFlashPayFragment can replace the fragment-side handling under this
            // key.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "24be0e89b4de6d377fcd0e15e717a344", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "24be0e89b4de6d377fcd0e15e717a344");
                return;
            }
            // Two events are recorded per tap: a click under a fixed id with no extra data, then
            // an action carrying the submit label from resources.
            Analytics.logClick("b_iu912c0r", null);
            Analytics.logAction("MTCFlashPayFragment", "showGuidePage", fragment.getString(R.string.cashier__mge_act_guideA_submit), "");
            // A null popup skips only the dismissal, so confirmGuide is reached either way.
            if (fragment.guidePopup != null) {
                PopupUtils.dismiss(fragment.guidePopup);
            }
            fragment.confirmGuide(2);
        }
    }
}
