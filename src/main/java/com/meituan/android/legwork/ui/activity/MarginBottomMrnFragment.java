/*
 * MRN container fragment that adds bottom padding equal to the main tab height to the view built
 * by MRNBaseFragment, so the content is not drawn under the tab bar. onViewCreated only forwards
 * to the superclass after the redirect check.
 */
package com.meituan.android.legwork.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.mrn.container.MRNBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class MarginBottomMrnFragment extends MRNBaseFragment {
    public static ChangeQuickRedirect redirector;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a55947cf0c5c06270638cbbe1f5efc9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a55947cf0c5c06270638cbbe1f5efc9");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getDimensionPixelSize converts the dimension to whole pixels; for example, 56dp at
        // density 3 becomes 168 px.
        int bottomMarginReal = getResources().getDimensionPixelSize(R.dimen.legwork_main_tab_height);
        // The superclass may return no view, and then no padding is applied and null is returned.
        if (view != null) {
            int paddingTop = view.getPaddingTop();
            // Adds to the existing bottom padding rather than replacing it, so a view with 8 px
            // already gets 176 px for the example above; left, top and right are kept as they
            // were.
            view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom() +
                    bottomMarginReal);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "039be97897516b293fb81d2a4733c591", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "039be97897516b293fb81d2a4733c591");
            return;
        }
        // No extra setup here; the override exists so the redirector can take over view creation
        // handling.
        super.onViewCreated(view, savedInstanceState);
    }
}
