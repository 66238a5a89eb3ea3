/*
 * Click listener for rows in the SSO dialog's itemContainer that moves the selection to the
 * clicked row. It finds the row's index and, when it differs from the fragment's selectedIndex,
 * selects the new row, clears the selected state of the old one if that index still names a child,
 * then stores the new index. Clicking the row that is already selected changes nothing.
 */
package com.meituan.passport.sso;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SSOTabClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeRedirect;

    private final SSODialogFragment fragment;

    private SSOTabClickListener(SSODialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SSODialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7f57712c7fadcc77735a9428abd1ec79", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7f57712c7fadcc77735a9428abd1ec79") : new SSOTabClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Each step checks PatchProxy first: this listener, the fragment's click handler, the
        // switch step and the deselect step; a patch for the switch or deselect step replaces just
        // that step, and selectedIndex is still updated.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83a5e01a723c65c77d3292b2e07c80db", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83a5e01a723c65c77d3292b2e07c80db");
            return;
        }
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = SSODialogFragment.changeRedirect;
        if (PatchProxy.isSupport(objArr2, fragment, changeQuickRedirect2, false, "f9a13b0625507782eee3f3e6c5b1382c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this.fragment, changeQuickRedirect2, false, "f9a13b0625507782eee3f3e6c5b1382c");
            return;
        }
        int indexOfChild = this.fragment.itemContainer.indexOfChild(view);
        if (indexOfChild != this.fragment.selectedIndex) {
            int i = this.fragment.selectedIndex;
            Object[] objArr3 = {i, indexOfChild};
            ChangeQuickRedirect changeQuickRedirect3 = SSODialogFragment.changeRedirect;
            if (PatchProxy.isSupport(objArr3, this.fragment, changeQuickRedirect3, false, "d8c34258f84d128d2544cdf45cb3e88e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this.fragment, changeQuickRedirect3, false, "d8c34258f84d128d2544cdf45cb3e88e");
            } else if (i == indexOfChild) {
                this.fragment.selectItem(indexOfChild);
            } else {
                // The new row is selected before the old one is cleared.
                this.fragment.selectItem(indexOfChild);
                Object[] objArr4 = {i};
                ChangeQuickRedirect changeQuickRedirect4 = SSODialogFragment.changeRedirect;
                if (PatchProxy.isSupport(objArr4, this.fragment, changeQuickRedirect4, false, "f3814ae692c09cdb54475e19da4604a8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this.fragment, changeQuickRedirect4, false, "f3814ae692c09cdb54475e19da4604a8");
                } else if (i < this.fragment.itemContainer.getChildCount()) {
                    this.fragment.itemContainer.getChildAt(i).setSelected(false);
                }
            }
            this.fragment.selectedIndex = indexOfChild;
        }
    }
}
