/*
 * Holds the title, content and icon views of one shop-service row. They are looked up once in the
 * constructor from the item view and then filled by PoiServiceLabelAdapter.onBindViewHolder. The
 * fields are package-private so the adapter can write to them directly.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.poiservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class PoiServiceLabelHolder extends BaseRecyclerViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    TextView titleView;
    TextView contentView;
    ImageView iconView;

    public PoiServiceLabelHolder(View itemView) {
        // Java requires super(itemView) to come first, so it runs even when a patch takes over the
        // rest of the constructor.
        super(itemView);
        Object[] objects = {itemView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
        // The lookups happen once per holder; because RecyclerView reuses holders, binding never
        // has to search the views again.
        titleView = (TextView) findItemView(R.id.wm_sc_goods_detail_poi_service_dialog_list_item_tv_title);
        contentView = (TextView) findItemView(R.id.wm_sc_goods_detail_poi_service_dialog_list_item_tv_content);
        iconView = (ImageView) findItemView(R.id.wm_sc_goods_detail_poi_service_dialog_list_item_iv_icon);
    }
}
