/*
 * Handles a tap on a close control of MTCFlashPayFragment's second guide popup. The tap is logged
 * as an action, guidePopup is dismissed if set, and the hosting activity is finished. Construction
 * goes through the static create factory, which a PatchProxy redirect may answer with another
 * listener. onClick offers the tap to this class's redirect, then the fragment's, before it runs
 * the local steps.
 */
package com.meituan.android.cashier.fragment;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class GuideBCloseListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment whose popup, strings and activity the click uses.
     */
    private final MTCFlashPayFragment fragment;

    private GuideBCloseListener(MTCFlashPayFragment mTCFlashPayFragment) {
        this.fragment = mTCFlashPayFragment;
    }

    /**
     * The only way to get an instance; the static flag is true and the target is null for
     * PatchProxy.
     */
    public static View.OnClickListener create(MTCFlashPayFragment mTCFlashPayFragment) {
        Object[] objArr = {mTCFlashPayFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "41b93f2b06d75be1bf5e31ae6392d4a8", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "41b93f2b06d75be1bf5e31ae6392d4a8") : new GuideBCloseListener(mTCFlashPayFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58238d73a579f0931e0d38f99b993e0f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58238d73a579f0931e0d38f99b993e0f");
        } else {
            MTCFlashPayFragment fragment = this.fragment;
            Object[] fragmentArgs = {view};
            ChangeQuickRedirect fragmentRedirect = MTCFlashPayFragment.patchRedirect;
            // The fragment's redirect can take this handling over under its own key.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "9f825fb5251543ddab94d5ef1fdd41fc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "9f825fb5251543ddab94d5ef1fdd41fc");
                return;
            }
            // Logged before the popup closes, with a label read from string resources, so the
            // fragment must be attached.
            Analytics.logAction("MTCFlashPayFragment", "showGuidePage", fragment.getString(R.string.cashier__mge_act_guideB_close), "");
            if (fragment.guidePopup != null) {
                PopupUtils.dismiss(fragment.guidePopup);
            }
            // The other close and not-now handlers call cancelGuide. This one ends the whole
            // hosting activity, and it reads getActivity() with no null check.
            fragment.getActivity().finish();
        }
    }
}
