/*
 * Fills a RecyclerView row of one search-result shop's products with a placeholder cell at
 * position 0, up to eight product cells, and a trailing "see more" cell when the shop has eight or
 * more products. The constructor copies the products and fixes the item count once.
 * getItemViewType maps each position to a cell type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills product cells through PoiGoodLabelView and the
 * PoiItemListener. Except for getItemCount and the placeholder holder, every method and
 * constructor first asks PatchProxy whether its static patchRedirect takes over the call; if it
 * does, PatchProxy's result is used instead of running the body.
 */
package com.sankuai.waimai.business.search.adapterdelegates;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.common.util.SchemeJumper;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.ui.result.poi.PoiItemListener;
import com.sankuai.waimai.business.search.ui.result.view.PoiGoodLabelView;
import com.sankuai.waimai.foundation.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * poi结果菜 - 适配器
 */
public final class PoiProductAdapter extends RecyclerView.Adapter {
    /**
     * Hook that PatchProxy consults at the start of most methods; when it reports support for a
     * call, the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    Context context;
    PoiItemListener itemActionHandler;
    PoiEntity poiEntity;
    int poiIndex;
    /**
     * Set only in the constructor and never recalculated, so later changes to
     * poiEntity.productList do not change the cell count.
     */
    private int itemCount;
    /**
     * Holds at most eight of the shop's products, filled only by the constructor; adapter position
     * p maps to productItems.get(p - 1).
     */
    private List<SearchProduct> productItems;

    //此类为商品的adapter
    public PoiProductAdapter(Context context, PoiItemListener itemActionHandler, @NonNull PoiEntity poiEntity,
                             int poiIndex) {
        Object[] objArr = {context, itemActionHandler, poiEntity, Integer.valueOf(poiIndex)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c7b68a85ceaf2918743ece591892629",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "7c7b68a85ceaf2918743ece591892629");
            return;
        }
        this.context = context;
        this.poiEntity = poiEntity;
        this.productItems = new ArrayList();
        this.itemActionHandler = itemActionHandler;
        this.poiIndex = poiIndex;
        // 首位为占位项；商品不少于8个时只展示前8个，并在末尾追加“查看更多”
        if (!ListUtils.isEmpty(poiEntity.productList)) {
            // Example: 12 products give 8 copied items and itemCount 8 + 1 + 1 = 10, so position 0
            // is the placeholder, 1–8 are products and 9 is the see-more cell; exactly 8 products
            // also get the see-more cell.
            if (poiEntity.productList.size() >= 8) {
                this.productItems.addAll(poiEntity.productList.subList(0, 8));
                this.itemCount = this.productItems.size() + 1 + 1;
                return;
            }
            this.productItems.addAll(poiEntity.productList);
            // Example: 5 products give itemCount 6 with products at positions 1–5 and no see-more
            // cell, since getItemViewType returns 1 only for positions past the product count.
            this.itemCount = this.productItems.size() + 1;
            return;
        }
        // With no products, only the placeholder at position 0 is shown.
        this.itemCount = 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a30809872bec05cc2c02776a3c09a32",
                4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "9a30809872bec05cc2c02776a3c09a32");
        }
        // The type comes from getItemViewType; every type other than 0 or 1, which here means 2 at
        // position 0, inflates the placeholder layout.
        switch (i) {
            case 0:
                return new ProductViewHolder(LayoutInflater.from(this.context).inflate(R.layout.wm_nox_search_poi_product_label_new_b, viewGroup, false));
            case 1:
                return new SeeMoreViewHolder(LayoutInflater.from(this.context).inflate(R.layout.wm_nox_search_poi_product_see_more, viewGroup, false));
            default:
                return new PlaceHolderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.wm_nox_search_poi_product_place_holder, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rVar, int i) {
        Object[] objArr = {rVar, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13a95dff8396ed760e7c702afaabf536", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13a95dff8396ed760e7c702afaabf536");
            return;
        }
        // Type 0 guarantees 1 <= i <= productItems.size(), so i - 1 is a valid index; the
        // instanceof check keeps a holder of another class out of this branch.
        if (getItemViewType(i) == 0 && (rVar instanceof ProductViewHolder)) {
            ProductViewHolder productViewHolder = (ProductViewHolder) rVar;
            // 去掉首位占位项后的商品下标
            int position = i - 1;
            SearchProduct searchProduct = this.productItems.get(position);
            Object[] objArr2 = {Integer.valueOf(position), searchProduct};
            ChangeQuickRedirect changeQuickRedirect2 = ProductViewHolder.patchRedirect;
            // The holder's own patch hook can take over the product binding; otherwise the label
            // is bound only when the item view is a PoiGoodLabelView.
            if (PatchProxy.isSupport(objArr2, productViewHolder, changeQuickRedirect2, false, "b3b6b096bfc8043ee799c5bc0079d44d",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, productViewHolder, changeQuickRedirect2, false,
                        "b3b6b096bfc8043ee799c5bc0079d44d");
            } else if (productViewHolder.labelView instanceof PoiGoodLabelView) {
                ((PoiGoodLabelView) productViewHolder.labelView).bindGood(searchProduct, PoiProductAdapter.this.poiEntity.type, 0.75f);
                // The PoiItemListener builds the click listener from the product, its index within
                // this shop and the shop's index in the results.
                productViewHolder.labelView.setOnClickListener(PoiProductAdapter.this.itemActionHandler.createPoiItemView(searchProduct, position, PoiProductAdapter.this.poiEntity, PoiProductAdapter.this.poiIndex));
                // This runs on every bind, not on a tap, with the same product, index and shop
                // values used for the listener above.
                PoiProductAdapter.this.itemActionHandler.onPoiItemViewClick(productViewHolder.labelView, PoiProductAdapter.this.poiEntity, searchProduct, position, PoiProductAdapter.this.poiIndex);
            }
        }
    }

    // 0: 商品, 1: 查看更多, 2: 占位
    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "866901d894a2905196666c3f2b47c3d6",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "866901d894a2905196666c3f2b47c3d6")).intValue();
        } else if (i == 0) {
            return 2;
        } else {
            // Positions 1 through productItems.size() are products, and any larger position is the
            // see-more cell; with 8 products, position 9 gives 1.
            return (i <= 0 || i > this.productItems.size()) ? 1 : 0;
        }
    }

    @Override
    public final int getItemCount() {
        // This is the product count plus the placeholder, plus one more when the see-more cell is
        // present.
        return this.itemCount;
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The whole inflated item view, which onBindViewHolder binds as a product label.
         */
        public View labelView;

        public ProductViewHolder(View view) {
            super(view);
            Object[] objArr = {PoiProductAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1bf54552ad0492bcf77054d52426368", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1bf54552ad0492bcf77054d52426368");
                return;
            }
            this.labelView = view;
        }
    }

    /**
     * Holder for position 0; it binds nothing and has no click handling.
     */
    public final class PlaceHolderViewHolder extends RecyclerView.ViewHolder {
        public PlaceHolderViewHolder(View view) {
            super(view);
        }
    }

    public final class SeeMoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;

        public SeeMoreViewHolder(View view) {
            super(view);
            Object[] objArr = {PoiProductAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a35d76fd96c0c4a1b26be479f69727de", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a35d76fd96c0c4a1b26be479f69727de");
                return;
            }
            // A second patch hook is checked after the first; if either one takes over, no click
            // listener is installed on the see-more cell.
            Object[] objArr2 = {view};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6a74ec6992f0f3b83def53c85ea6f96d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false,
                        "6a74ec6992f0f3b83def53c85ea6f96d");
                return;
            }
            // Tapping the see-more cell builds a Bundle with the shop's id and name, a fixed
            // "from" value and a foodId of 0, then opens the shop's restaurantScheme through
            // SchemeJumper.
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ef61e323ba31783290fb0c2fbb47627", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ef61e323ba31783290fb0c2fbb47627");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("poiId", PoiProductAdapter.this.poiEntity.id);
                    bundle.putString("poiName", PoiProductAdapter.this.poiEntity.name);
                    bundle.putString("from", "from poi search");
                    bundle.putLong("foodId", 0);
                    SchemeJumper.open(PoiProductAdapter.this.context, PoiProductAdapter.this.poiEntity.restaurantScheme, bundle);
                }
            });
        }
    }
}
