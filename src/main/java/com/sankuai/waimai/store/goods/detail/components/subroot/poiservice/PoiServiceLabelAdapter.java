/*
 * Feeds the shop-service dialog's list: each Poi.PoiImpressLabel in labels becomes one row,
 * inflated from the dialog list-item layout and held by a PoiServiceLabelHolder. labels is
 * package-private. PoiServiceClickListener clears and refills it directly and then calls
 * notifyDataSetChanged; the adapter itself only reads it. Item count and item lookup both go
 * through CollectionUtils2 helpers.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.poiservice;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class PoiServiceLabelAdapter extends RecyclerView.Adapter<PoiServiceLabelHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created empty in the constructor, so getItemCount returns 0 until a caller fills it.
     */
    List<Poi.PoiImpressLabel> labels;

    public PoiServiceLabelAdapter() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
        labels = new ArrayList<>();
    }

    @Override
    public final PoiServiceLabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objects = {parent, viewType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387904L)) {
            return (PoiServiceLabelHolder) PatchProxy.accessDispatch(objects, this, redirect, false, "");
        }
        // With attachToRoot false, the RecyclerView attaches the row itself; parent only supplies
        // the context and layout parameters.
        return new PoiServiceLabelHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.wm_sc_goods_detail_poi_service_dialog_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(PoiServiceLabelHolder holder, int position) {
        Object[] objects = {holder, position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
        // Fetched through CollectionUtils2.get rather than labels.get directly; a null result
        // skips all the binding below.
        final Poi.PoiImpressLabel label = CollectionUtils2.get(labels, position);
        Object[] holderObjects = {label};
        ChangeQuickRedirect holderRedirect = PoiServiceLabelHolder.changeQuickRedirect;
        // This check stands for the holder's own bind method and uses the holder as its target; a
        // patch there replaces the binding below.
        if (PatchProxy.isSupport(holderObjects, holder, holderRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(holderObjects, holder, holderRedirect, false, "");
            return;
        }
        if (label != null) {
            ViewVisibilityUtil.setText(holder.titleView, label.mLabelText);
            ViewVisibilityUtil.setText(holder.contentView, label.labelDescText);
            // Without an icon URL, the icon is made INVISIBLE rather than GONE, so it still takes
            // up its space in the row; the early return skips the image load.
            if (TextUtils.isEmpty(label.mLabelUrl)) {
                holder.iconView.setVisibility(View.INVISIBLE);
                return;
            }
            // The icon is loaded at default quality and then set VISIBLE again, because a recycled
            // holder may have been hidden by an earlier row without a URL.
            ImageLoader.load(label.mLabelUrl, ImageQualityUtil.getDefaultQuality()).into(holder.iconView);
            holder.iconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objects, this, redirect, false, "");
        }
        // The row count is the size of labels as reported by CollectionUtils2.size.
        return CollectionUtils2.size(labels);
    }
}
