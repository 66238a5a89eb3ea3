/*
 * Opens the goods-insurance dialog for a SendMapFragment when a view is clicked. After the two
 * redirect checks, the click is dropped unless the fragment's checkLogin passes and its
 * goodsInsurance carries insuranceInfo. The dialog then gets the fragment's FragmentManager, that
 * insurance data and a SendMapFragment$10 callback bound to the fragment.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.ui.dialog.InsuranceDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 保险
 */
public final class InsuranceDialogClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;

    private InsuranceDialogClickListener(SendMapFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendMapFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "");
        } else {
            return new InsuranceDialogClickListener(fragment);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{view}, fragment, SendMapFragment.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, SendMapFragment.patchRedirect, false, "");
            return;
        }
        // checkLogin's result gates everything that follows; a false result ends the click with
        // nothing shown.
        if (fragment.checkLogin()) {
            // Both goodsInsurance and its insuranceInfo must be present because the dialog is
            // built from them; if either is missing, the click does nothing.
            if (fragment.goodsInsurance == null || fragment.goodsInsurance.insuranceInfo == null) {
                return;
            }
            InsuranceDialogFragment.show(fragment.getFragmentManager(), fragment.goodsInsurance,
                    new SendMapFragment$10(fragment));
        }
    }
}
