/*
 * Click listener that makes the activity holding a NewSelectCountryCodeFragment go back, as if the
 * user pressed Back. The constructor is private, so create is the only way to build one, and the
 * listener keeps the fragment for every click.
 */
package com.meituan.passport.country;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NewCountryBackListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once by create; the activity of this fragment handles the back press.
     */
    private final NewSelectCountryCodeFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The listener's own patch check runs first, and if a patch handles the click nothing
        // below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be97dadd0a55139ac1f583659e470b04", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be97dadd0a55139ac1f583659e470b04");
            return;
        }
        NewSelectCountryCodeFragment newSelectCountryCodeFragment = this.fragment;
        Object[] objArr2 = new Object[]{view};
        // A second check uses the fragment's patchRedirect, so a patch on the fragment side can
        // replace the back press; otherwise getActivity().onBackPressed() runs, which needs the
        // fragment attached when clicked.
        ChangeQuickRedirect changeQuickRedirect2 = NewSelectCountryCodeFragment.patchRedirect;
        if (PatchProxy.isSupport(objArr2, newSelectCountryCodeFragment, changeQuickRedirect2, false, "26dceaef948eea7b3af6c8bdae89acff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, newSelectCountryCodeFragment, changeQuickRedirect2, false, "26dceaef948eea7b3af6c8bdae89acff");
        } else {
            newSelectCountryCodeFragment.getActivity().onBackPressed();
        }
    }

    private NewCountryBackListener(NewSelectCountryCodeFragment newSelectCountryCodeFragment) {
        this.fragment = newSelectCountryCodeFragment;
    }

    public static View.OnClickListener create(NewSelectCountryCodeFragment newSelectCountryCodeFragment) {
        Object[] objArr = new Object[]{newSelectCountryCodeFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Static patch check, with a null target and the static flag set because no instance
        // exists yet.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b49e63f719f5a94b6dbcbbf78d0cc0c5", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b49e63f719f5a94b6dbcbbf78d0cc0c5");
        }
        return new NewCountryBackListener(newSelectCountryCodeFragment);
    }
}
