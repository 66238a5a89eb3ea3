/*
 * Click listener holding its owning ResultFragment; onClick wraps the clicked view in an argument
 * array and hands it to PatchProxy when isSupport reports a redirect for this instance.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultFragment$10 implements View.OnClickListener {
    /**
     * Redirect handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultFragment fragment;

    public ResultFragment$10(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Only hands the click to an installed hot-fix patch; there is no default behaviour.
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
    }
}
