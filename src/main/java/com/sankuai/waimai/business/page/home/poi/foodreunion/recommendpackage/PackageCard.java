/*
 * Renders one recommended package as a card block. createView inflates the layout, bindView caches
 * its child views, and bindData fills them from a ProductGroup, so bindView must run before
 * bindData. RowSpanProvider sets the goods grid's row sizes and PackageGoodsAdapter builds its
 * cells. The order button gets a PackageOrderClickListener, and a posted PackageTipVisibilityTask
 * hides the title tip once positions are known. buildOrderedFoods turns the group's products into
 * cart entries for that listener, and each method with a PatchProxy check returns the redirect's
 * result instead of running its body when a redirect is installed.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cube.core.BaseBlock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductGroup;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductItem;
import com.sankuai.waimai.business.page.home.widget.AutoGridView;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.List;

public final class PackageCard extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView rmbSignView;
    TextView finalPriceView;
    AutoGridView gridView;
    TextView priceView;
    TextView oneClickOrderView;
    TextView packageTipView;
    TextView activityTipView;
    /**
     * Last group passed to bindData, and null until the first bind. PackageOrderClickListener
     * reads it for tracking.
     */
    ProductGroup recommendPackage;

    @Override
    public final View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "");
        }
        // With attachToRoot true, inflate adds the layout to container and returns container
        // itself, not the card's own root view, whenever container is not null.
        return inflater.inflate(R.layout.wm_page_home_food_reunion_package_card, container, true);
    }


    @Override
    public final void bindView(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        // The superclass gets the view before the lookups below. Each id must exist in the layout
        // inflated by createView, or findViewById returns null and bindData throws when it sets
        // text.
        super.bindView(view);

        gridView = (AutoGridView) view.findViewById(R.id.goods_card_grid);
        packageTipView = (TextView) view.findViewById(R.id.tv_package_tip);
        activityTipView = (TextView) view.findViewById(R.id.tv_activity_tip);

        rmbSignView = (TextView) view.findViewById(R.id.tv_rmb_sign);
        finalPriceView = (TextView) view.findViewById(R.id.tv_final_price);
        priceView = (TextView) view.findViewById(R.id.price);
        oneClickOrderView = (TextView) view.findViewById(R.id.one_click_order);

    }

    /**
     * Shows one package: its title as the tip (hidden where it would run into the prices), its
     * activity tip, its price, its goods in the grid and the one-tap order button.
     */
    public final void bindData(ProductGroup group, int position) {
        this.recommendPackage = group;
        packageTipView.setText(group.title);
        if (StringUtils2.isEmpty(group.activityTips)) {
            activityTipView.setVisibility(View.GONE);
        } else {
            activityTipView.setText(group.activityTips);
            activityTipView.setVisibility(View.VISIBLE);
        }
        finalPriceView.setText(NumberUtils.format(group.price));
        // A new calculator and adapter are set on every bind, so the grid is rebuilt from this
        // group's productList each time.
        gridView.setRowSpanCalculator(new RowSpanProvider());
        gridView.setAdapter(new PackageGoodsAdapter(group.productList));
        oneClickOrderView.setOnClickListener(new PackageOrderClickListener(this, position, group));
        // The check is posted rather than run now, so it measures positions after the texts set
        // above are laid out. Until it runs, packageTipView keeps whatever visibility it had
        // before.
        packageTipView.post(new PackageTipVisibilityTask(this));
    }

    /**
     * Builds one OrderedFood per product that has both spu and sku, carrying attributes and
     * activityLabelCount. A null or empty list returns null and null items are skipped, but the
     * loop stops at the first item missing spu or sku. For example, [A, null, B without sku, C]
     * yields only [A]. An empty list can also come back, when the first non-null item lacks spu or
     * sku.
     */
    public static ArrayList<OrderedFood> buildOrderedFoods(PackageCard card, List<ProductItem> productList) {
        if (PatchProxy.isSupport(new Object[]{productList}, card, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ArrayList<OrderedFood>) PatchProxy.accessDispatch(new Object[]{productList}, card, changeQuickRedirect, false, "");
        }
        if (CollectionUtils2.isEmpty(productList)) {
            return null;
        }
        ArrayList<OrderedFood> orderedFoods = new ArrayList<>();
        for (ProductItem product : productList) {
            if (product == null) {
                continue;
            }
            GoodsSpu goodsSpu = product.spu;
            GoodsSku sku = product.sku;
            if (goodsSpu == null || sku == null) {
                break;
            }
            int activityCount = product.activityLabelCount;

            orderedFoods.add(new OrderedFood(
                    goodsSpu, sku, product.attributes, activityCount));
        }
        return orderedFoods;
    }

    public final class RowSpanProvider implements AutoGridView.RowSpanCalculator {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 1-2个商品占一行两列，其余每行三列
        private RowSpanProvider() {
            if (PatchProxy.isSupport(new Object[]{PackageCard.this}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PackageCard.this}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final int[] getRowSpans(int itemCount) {
            if (PatchProxy.isSupport(new Object[]{itemCount}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (int[]) PatchProxy.accessDispatch(new Object[]{itemCount}, this, changeQuickRedirect, false, "");
            }
            switch (itemCount) {
                case 1:
                case 2: {
                    return new int[]{2};
                }
                default: {
                    // Rows of three, ceil(itemCount / 3) of them. For example, 4 or 6 items give
                    // {3, 3}, 7 gives {3, 3, 3}, and 0 gives an empty array.
                    int[] spans = new int[(int) Math.ceil((double) itemCount / 3)];
                    for (int i = 0; i < spans.length; i++) {
                        spans[i] = 3;
                    }
                    return spans;
                }
            }
        }
    }
}
