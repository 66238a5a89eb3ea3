/*
 * Shows a flat list of coupon rows in a RecyclerView, where each CouponListItem's viewType picks a
 * title row (0) or a coupon row (any other value). getItemViewType reads the type from the coupons
 * list, onCreateViewHolder builds the matching holder and gives coupon holders the shared
 * listener, and onBindViewHolder passes the item's data, adapter index, current keyword and group
 * position to the holder. Callers fill the public coupons list and listener, then use setKeyword
 * and clearCoupons to change what is shown. Every method first asks PatchProxy whether the static
 * redirect field supports the call and, if so, returns the dispatched result instead of running
 * its own body.
 */
package com.sankuai.waimai.store.delivery.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.waimai.store.delivery.listener.DeliveryCouponListener;
import com.sankuai.waimai.store.delivery.model.CouponListItem;
import com.sankuai.waimai.store.delivery.viewholder.CouponViewHolder;
import com.sankuai.waimai.store.delivery.viewholder.DeliveryViewHolder;
import com.sankuai.waimai.store.delivery.viewholder.TitleViewHolder;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryCouponAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {
    public static ChangeQuickRedirect redirect;
    /**
     * Read only in onCreateViewHolder, so it must be set before coupon rows are created; holders
     * made earlier keep whatever listener they got.
     */
    public DeliveryCouponListener listener;
    /**
     * Public, so callers fill or replace it; each item's viewType decides which kind of row it
     * becomes, and clearCoupons empties it in place.
     */
    public List<CouponListItem> coupons;
    /**
     * Passed to every bind; null until setKeyword is called.
     */
    private String keyword;

    public DeliveryCouponAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // If the dispatch path returns early, coupons stays null, which is why clearCoupons checks
        // for null.
        this.coupons = new ArrayList();
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
        // The cast requires every holder this adapter creates to be a DeliveryViewHolder.
        DeliveryViewHolder deliveryViewHolder = (DeliveryViewHolder) baseRecyclerViewHolder;
        Object[] objArr = {deliveryViewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        CouponListItem couponListItem = CollectionUtils.get(this.coupons, i);
        // A null item is skipped, so the holder keeps whatever it showed before.
        if (couponListItem != null) {
            deliveryViewHolder.bind(couponListItem.data, i, this.keyword, couponListItem.position);
        }
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        return CollectionUtils.size(this.coupons);
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        CouponListItem couponListItem = CollectionUtils.get(this.coupons, i);
        if (couponListItem == null) {
            // A missing item reports type 0, so it is treated as a title row.
            return 0;
        }
        return couponListItem.viewType;
    }

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (i != 0) {
            CouponViewHolder couponViewHolder = new CouponViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(CouponViewHolder.itemLayoutRes, null, false));
            couponViewHolder.selectListener = this.listener;
            return couponViewHolder;
        } else {
            return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_sc_order_delivery_coupon_adapter_title, null, false));
        }
    }

    public final void setKeyword(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The keyword is stored before the refresh so that any rebinding it triggers reads the new
        // value.
        this.keyword = str;
        notifyDataChanged();
    }

    public final void clearCoupons() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Empties the same list object rather than replacing it, so any other code holding this
        // reference sees it emptied too.
        List<CouponListItem> list = this.coupons;
        if (list != null) {
            list.clear();
        }
        notifyDataChanged();
    }
}
