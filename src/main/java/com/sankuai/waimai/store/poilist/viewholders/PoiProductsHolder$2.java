/*
 * Data-set listener that sets up exposure tracking for each product cell as the strip fills it. It
 * reuses the ExposeEntity already registered for the cell's view after resetting it, or else
 * registers a new ExposeBidEntity. It then puts on it a data key, the SPU log params from
 * PoiProductsHolder.buildJudasParams and the stid, and attaches an ad-exposure callback. It acts
 * only while the activity implements ExposeTarget and is not destroyed.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.business.widgets.layout.ProductLayout;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeBidEntity;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.platform.domain.core.poi.Product;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.StatUtils;

public final class PoiProductsHolder$2 implements ProductLayout.OnItemDataSetListener {

    /**
     * poi Holder
     */
    public final PoiProductsHolder holder;
    public final PoiVerticality verticality;
    public final int position;

    public PoiProductsHolder$2(PoiProductsHolder holder, PoiVerticality verticality, int position) {
        this.holder = holder;
        this.verticality = verticality;
        this.position = position;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * position is the product's index in the strip and this.position is the row's adapter
     * position; product must be non-null because its toString and picture are read.
     */
    @Override
    public final void onItemDataSet(final Product product, View v, int position) {
        if (PatchProxy.isSupport(new Object[]{product, v, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{product, v, position}, this, changeQuickRedirect, false, "");
            return;
        }
        if (holder.activity instanceof ExposeTarget) {
            if (ColorUtils2.isActivityDestroyed(this.holder.activity)) {
                return;
            }
            ExposeEntity exposeEntity;
            if (!ColorUtils2.isActivityDestroyed(this.holder.activity) && this.holder.activity instanceof ExposeTarget) {
                // Looking the entity up by cell view keeps one registered entity per recycled
                // cell; reset is called on a reused entity before the new product's data is put on
                // it.
                exposeEntity = ExposeManager.getInstance().findEntity(this.holder.activity, v);
                if (exposeEntity != null) {
                    exposeEntity.reset();
                } else {
                    exposeEntity = new ExposeBidEntity("", v);
                    ExposeManager.getInstance().register(this.holder.activity, exposeEntity);
                }
                exposeEntity.dataKey = product.toString();
                exposeEntity.putParams(PoiProductsHolder.buildJudasParams(holder, verticality, product, this.position, position));
                // stid
                String stid = StatUtils.extractStid(product.picture) + ";" + this.verticality.specialStid;
                exposeEntity.putParam("stid", stid);
                // An entity found by findEntity may be a plain ExposeEntity; only an
                // ExposeBidEntity receives the ad callback.
                if (exposeEntity instanceof ExposeBidEntity) {
                    ((ExposeBidEntity) exposeEntity).callback = new PoiProductsHolder$2$1(this, exposeEntity);
                }
            }
        }
    }
}
