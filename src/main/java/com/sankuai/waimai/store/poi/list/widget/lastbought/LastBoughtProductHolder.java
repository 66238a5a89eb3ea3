/*
 * View holder for one product cell in the recently-bought strip. The constructor stores the
 * optional tracker and, when there is one, derives the cell's exposure entity from the item view;
 * it then binds the view so initViews can look up the five child views.
 * LastBoughtPoiHolder.fillProductViews then writes the image, prices, position and click listener
 * into these package-private fields.
 */
package com.sankuai.waimai.store.poi.list.widget.lastbought;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.base.statistic.ExposeTracker;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;

public final class LastBoughtProductHolder extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView priceText;
    TextView originPriceText;
    ImageView memberIcon;
    ImageView productImage;
    TextView productDesc;
    /**
     * May be null; then no exposure is recorded for this cell and ProductClickListener logs no
     * click.
     */
    ExposeTracker statistic;
    /**
     * Index in the product list, written by fillProductViews and reported as "index" in the
     * exposure.
     */
    int position;
    ExposeEntity exposeEntity;

    public LastBoughtProductHolder(@NonNull View itemView, @Nullable ExposeTracker statistic2) {
        super(itemView.getContext());
        Object[] objArr = {itemView, statistic2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f0cf54f0152c30beab4a427640f3afe", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f0cf54f0152c30beab4a427640f3afe");
            return;
        }
        this.statistic = statistic2;
        // The entity is made from the item view before bindView, and stays null without a tracker.
        if (this.statistic != null) {
            this.exposeEntity = this.statistic.getExposeEntity(itemView);
        }
        bindView(itemView);
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9baaa01292059b8012b588925b54b3f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9baaa01292059b8012b588925b54b3f1");
            return;
        }
        // The price and member icon views are switched by fillProductViews, depending on whether a
        // member price exists.
        this.productImage = (ImageView) findView(R.id.iv_product_picture);
        this.productDesc = (TextView) findView(R.id.tv_product_desc);
        this.priceText = (TextView) findView(R.id.tv_product_price);
        this.originPriceText = (TextView) findView(R.id.tv_product_origin_price);
        this.memberIcon = (ImageView) findView(R.id.iv_product_member);
    }
}
