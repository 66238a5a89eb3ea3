/*
 * Shows the recommended packages of a goods detail response in a vertical list and logs an
 * exposure event for each reported position. b() finds the StatisticsRecyclerView and gives it a
 * vertical LinearLayoutManager. bindRecommendPackage() then copies the response's items, builds a
 * RecommendPackageBAdapter over them and installs a report listener. The listener reads
 * recommendPackages, goodDetail and orderManager from this view when it fires, so it logs whatever
 * was bound last. b() must run before a bind with a non-null mRecommendPackage, since
 * recommendList is set only there.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga.foodcollect;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.business.restaurant.goodsdetail.adapter.RecommendPackageBAdapter;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.LogReporter;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;

public final class RecommendPackageView extends com.meituan.android.cube.pga.view.a {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Copy of recommendItemList built by the latest bind that shows the list; it is passed to the
     * adapter and read by position in the report listener.
     */
    ArrayList<RecommendPackage.RecommendPackageItem> recommendPackages;
    /**
     * Last response passed to bindRecommendPackage, stored even when null; its randListId is
     * logged with each exposure.
     */
    GoodDetailResponse goodDetail;
    private StatisticsRecyclerView recommendList;
    private RecommendPackageBAdapter adapter;
    /**
     * Index of the item moved to the front of the list on bind; 0 leaves the order unchanged.
     */
    private int firstIndex;
    /**
     * Supplies the poi id for exposure logging and is handed to each new adapter.
     */
    OrderManager orderManager;
    private ShopCartPanel shopCart;

    public RecommendPackageView(Context context, OrderManager orderManager, ShopCartPanel shopCart) {
        super(context);
        Object[] objArr = {context, orderManager, shopCart};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e71e8d07203ae9eb804f572f184d78cb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e71e8d07203ae9eb804f572f184d78cb");
            return;
        }
        this.orderManager = orderManager;
        this.shopCart = shopCart;
    }

    @Override
    public final int d() {
        // Layout resource for this view.
        return R.layout.wm_restaurant_goods_detail_recommend_package_b;
    }

    @Override
    public final void b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aad2411ab0545255ded100411ff9cb41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aad2411ab0545255ded100411ff9cb41");
            return;
        }
        super.b();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // A second redirect check after super.b(); if it dispatches, recommendList stays unset and
        // a later bind with packages throws NullPointerException at setAdapter.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "af30b8374b4e6ca7a46443694caba451", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "af30b8374b4e6ca7a46443694caba451");
            return;
        }
        this.recommendList = (StatisticsRecyclerView) this.b.findViewById(R.id.recommend_package_list);
        // Not reversed. canScrollVertically returns false, so the list
        // never scrolls vertically on its own.
        this.recommendList.setLayoutManager(new LinearLayoutManager(this.c, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Rebuilds the adapter and the report listener on every call. A null response or null
     * mRecommendPackage hides the view with GONE; otherwise it is made VISIBLE.
     */
    public final void bindRecommendPackage(GoodDetailResponse goodDetailResponse) {
        Object[] objArr = {goodDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7b6fe509b2bee2b5aee9eec83d6d724", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7b6fe509b2bee2b5aee9eec83d6d724");
            return;
        }
        this.goodDetail = goodDetailResponse;
        if (goodDetailResponse != null && goodDetailResponse.mRecommendPackage != null) {
            a().setVisibility(View.VISIBLE);
            RecommendPackage recommendPackage = goodDetailResponse.mRecommendPackage;
            this.recommendPackages = new ArrayList<>();
            // ArrayList.addAll throws NullPointerException when recommendItemList is null, so a
            // non-null mRecommendPackage must carry a non-null item list.
            this.recommendPackages.addAll(recommendPackage.recommendItemList);
            if (this.firstIndex != 0) {
                // Moves the item at firstIndex to the front and keeps the others in order: with
                // firstIndex 2 and items [A, B, C, D] the list becomes [C, A, B, D]. firstIndex
                // must be below the item count, or get throws IndexOutOfBoundsException.
                RecommendPackage.RecommendPackageItem recommendPackageItem = this.recommendPackages.get(this.firstIndex);
                this.recommendPackages.remove(this.firstIndex);
                this.recommendPackages.add(0, recommendPackageItem);
            }
            // The value cast to Activity must be an Activity instance, or the cast throws
            // ClassCastException.
            this.adapter = new RecommendPackageBAdapter((Activity) this.c, this.orderManager, this.shopCart, this.goodDetail, this.recommendPackages);
            this.recommendList.setAdapter(this.adapter);
            // Report state is reset and reporting re-enabled on every bind, after the new adapter
            // is set and before the new listener is attached.
            this.recommendList.resetReportState();
            this.recommendList.enableReport();
            this.recommendList.setOnLogReportListener(new LogReporter.OnLogReportListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onReport(int i) {
                    boolean valid = true;
                    Object[] objArr2 = {Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e10f724b346da0bbce18bcc776ad72e2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e10f724b346da0bbce18bcc776ad72e2");
                        return;
                    }
                    // Only positions inside the current list are reported
                    RecommendPackageView packageView = RecommendPackageView.this;
                    Object[] objArr3 = {Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect3 = RecommendPackageView.patchRedirect;
                    if (PatchProxy.isSupport(objArr3, packageView, changeQuickRedirect3, false, "6b49f3cac548456025c2077df34ad0aa", 4611686018427387904L)) {
                        valid = (Boolean) PatchProxy.accessDispatch(objArr3, packageView, changeQuickRedirect3, false, "6b49f3cac548456025c2077df34ad0aa");
                    } else if (i < 0 || packageView.recommendPackages == null || i >= packageView.recommendPackages.size()) {
                        valid = false;
                    }
                    if (valid) {
                        if (RecommendPackageView.this.recommendPackages == null || RecommendPackageView.this.recommendPackages.size() <= i) {
                            return;
                        }
                        RecommendPackage.RecommendPackageItem recommendPackageItem2 = RecommendPackageView.this.recommendPackages.get(i);
                        StringBuilder sb = new StringBuilder();
                        // Joins the package's dish skuIds with a comma after each one, so skuIds
                        // 11 and 12 give "11,12,".
                        for (RecommendPackage.RecommendDish recommendDish : recommendPackageItem2.dishes) {
                            sb.append(recommendDish.skuId);
                            sb.append(",");
                        }
                        // Sends one module-view event per valid position, with price turned into a
                        // string; goodDetail and orderManager are read when the report fires, not
                        // at bind time.
                        JudasLogger.moduleView("b_waimai_h5tb8p7w_mv").setCid("c_u4fk4kw").put("index", i).put("rank_list_id", RecommendPackageView.this.goodDetail.randListId).put("sku_id", sb.toString()).put("poi_id", RecommendPackageView.this.orderManager.getPoiId()).put("group_id", recommendPackageItem2.groupId).put("price", "" + recommendPackageItem2.price).put("rec_reason", recommendPackageItem2.recReason).send();
                    }
                }

                // No action is taken when a report pass ends.
                public final void onReportEnd(int i) {
                }
            });
            return;
        }
        // Hiding leaves recommendPackages, the adapter and the listener from an earlier bind in
        // place.
        a().setVisibility(View.GONE);
    }
}
