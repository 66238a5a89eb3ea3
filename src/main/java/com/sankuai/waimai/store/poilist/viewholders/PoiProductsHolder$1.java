/*
 * Click listener for one product cell in a row's horizontal product strip, created on each bind
 * with the holder, the row data and the row's adapter position. A click opens the product's
 * scheme, reports an ad click when the row is an ad, and sends a tracking event with the product's
 * index, id, stid and SPU log parameters. Nothing happens once the activity is destroyed or when
 * the product, page param or row data is missing.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.store.business.widgets.layout.ProductLayout;
import com.sankuai.waimai.store.manager.cpc.AdReporter;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.poi.Product;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.PoiLogParams;
import com.sankuai.waimai.store.util.StatUtils;

public final class PoiProductsHolder$1 implements ProductLayout.OnItemClickListener {

    /**
     * poiHolder
     */
    public final PoiProductsHolder holder;
    public final PoiVerticality verticality;
    public final int position;

    public PoiProductsHolder$1(PoiProductsHolder holder, PoiVerticality verticality, int position) {
        this.holder = holder;
        this.verticality = verticality;
        this.position = position;
    }

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Here position is the product's index inside the strip and shadows the field this.position,
     * which is the row's adapter position; both are passed into the log params.
     */
    @Override
    public final void onItemClick(final Product product, View v, int position) {
        if (PatchProxy.isSupport(new Object[]{product, v, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{product, v, position}, this, changeQuickRedirect, false, "");
            return;
        }
        // 页面返回后不响应点击
        if (ColorUtils2.isActivityDestroyed(this.holder.activity)) {
            return;
        }
        if (product != null) {
            PoiListParam param = PoiProductsHolder.getPageParam(this.holder);
            if (param == null || this.verticality == null) {
                return;
            }
            // 跳转 scheme
            Router.open(this.holder.activity, product.scheme);
            // 广告上报
            if (verticality.isAdType()) {
                AdReporter.getInstance().click2("", this.verticality.chargeInfo);
            }
            // 上报埋点
            String productId = !NullCheckUtil.isAnyNull(this.verticality.products, CollectionUtils2.get(this.verticality.products, position)) ?
                    String.valueOf(this.verticality.products.get(position).spuId) : "";
            // stid
            String stid = StatUtils.extractStid(product.picture) + ";" + this.verticality.specialStid;
            JudasTracker.obtain(this.holder.activity, "").put("item_index", position)
                    .put("product_id", productId).put("stid", stid).putAll
                    (PoiLogParams.buildSpuLogParams(verticality, param, this.position, product.spuId, position, product
                                    .skuId, this.holder.verticalityView.getTemplateType(), product.productType)).send();
        }
    }
}
