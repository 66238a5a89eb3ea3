/*
 * Handles a tap on the submit control of MTCFlashPayFragment's second guide popup. It logs a click
 * and an action, dismisses guidePopup if set, and calls confirmGuide with 2. Instances come from
 * create, since the constructor is private, and a PatchProxy redirect can make create return a
 * different listener. onClick checks this class's redirect and then the fragment's before it runs
 * the steps below.
 */
package com.meituan.android.cashier.fragment;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class GuideBSubmitListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment whose popup and confirmGuide the tap drives.
     */
    private final MTCFlashPayFragment fragment;

    private GuideBSubmitListener(MTCFlashPayFragment mTCFlashPayFragment) {
        this.fragment = mTCFlashPayFragment;
    }

    /**
     * Factory replacing the private constructor; PatchProxy is called statically with a null
     * target.
     */
    public static View.OnClickListener create(MTCFlashPayFragment mTCFlashPayFragment) {
        Object[] objArr = {mTCFlashPayFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "59a3c4362c03047743649e0677793ed3", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "59a3c4362c03047743649e0677793ed3") : new GuideBSubmitListener(mTCFlashPayFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a581991dca9b6e9675b03598a8f5a7fe", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a581991dca9b6e9675b03598a8f5a7fe");
        } else {
            MTCFlashPayFragment fragment = this.fragment;
            Object[] fragmentArgs = {view};
            ChangeQuickRedirect fragmentRedirect = MTCFlashPayFragment.patchRedirect;
            // A redirect on the fragment can take over this body under its own key.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "03c0af2e1597f77a201d268919239120", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "03c0af2e1597f77a201d268919239120");
                return;
            }
            // Logs the same click id and calls the same confirmGuide(2) as GuideASubmitListener;
            // only the action label below differs.
            Analytics.logClick("b_iu912c0r", null);
            Analytics.logAction("MTCFlashPayFragment", "showGuidePage", fragment.getString(R.string.cashier__mge_act_guideB_submit), "");
            // A null popup skips only the dismissal, and confirmGuide still runs.
            if (fragment.guidePopup != null) {
                PopupUtils.dismiss(fragment.guidePopup);
            }
            fragment.confirmGuide(2);
        }
    }
}
