/*
 * Renders one order as a list row showing the first product's name, an optional product-count line
 * and the order total. createView inflates the row layout and initViews caches its three text
 * views. bindOrder then stores the order and either hides the row, when its product list is empty,
 * or shows it and fills each text view in turn. The bind helpers read only the stored order field,
 * so they need bindOrder to have assigned it and need createView to have run first.
 */
package com.sankuai.waimai.store.orderlist.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.store.base.BaseBlock;

/**
 * 订单列表单商品条目
 */
public final class OrderReportItemView extends BaseBlock {

    /**
     * When this is non-null and PatchProxy reports support for a method, that method hands its
     * arguments to PatchProxy.accessDispatch and returns without running its own body; the same
     * guard opens every method here.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the order last passed to bindOrder; bindFoodName, bindInfo, bindTotalPrice and
     * hasMultipleProducts read only this field.
     */
    protected Order order;

    private TextView foodNameView;
    private TextView infoView;
    private TextView totalPriceView;

    public OrderReportItemView(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31fc01df4b1d0cea69c391e78b047346", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31fc01df4b1d0cea69c391e78b047346");
            return;
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        Object[] objArr = new Object[]{inflater, container};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3cf4a560bc2a7c517ac2f3ecdf56f0dd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3cf4a560bc2a7c517ac2f3ecdf56f0dd");
        }
        // The parent's createView runs first, but its return value is ignored and the freshly
        // inflated row is returned instead.
        super.createView(inflater, container);
        // With attachToRoot false, inflate returns the row's own root and leaves attaching it to
        // the container to the caller.
        View itemView = inflater.inflate(R.layout.wm_sc_order_list_item_report_single_product, container, false);
        initViews(itemView);
        return itemView;
    }

    protected void initViews(View itemView) {
        Object[] objArr = new Object[]{itemView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bccbf15dc38442616e0719192d5e3505", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bccbf15dc38442616e0719192d5e3505");
            return;
        }
        // The three text views are cached once here; the bind methods use them without null
        // checks, so the layout must contain all three ids.
        foodNameView = itemView.findViewById(R.id.txt_food_name);
        infoView = itemView.findViewById(R.id.txt_info);
        totalPriceView = itemView.findViewById(R.id.txt_total_price);
    }

    public final void bindOrder(Order order) {
        Object[] objArr = new Object[]{order};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6307d1e1ba59be2e9fe9fe3eb7dd81b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6307d1e1ba59be2e9fe9fe3eb7dd81b");
            return;
        }

        this.order = order;

        // An order without products is not rendered: hide() is called and no text is bound, so the
        // row keeps whatever text an earlier order set.
        if (CollectionUtils2.isEmpty(this.order.productList)) {
            hide();
            return;
        }
        show();

        bindFoodName();
        bindInfo();
        bindTotalPrice();
    }

    protected void bindInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "928a4672e9653c86809c4a9f975e431e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "928a4672e9653c86809c4a9f975e431e");
            return;
        }
        // The count line appears only when hasMultipleProducts holds; with productCount 3 the
        // string is formatted with 3, and with productCount 1 the line is removed from layout.
        if (hasMultipleProducts()) {
            infoView.setVisibility(View.VISIBLE);
            final String info = context.getString(R.string.wm_sc_order_list_order_count_desc, this.order.productCount);
            infoView.setText(info);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    protected void bindFoodName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "109b143c58626f0ead5747d7b8a7cec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "109b143c58626f0ead5747d7b8a7cec3");
        } else if (!CollectionUtils2.isEmpty(this.order.productList)) {
            Order.ProductItem productItem = this.order.productList.get(0);
            foodNameView.setText(productItem.productName);
        }
    }

    protected boolean hasMultipleProducts() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04a8db261eda46a2a584c0bcf1a5960c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04a8db261eda46a2a584c0bcf1a5960c")).booleanValue();
        }
        // The test uses the productCount field, not the list size, so a list holding one item with
        // productCount 4 still counts as multiple.
        return !CollectionUtils2.isEmpty(this.order.productList) && this.order.productCount > 1;
    }

    protected void bindTotalPrice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17572a3f1a1af078b8f912713a0750e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17572a3f1a1af078b8f912713a0750e4");
            return;
        }

        // The total from order.getTotal() goes through MathUtils.format and is then inserted into
        // the shared price format string.
        totalPriceView.setText(context.getString(R.string.wm_sc_common_price,
                MathUtils.format(this.order.getTotal())));
    }
}
