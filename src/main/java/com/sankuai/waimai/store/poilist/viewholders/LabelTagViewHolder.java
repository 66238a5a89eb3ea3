/*
 * Shows one label tag in a list row. initViews finds the LabelView in the row layout that
 * getLayoutId names, and bindData later passes that view the item's text and three color strings.
 * bindData relies on initViews having run first, because labelView is assigned only there.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.labelview.LabelView;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.poilist.view.LabelViewBinder;

public final class LabelTagViewHolder extends BaseListHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LabelView labelView;

    @Override
    public final void bindData(Object data, int position) {
        Poi.LabelInfoListItem labelInfoListItem = (Poi.LabelInfoListItem) data;
        Object[] args = {labelInfoListItem, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch redirect supports this method, the call is dispatched to it and the local
        // body below is skipped.
        if (PatchProxy.isSupport(args, this, redirect, false, "a0df2505fe77ec95e5843a679bc09e5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a0df2505fe77ec95e5843a679bc09e5d");
            return;
        }
        // A null item leaves the label untouched, so it keeps whatever an earlier binding put
        // there.
        if (labelInfoListItem != null) {
            // The color values go to the binder as the raw strings from the item; no parsing or
            // fallback happens in this holder.
            LabelViewBinder.bindWithColorStrings(labelInfoListItem.content, labelInfoListItem.contentColor, labelInfoListItem.labelFrameColor, labelInfoListItem.labelBackgroundColor, this.labelView);
        }
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        Object[] args = {itemView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7482c25e6161194b55e19e3aa5f76c7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7482c25e6161194b55e19e3aa5f76c7e");
        } else {
            // The cast throws ClassCastException if the view with this id is not a LabelView.
            this.labelView = (LabelView) itemView.findViewById(R.id.lableView);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_st_ui_list_poi_list_item_tag_new;
    }
}
