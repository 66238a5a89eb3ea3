/*
 * Row holder that adds a horizontal strip of the store's products below the store row and tracks
 * clicks and exposure for each product. The parent constructor calls onInitView, which finds the
 * ViewStub. Each bind inflates the strip on first use, installs new click and data-set listeners
 * that capture the row and its adapter position, and hands the product list to the strip. Those
 * listeners read the page param through getPageParam and build log params with buildJudasParams,
 * and both rely on pageParam2, which is set at the end of the constructor.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import android.view.View;
import android.view.ViewStub;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.business.widgets.layout.ScrollProductLayout;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.poi.Product;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.util.PoiLogParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 带商品列表的Holder
 */
public final class PoiProductsHolder extends PoiExposeHolder {

    /**
     * Static accessor that lets the click listener read the private pageParam2.
     */
    public static PoiListParam getPageParam(PoiProductsHolder holder) {
        return holder.pageParam2;
    }

    /**
     * This redirect field is separate from the inherited changeQuickRedirect, so redirects for
     * this class's methods are looked up here.
     */
    public static ChangeQuickRedirect change2Quick;
    /**
     * Assigned by onInitView during the parent constructor; it has no field initializer, because
     * one would reset it to null after super returns.
     */
    private ViewStub productsStub;
    private PoiListParam pageParam2;
    private ScrollProductLayout productLayout;

    public PoiProductsHolder(View view, SCBaseActivity activity, PoiListParam pageParam) {
        super(view, activity, pageParam);
        if (PatchProxy.isSupport(new Object[]{view, activity, pageParam},
                this, change2Quick, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view, activity, pageParam},
                    this, change2Quick, false, "");
            return;
        }
        this.pageParam2 = pageParam;
    }

    @Override
    public final void onBindVerticality(final PoiVerticality item, final int adapterPosition) {
        if (PatchProxy.isSupport(new Object[]{item, adapterPosition}, this, change2Quick, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, adapterPosition}, this, change2Quick, false, "");
            return;
        }
        if (item == null) {
            return;
        }
        if (PatchProxy.isSupport(new Object[]{item, adapterPosition}, this, change2Quick, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, adapterPosition}, this, change2Quick, false,
                    "");
        } else if (item != null && !CollectionUtils2.sizeLessThan(item.products, 2)) {
            // A ViewStub can be inflated only once, so the inflated layout is cached and reused on
            // later binds of this recycled holder.
            if (productLayout == null) {
                productLayout = (ScrollProductLayout) productsStub.inflate();
            }
            // 显示并且布局
            ViewVisibilityUtil.show(productLayout);
            /**
             * 点击监听
             */
            productLayout.setItemClickListener(new PoiProductsHolder$1(this, item, adapterPosition));
            /**
             * 曝光监听-同点击
             */
            productLayout.setItemDataSetListener(new PoiProductsHolder$2(this, item, adapterPosition));
            // 填充数据
            productLayout.setData(item.products);
        } else {
            // This branch also runs for a holder whose stub has never been inflated, in which case
            // productLayout is still null.
            ViewVisibilityUtil.hide(productLayout);
        }
    }

    @Override
    public final void onInitView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, change2Quick, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, change2Quick, false, "");
            return;
        }
        productsStub = (ViewStub) view.findViewById(R.id.vs_products_layout);
    }

    @Override
    public final String getExposeKey() {
        return "";
    }

	/**
	 * Returns an empty map when pageParam2 or the row is null. Otherwise it copies in the SPU log
	 * params built from the row, both positions, the product's ids and type, and the row view's
	 * template type. product must be non-null.
	 */
	public static Map buildJudasParams(PoiProductsHolder holder, PoiVerticality verticality, Product product, int
	adapterPositon, int productPositon) {
		if (PatchProxy.isSupport(new Object[]{verticality, product, adapterPositon, productPositon}, holder, change2Quick,
				false, "", 4611686018427387904L)) {
			return (Map) PatchProxy.accessDispatch(new Object[]{verticality, product, adapterPositon, productPositon}, holder,
					change2Quick, false, "");
		}
		Map map = new HashMap();
		PoiListParam param = holder.pageParam2;
		if (param == null || verticality == null) {
			return map;
		}
		map.putAll(PoiLogParams.buildSpuLogParams(verticality, param, adapterPositon, product.spuId, productPositon, product.skuId,
				holder.verticalityView.getTemplateType
						(), product.productType));
		return map;
	}
}
