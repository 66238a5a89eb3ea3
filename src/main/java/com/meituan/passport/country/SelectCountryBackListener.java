/*
 * Click listener that makes the activity holding a SelectCountryCodeFragment go back, as if the
 * user pressed Back. create is the only way to build one because the constructor is private, and
 * the listener keeps the fragment for every click.
 */
package com.meituan.passport.country;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectCountryBackListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once by create; the activity of this fragment handles the back press.
     */
    private final SelectCountryCodeFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The listener's own patch check comes first, and if a patch handles the click nothing
        // below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffb5287eae88cc52182fd492d2a2a7af", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffb5287eae88cc52182fd492d2a2a7af");
            return;
        }
        SelectCountryCodeFragment selectCountryCodeFragment = this.fragment;
        Object[] objArr2 = new Object[]{view};
        // A second check uses the fragment's patchRedirect, letting a fragment-side patch replace
        // the back press; otherwise getActivity().onBackPressed() runs, which needs the fragment
        // attached when clicked.
        ChangeQuickRedirect changeQuickRedirect2 = SelectCountryCodeFragment.patchRedirect;
        if (PatchProxy.isSupport(objArr2, selectCountryCodeFragment, changeQuickRedirect2, false, "1610d1c7d2df47d6e8dac4f5dec0ffb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, selectCountryCodeFragment, changeQuickRedirect2, false, "1610d1c7d2df47d6e8dac4f5dec0ffb2");
        } else {
            selectCountryCodeFragment.getActivity().onBackPressed();
        }
    }

    private SelectCountryBackListener(SelectCountryCodeFragment selectCountryCodeFragment) {
        this.fragment = selectCountryCodeFragment;
    }

    public static View.OnClickListener create(SelectCountryCodeFragment selectCountryCodeFragment) {
        Object[] objArr = new Object[]{selectCountryCodeFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Static patch check, with a null target and the static flag set because no instance
        // exists yet.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b68b0885fcf25893f1e6ce57489e3829", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b68b0885fcf25893f1e6ce57489e3829");
        }
        return new SelectCountryBackListener(selectCountryCodeFragment);
    }
}
