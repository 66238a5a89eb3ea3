/*
 * Builds the product detail section of a goods page as a column of rows under one content layout.
 * The constructor finds the section and its content layout inside the given root view. bindDetail
 * clears the layout and appends, in order, a description, a package contents row, one row per DNA
 * property, a packing charge row and a tappable price explanation row, each only when its data is
 * present. It then shows the section if any row was added. filterDna, with DnaPropertyFilter and
 * DnaValueFilter, prunes the DNA data before those rows are built. As CountProvider it reports the
 * section's top on screen, and as ItemCallback it logs exposure with the store and goods ids.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.ProductDetail;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.CountProvider;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.DnaItemBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.log.ViewExposureNode;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.platform.domain.core.goods.AttrValue;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.goods.SpuDNA;
import com.sankuai.waimai.platform.domain.core.goods.SpuDNAProperty;

import java.util.List;

public final class ProductDetailView implements CountProvider, ItemCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    public ViewGroup productDetailView;
    private EllipsizeAndExpandedLinearLayout contentLayout;
    private LayoutInflater inflater;
    private OrderManager orderManager;

    private GoodsSpu goodsSpu;

    public ViewExposureNode logHelper;

    /**
     * The constructor stops early when main is null or has no detail section. context, inflater,
     * contentLayout and logHelper then stay null, and getItemCount returns -1 when the section is
     * missing.
     */
    public ProductDetailView(View main, OrderManager orderManager, GoodsSpu goodsSpu) {
        if (PatchProxy.isSupport(new Object[]{main, orderManager, goodsSpu}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{main, orderManager, goodsSpu}, this, changeQuickRedirect, false, "");
            return;
        }
        this.orderManager = orderManager;
        this.goodsSpu = goodsSpu;
        if (main == null) {
            return;
        }
        context = main.getContext();
        inflater = LayoutInflater.from(context);
        productDetailView = main.findViewById(R.id.wm_good_detail_product_detail);
        if (productDetailView == null) {
            return;
        }
        contentLayout = productDetailView.findViewById(R.id.wm_good_detail_product_detail_container);
        logHelper = new ViewExposureNode(this);
    }

    /**
     * Can be called more than once because earlier rows are removed first. It never hides the
     * section, so a later call with no data leaves it visible if an earlier call showed it.
     */
    public void bindDetail(ProductDetail productDetail) {
        if (PatchProxy.isSupport(new Object[]{productDetail}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{productDetail}, this, changeQuickRedirect, false, "");
            return;
        }
        if (productDetail == null) {
            return;
        }
        contentLayout.removeAllViews();

        /**
         * 商品描述
         */
        if (productDetail.mProductDesc != null && !TextUtils.isEmpty(productDetail.mProductDesc.descText)) {
            AutoEllipsizeTextView textView = new AutoEllipsizeTextView(context);
            textView.setTextColor(Color.parseColor(""));
            textView.setTextSize(14f);
            // The description view gets 78dp, converted to pixels, as its space width.
            textView.setSpaceWidth(DisplayUtils.dp2px(context, 78f));
            textView.setOriginalText(productDetail.mProductDesc.descText, false);
            textView.setLineSpacing(8f, 1f);
            contentLayout.addView(textView);
        }

        /**
         * 套餐商品
         */
        if (productDetail.mPackageProductInfo != null && !CollectionUtils2.isEmpty(productDetail.mPackageProductInfo.products)) {
            StringBuffer buffer = new StringBuffer();
            // Null or empty entries are skipped. The separator check uses the loop index, not
            // whether anything has been appended yet.
            for (int i = 0, size = productDetail.mPackageProductInfo.products.size(); i < size; i++) {
                String item = productDetail.mPackageProductInfo.products.get(i);
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                if (i != 0) {
                    buffer.append("");
                }
                buffer.append(item);
            }
            // The row is added only if at least one non-empty name reached the buffer; its value
            // view takes its space width from contentLayout.
            if (!TextUtils.isEmpty(buffer)) {
                View view = inflater.inflate(R.layout.wm_restaurant_goods_detail_property_product_item, contentLayout, false);
                TextView nameView = view.findViewById(R.id.tv_good_property_name);
                nameView.setText(context.getString(R.string.takeout_goods_detail_package_products));
                AutoEllipsizeTextView layout = view.findViewById(R.id.layout_good_property_value);
                layout.setSpaceWidth(contentLayout.getSpaceWidth());
                layout.setOriginalText(buffer.toString(), false);
                contentLayout.addView(view);
            }
        }

        if (productDetail.mSpuDNA != null && !CollectionUtils2.isEmpty(productDetail.mSpuDNA.getDnaPropertyList())) {
            // filterDna changes productDetail.mSpuDNA in place, so the pruned lists remain on the
            // model after binding.
            SpuDNA spuDNA = filterDna(productDetail.mSpuDNA);
            if (spuDNA != null) {
                for (SpuDNAProperty property : spuDNA.getDnaPropertyList()) {
                    View item = inflater.inflate(R.layout.wm_restaurant_goods_detail_property_item, contentLayout, false);
                    TextView label = item.findViewById(R.id.tv_good_property_name);
                    ViewGroup value = item.findViewById(R.id.layout_good_property_value);
                    label.setText(property.getPropertyName());
                    List<AttrValue> list = property.getDNAList();
                    // Every property reaching this point has at least one value, because filterDna
                    // drops properties whose lists end up empty.
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AttrValue attrValue = list.get(i);
                        DnaItemBlock dnaItemBlock = new DnaItemBlock(context);
                        View dnaItem = dnaItemBlock.inflateView(value);
                        // The second argument is true for every value but the last; with three
                        // values it is true, true, false.
                        dnaItemBlock.bindDnaItem(attrValue, i != size - 1);
                        value.addView(dnaItem);
                    }
                    contentLayout.addView(item);
                }
            }
        }
        // The packing charge row reuses the package row layout but does not set a space width on
        // its value view.
        if (!TextUtils.isEmpty(productDetail.mPackingChargesTips)) {
            View view = inflater.inflate(R.layout.wm_restaurant_goods_detail_property_product_item, contentLayout, false);
            TextView nameView = view.findViewById(R.id.tv_good_property_name);
            nameView.setText(context.getString(R.string.wm_shopcart_good_box_fee));
            AutoEllipsizeTextView layout = view.findViewById(R.id.layout_good_property_value);
            layout.setOriginalText(productDetail.mPackingChargesTips, false);
            contentLayout.addView(view);
        }

        // url is captured by the click listener, which opens it through Router with the section's
        // context.
        final String url = productDetail.mPriceDescUrl;
        if (!TextUtils.isEmpty(url)) {
            View item = inflater.inflate(R.layout.wm_restaurant_goods_detail_price_item, contentLayout, false);
            contentLayout.addView(item);
            item.setOnClickListener(new View.OnClickListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    Router.open(context, url);
                }
            });
        }

        // Visibility is only ever switched on here; the section's starting visibility comes from
        // the layout.
        if (contentLayout.getChildCount() > 0) {
            productDetailView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns the same SpuDNA after replacing its property list with the accepted properties, or
     * null if none remain. A property that has a name but no named values is removed as well.
     */
    private SpuDNA filterDna(SpuDNA dna) {
        if (PatchProxy.isSupport(new Object[]{dna}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SpuDNA) PatchProxy.accessDispatch(new Object[]{dna}, this, changeQuickRedirect, false, "");
        }
        if (dna == null) {
            return null;
        }
        dna.setDnaPropertyList(CollectionUtils2.filter(dna.getDnaPropertyList(), new DnaPropertyFilter(this)));
        if (CollectionUtils2.isNotEmpty(dna.getDnaPropertyList())) {
            return dna;
        }
        return null;
    }

    @Override
    public final void onExpose(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, "");
        } else {
            // Sends a view event with the store id from orderManager and the goods id from
            // goodsSpu as strings; index is not used.
            JudasLogger.view("").param("", "" + orderManager.getPoiId()).param("", "" + goodsSpu.getId()).tag("").send();
        }
    }

    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        if (productDetailView == null) {
            // -1 means the constructor did not find the section.
            return -1;
        }
        // getLocationOnScreen fills x and then y, and only y is returned, so a section whose top
        // is 600 px down the screen reports 600.
        int[] pos = new int[2];
        productDetailView.getLocationOnScreen(pos);
        return pos[1];
    }

    @Override
    public final void onClick2(int index) {

    }

}
