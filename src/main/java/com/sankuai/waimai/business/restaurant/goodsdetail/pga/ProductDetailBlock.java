/*
 * Renders the product-detail section of a goods detail page as a block. createViewModel supplies a
 * view model holding a GoodDetailResponse, createView supplies a ProductDetailView, and bindData
 * passes the response to the view. The view fills one container in this order: a description row
 * and a package-products row ordered by their sequence values, then up to three visible DNA
 * property rows, then an optional price row. A show-all control reveals whatever was folded away.
 * DNA data is cleaned in place through DnaPropertyFilter and DnaItemFilter before rows are built,
 * and exposure is logged at most once per block through hasReported.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.ProductDetail;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.CountProvider;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.DnaItemBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.AutoEllipsizeTextView;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.EllipsizeAndExpandedLinearLayout;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.goods.AttrValue;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.goods.SpuDNA;
import com.sankuai.waimai.platform.domain.core.goods.SpuDNAProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * bindData, getItemCount and reportExposure cast the view and viewModel fields inherited from
 * Block to ProductDetailView and ProductDetailViewModel. createView and createViewModel must
 * therefore keep returning those types.
 */
public class ProductDetailBlock extends Block implements CountProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set after the first exposure report, so repeated reportExposure calls log nothing. Nothing
     * in this class resets it, so a block logs once for its lifetime.
     */
    private boolean hasReported;

    public ProductDetailBlock(GoodsDetailCore core) {
        super(core);
        Object[] args = {core};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a Robust patch is registered for the constructor, PatchProxy runs it and the field
        // initialisation below is skipped. The same kind of patch check guards most methods in
        // this file.
        if (PatchProxy.isSupport(args, this, redirect, false, "92a3fd5307f6204e26de5d9779373a08", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "92a3fd5307f6204e26de5d9779373a08");
            return;
        }
        hasReported = false;
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "561d570674d12b21dc4bcec28de73f61", 4611686018427387904L)) {
            return (ProductDetailViewModel) PatchProxy.accessDispatch(args, this, redirect, false, "561d570674d12b21dc4bcec28de73f61");
        }
        return new ProductDetailViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "44b78d23c504c5548bc273f9cf309818", 4611686018427387904L)) {
            return (ProductDetailView) PatchProxy.accessDispatch(args, this, redirect, false, "44b78d23c504c5548bc273f9cf309818");
        }
        return new ProductDetailView(getContext());
    }

    /**
     * Passes the view model's GoodDetailResponse, which may be null, to the view.
     * renderProductDetail handles a null response by hiding the section.
     */
    @Override
    public final void bindData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a80f2a62d9ac490a1258b7f526286380", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a80f2a62d9ac490a1258b7f526286380");
            return;
        }
        ((ProductDetailView) view).renderProductDetail(((ProductDetailViewModel) viewModel).getData());
    }

    @Override
    public final int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6382628cf09868a2c87035fdd693da4b", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "6382628cf09868a2c87035fdd693da4b");
        }
        // Delegates to the view, so the call throws if view is still null.
        return ((ProductDetailView) view).getItemCount();
    }

    @Override
    public final void reportExposure() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9a27afcec9ba3d29e903b865478c01f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9a27afcec9ba3d29e903b865478c01f6");
            return;
        }
        // Example: the first call logs and sets the flag. A second call sees the flag set and
        // returns without logging.
        if (!hasReported) {
            ((ProductDetailView) view).reportExposure();
            hasReported = true;
        }
    }

    /**
     * Declares no members of its own; the response is stored by BlockViewModel and read back
     * through getData.
     */
    public final class ProductDetailViewModel extends BlockViewModel<GoodDetailResponse> {
    }

    /**
     * Each instance is bound to its enclosing ProductDetailBlock, which supplies the context and
     * the core used for logging. container and showAllView stay null until findViews runs, and
     * every render method writes to them.
     */
    public final class ProductDetailView extends BlockView {
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * Row container for all detail rows. Its space width is passed on to each description or
         * package value view.
         */
        EllipsizeAndExpandedLinearLayout container;

        /**
         * Show-all control. It is made visible only when more than three DNA properties remain
         * after filtering.
         */
        View showAllView;

        public ProductDetailView(Context context) {
            super(context);
            Object[] args = {ProductDetailBlock.this, context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "3e67bda3b173ba3d89664088dfdb0537", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "3e67bda3b173ba3d89664088dfdb0537");
            }
        }

        // Gives the click listeners access to the enclosing block.
        ProductDetailBlock getBlock() {
            return ProductDetailBlock.this;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.wm_restaurant_goods_detail_new_product_detail_wrapper;
        }

        @Override
        public final void findViews() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "f6d8c96bacd6f0db89bebabfb5f15a06", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "f6d8c96bacd6f0db89bebabfb5f15a06");
                return;
            }
            // Looks up both views in the layout returned by getView. This must run before any
            // render method uses them.
            container = (EllipsizeAndExpandedLinearLayout) getView().findViewById(R.id.wm_good_detail_product_detail_container);
            showAllView = getView().findViewById(R.id.wm_goods_detail_product_detail_dna_show_all);
        }

        private View createPropertyItem(String name, String value) {
            Object[] args = {name, value};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "c6f11b9c6c16e0b55cc2e0d456a0832a", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, redirect, false, "c6f11b9c6c16e0b55cc2e0d456a0832a");
            }
            // Inflates with the container as parent for layout parameters but does not attach the
            // row; the caller adds it.
            View propertyItemView = LayoutInflater.from(ProductDetailBlock.this.getContext()).inflate(R.layout.wm_restaurant_goods_detail_property_new_product_item, container, false);
            TextView nameView = (TextView) propertyItemView.findViewById(R.id.tv_good_property_name);
            nameView.setText(name);
            AutoEllipsizeTextView valueView = (AutoEllipsizeTextView) propertyItemView.findViewById(R.id.layout_good_property_value);
            // The container's space width is handed to the value view before the text is set.
            valueView.setSpaceWidth(container.getSpaceWidth());
            valueView.setOriginalText(value, false);
            return propertyItemView;
        }

        void addDescription(ProductDetail productDetail) {
            Object[] args = {productDetail};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "1c720f951c83189f7b921ec8dbceb4ab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "1c720f951c83189f7b921ec8dbceb4ab");
                return;
            }
            // Assumes productDetail is non-null, since renderProductDetail checks it before
            // calling. A missing or empty description adds no row.
            if (productDetail.mProductDesc == null || TextUtils.isEmpty(productDetail.mProductDesc.descText)) {
                return;
            }

            String name = ProductDetailBlock.this.getContext().getString(R.string.takeout_goods_detail_info_desc);
            container.addView(createPropertyItem(name, productDetail.mProductDesc.descText));
        }

        void addPackageProducts(ProductDetail productDetail) {
            Object[] args = {productDetail};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "1e26e79db688376c4bc99680a2d951cb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "1e26e79db688376c4bc99680a2d951cb");
                return;
            }
            // No package info, or an empty product list, adds no row.
            if (productDetail.mPackageProductInfo == null || CollectionUtils2.isEmpty(productDetail.mPackageProductInfo.products)) {
                return;
            }

            String name = ProductDetailBlock.this.getContext().getString(R.string.takeout_goods_detail_package_products_content);
            StringBuffer buffer = new StringBuffer();
            // Example: products ["Rice", "", "Soup"] give "Rice+Soup", and the empty entry is
            // skipped.
            for (int index = 0, size = productDetail.mPackageProductInfo.products.size(); index < size; ++index) {
                String product = productDetail.mPackageProductInfo.products.get(index);
                if (TextUtils.isEmpty(product)) {
                    continue;
                }

                // Separate from products already appended; skipped empty entries get no separator.
                if (buffer.length() != 0) {
                    buffer.append("+");
                }
                buffer.append(product);
            }
            // If every entry was empty, the buffer stays empty and no row is added.
            if (!TextUtils.isEmpty(buffer)) {
                container.addView(createPropertyItem(name, buffer.toString()));
            }
        }

        /**
         * Entry point from bindData. It extracts the ProductDetail from the response and hides the
         * whole section when there is neither a description object nor DNA data, even if package
         * products or a price URL exist.
         */
        void renderProductDetail(GoodDetailResponse response) {
            Object[] args = {response};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "1c5b16456f1f4b2ec41ea40d72030066", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "1c5b16456f1f4b2ec41ea40d72030066");
                return;
            }
            ProductDetail productDetail = response != null ? response.mProductDetail : null;
            Object[] detailArgs = {productDetail};
            ChangeQuickRedirect detailRedirect = changeQuickRedirect;
            // A second patch hook, keyed on the extracted detail, can take over the check and the
            // rendering below.
            if (PatchProxy.isSupport(detailArgs, this, detailRedirect, false, "1eb78bda72fa356c4659076c7a41e3ea", 4611686018427387904L)) {
                PatchProxy.accessDispatch(detailArgs, this, detailRedirect, false, "1eb78bda72fa356c4659076c7a41e3ea");
                return;
            }
            if (productDetail == null || (productDetail.mProductDesc == null && productDetail.mSpuDNA == null)) {
                getView().setVisibility(View.GONE);
                return;
            }

            // Overload resolution picks the ProductDetail version because the argument's static
            // type is ProductDetail.
            renderProductDetail(productDetail);
        }

        /**
         * Rebuilds every row on each call. It clears the container, adds the description and
         * package rows, then the DNA rows, then the price row, and finally sets up the show-all
         * control.
         */
        void renderProductDetail(ProductDetail productDetail) {
            Object[] args = {productDetail};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "f9a7b1803ef6fa0ef5da04dba53d2aaa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "f9a7b1803ef6fa0ef5da04dba53d2aaa");
                return;
            }
            if (productDetail == null) {
                return;
            }

            // Clearing first means a repeated render replaces the old rows instead of appending to
            // them.
            container.removeAllViews();

            // Description and package products are shown in the order of their sequence values.
            int offset;
            Object[] offsetArgs = {productDetail};
            ChangeQuickRedirect offsetRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(offsetArgs, this, offsetRedirect, false, "3f1781def579012126209d7a24fa8790", 4611686018427387904L)) {
                offset = ((Integer) PatchProxy.accessDispatch(offsetArgs, this, offsetRedirect, false, "3f1781def579012126209d7a24fa8790")).intValue();
            } else {
                // A missing part counts as Integer.MAX_VALUE so that it sorts last. Example:
                // showSequence 1 and sequence 2 give -1, so the description comes first. Equal
                // values give 0 and put package products first.
                offset = (productDetail.mProductDesc != null ? productDetail.mProductDesc.showSequence : Integer.MAX_VALUE) - (productDetail.mPackageProductInfo != null ? productDetail.mPackageProductInfo.sequence : Integer.MAX_VALUE);
            }
            if (offset < 0) {
                addDescription(productDetail);
                addPackageProducts(productDetail);
            } else {
                addPackageProducts(productDetail);
                addDescription(productDetail);
            }

            // Collects the rows that ShowAllClickListener will reveal later.
            List<View> hiddenViews = new ArrayList<>();
            SpuDNA spuDNA = null;
            int dnaSize = 0;

            if (productDetail.mSpuDNA != null && !CollectionUtils2.isEmpty(productDetail.mSpuDNA.getDnaPropertyList())) {
                // filterDnaProperties writes the filtered property list back onto mSpuDNA, so
                // rendering changes the response data.
                spuDNA = filterDnaProperties(productDetail.mSpuDNA);
                if (spuDNA != null) {
                    List<SpuDNAProperty> properties = spuDNA.getDnaPropertyList();
                    dnaSize = properties.size();
                    for (int i = 0; i < dnaSize; ++i) {
                        View dnaPropertyView = createDnaItem(properties.get(i));
                        // Indices 0 to 2 stay visible. Example: five properties show three rows
                        // and hide two.
                        if (i > 2) {
                            dnaPropertyView.setVisibility(View.GONE);
                            hiddenViews.add(dnaPropertyView);
                        }
                        container.addView(dnaPropertyView);
                    }
                }
            }

            View priceItem = createPriceItem(productDetail);
            if (priceItem != null) {
                // With more than three DNA rows, the price row is folded away too and revealed
                // along with them. With three or fewer, it is shown directly.
                if (dnaSize > 3) {
                    priceItem.setVisibility(View.GONE);
                    hiddenViews.add(priceItem);
                }
                container.addView(priceItem);
            }

            // The listener is recreated with this render's list, replacing any earlier one.
            if (dnaSize > 3) {
                showAllView.setVisibility(View.VISIBLE);
                showAllView.setOnClickListener(new ShowAllClickListener(this, hiddenViews));
            } else {
                showAllView.setVisibility(View.GONE);
            }

            // This only ever sets VISIBLE. If nothing was added, the visibility left by an earlier
            // call stays as it was.
            if (container.getChildCount() > 0) {
                getView().setVisibility(View.VISIBLE);
            }
        }

        /**
         * Builds one property row from the property name plus one DnaItemBlock view per value. It
         * relies on the value list being non-empty, which DnaPropertyFilter ensured when it
         * accepted the property.
         */
        View createDnaItem(SpuDNAProperty property) {
            Object[] args = {property};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "419b6278d48ad072c96c296846f12e01", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, redirect, false, "419b6278d48ad072c96c296846f12e01");
            }
            View itemView = LayoutInflater.from(ProductDetailBlock.this.getContext()).inflate(R.layout.wm_restaurant_goods_detail_new_property_item, container, false);
            TextView nameView = (TextView) itemView.findViewById(R.id.tv_good_property_name);
            ViewGroup dnaViewContainer = (ViewGroup) itemView.findViewById(R.id.layout_good_property_value);
            nameView.setText(property.getPropertyName());

            List<AttrValue> dnaList = property.getDNAList();
            int dnaCount = dnaList.size();
            for (int i = 0; i < dnaCount; i++) {
                AttrValue dna = dnaList.get(i);
                DnaItemBlock item = new DnaItemBlock(ProductDetailBlock.this.getContext());
                View dnaView = item.createView(dnaViewContainer);
                // The flag is true for every value except the last one in the row.
                item.bindDnaItem(dna, i != dnaCount - 1);
                dnaViewContainer.addView(dnaView);
            }

            return itemView;
        }

        /**
         * Returns null when there is no price-description URL, and the caller then adds no price
         * row.
         */
        View createPriceItem(ProductDetail productDetail) {
            Object[] args = {productDetail};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "0c447414e10c3edc76fa885dcdc65230", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, redirect, false, "0c447414e10c3edc76fa885dcdc65230");
            }
            String priceUrl = productDetail.mPriceDescUrl;
            if (!TextUtils.isEmpty(priceUrl)) {
                View itemView = LayoutInflater.from(ProductDetailBlock.this.getContext()).inflate(R.layout.wm_restaurant_goods_detail_price_item, container, false);
                // Tapping the row opens the URL through PriceClickListener.
                itemView.setOnClickListener(new PriceClickListener(this, priceUrl));
                return itemView;
            }
            return null;
        }

        // Returns the on-screen Y position of the root view, or -1 when there is none.
        int getItemCount() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "52985bc5909927f6e323e6b011124721", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "52985bc5909927f6e323e6b011124721");
            }
            if (getView() == null) {
                return -1;
            }

            // getLocationOnScreen fills X at index 0 and Y at index 1; only Y is returned.
            int[] location = new int[2];
            getView().getLocationOnScreen(location);
            return location[1];
        }

        void reportExposure() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "193e85e36cec9db65b4774d70bf20cad", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "193e85e36cec9db65b4774d70bf20cad");
                return;
            }
            // This reads the current values of the order and goods SPU signals, an OrderManager and
            // a GoodsSpu. Both must hold a value when exposure is reported.
            GoodsDetailCore core = (GoodsDetailCore) ProductDetailBlock.this.core;
            JudasLogger.exposure("b_vodns6cu")
                    .put("poi_id", "" + core.orderSignal.get().value.getPoiId())
                    .put("spu_id", "" + core.goodsSpuSignal.get().value.getId())
                    .setCid("c_u4fk4kw").send();
        }

        /**
         * Filters the properties through DnaPropertyFilter and writes the result back onto spuDNA.
         * It returns null when no property is left, so the caller builds no DNA rows.
         */
        SpuDNA filterDnaProperties(SpuDNA spuDNA) {
            Object[] args = {spuDNA};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "609c3b81d289042f0e6275a81a836d05", 4611686018427387904L)) {
                return (SpuDNA) PatchProxy.accessDispatch(args, this, redirect, false, "609c3b81d289042f0e6275a81a836d05");
            }
            if (spuDNA == null) {
                return null;
            }

            spuDNA.setDnaPropertyList(CollectionUtils2.filter(spuDNA.getDnaPropertyList(), new DnaPropertyFilter(this)));
            return (CollectionUtils2.isNotEmpty(spuDNA.getDnaPropertyList())) ? spuDNA : null;
        }
    }
}
