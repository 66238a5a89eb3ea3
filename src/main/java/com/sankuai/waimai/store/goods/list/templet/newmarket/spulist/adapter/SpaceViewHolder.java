/*
 * Builds a blank full-width View whose height comes from a dimension resource, used as a spacer
 * row in the goods list. The height resource is fixed at construction and only resolved when
 * createView runs. There is no data to bind, so initViews and bindPosition do nothing. The adapter
 * uses the default height for the footer item and a zero-height resource for other spacer slots.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter;

import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.ListBlock;

public final class SpaceViewHolder extends ListBlock<SpuListCallback> {
    public static ChangeQuickRedirect patchRedirect;
    @DimenRes
    private int heightDimenRes;

    /**
     * The argument must be a dimension resource id; it is only looked up later in createView, so
     * an invalid id fails there, not here.
     */
    public SpaceViewHolder(@DimenRes int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.heightDimenRes = i;
    }

    /**
     * Delegates to the other constructor with the default spacer height resource.
     */
    public SpaceViewHolder() {
        this(R.dimen.wm_sc_common_dimen_1000);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        View view = new View(viewGroup.getContext());
        // getDimensionPixelOffset converts the dimension to whole pixels by truncation, and
        // MATCH_PARENT makes the spacer span the list's width.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getContext().getResources().getDimensionPixelOffset(this.heightDimenRes)));
        return view;
    }

    @Override
    public final void initViews(@NonNull View view) {
    }

    @Override
    public final void bindPosition(int i) {
    }
}
