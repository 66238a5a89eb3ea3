/*
 * Handles a tap on the not-now control of MTCFlashPayFragment's second guide popup. It logs a
 * click event and an action, dismisses guidePopup if set, and calls cancelGuide with 234. The
 * private constructor leaves create as the factory, and a PatchProxy redirect can make create
 * return another listener. onClick tries this class's redirect and then the fragment's before the
 * direct steps run.
 */
package com.meituan.android.cashier.fragment;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class GuideBNotUseListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment that owns guidePopup and cancelGuide.
     */
    private final MTCFlashPayFragment fragment;

    private GuideBNotUseListener(MTCFlashPayFragment mTCFlashPayFragment) {
        this.fragment = mTCFlashPayFragment;
    }

    /**
     * Static factory; PatchProxy gets a null target and the static flag true, because there is no
     * instance yet.
     */
    public static View.OnClickListener create(MTCFlashPayFragment mTCFlashPayFragment) {
        Object[] objArr = {mTCFlashPayFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6eb4cdf5f4ac7851d419049105061916", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6eb4cdf5f4ac7851d419049105061916") : new GuideBNotUseListener(mTCFlashPayFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d69599cc8e21f9674bcc12f77dd4cf26", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d69599cc8e21f9674bcc12f77dd4cf26");
        } else {
            MTCFlashPayFragment fragment = this.fragment;
            Object[] fragmentArgs = {view};
            ChangeQuickRedirect fragmentRedirect = MTCFlashPayFragment.patchRedirect;
            // A redirect on MTCFlashPayFragment can replace the fragment-side body under this key.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "aef8e8bc1e4743d430facf5915903b64", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "aef8e8bc1e4743d430facf5915903b64");
                return;
            }
            // The click id is recorded with no extra data, then the action with the not-now label,
            // which needs an attached fragment for getString.
            Analytics.logClick("b_609ard9n", null);
            Analytics.logAction("MTCFlashPayFragment", "showGuidePage", fragment.getString(R.string.cashier__mge_act_guideB_not_use_now), "");
            // When guidePopup is null, only the dismissal is skipped.
            if (fragment.guidePopup != null) {
                PopupUtils.dismiss(fragment.guidePopup);
            }
            // Uses the same cancelGuide path as the first guide's close control, but with 234
            // instead of 12.
            fragment.cancelGuide(234);
        }
    }
}
