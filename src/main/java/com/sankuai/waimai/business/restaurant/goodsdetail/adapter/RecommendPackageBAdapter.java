/*
 * Supplies the recommended-package list with rows inflated from
 * wm_restaurant_goods_detail_recommend_package_item_b; data, binding and item count all come from
 * RecommendPackageAdapter.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;

public final class RecommendPackageBAdapter extends RecommendPackageAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps the inflated layout in the base PackageViewHolder together with the base's bubble. The
     * view type i is ignored, so all rows look alike. attachToRoot false leaves it to the
     * RecyclerView to add the row to the list.
     */
    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.adapter.RecommendPackageAdapter
    public final RecommendPackageAdapter.PackageViewHolder createPackageViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ba9630f47ae6ce361fcfc865bc7fe4e", 4611686018427387904L) ? (RecommendPackageAdapter.PackageViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ba9630f47ae6ce361fcfc865bc7fe4e") : new RecommendPackageAdapter.PackageViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.wm_restaurant_goods_detail_recommend_package_item_b, viewGroup, false), this.bubble);
    }

    /**
     * Sends every view type to createPackageViewHolder, keeping the layout choice in that one
     * method.
     */
    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPackageViewHolder(viewGroup, i);
    }

    /**
     * The base constructor receives every argument before the patch check runs, so the base state
     * is in place whether or not a patch is dispatched, and no fields are added here.
     */
    public RecommendPackageBAdapter(Activity activity, OrderManager orderManager, ShopCartPanel shopCartPanel, GoodDetailResponse goodDetailResponse, ArrayList<RecommendPackage.RecommendPackageItem> arrayList) {
        super(activity, orderManager, shopCartPanel, goodDetailResponse, arrayList);
        Object[] objArr = {activity, orderManager, shopCartPanel, goodDetailResponse, arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f831173dae8a0d02f7633a76578478c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f831173dae8a0d02f7633a76578478c");
        }
    }
}
