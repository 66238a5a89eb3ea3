/*
 * Shows all of a store's products in a RecyclerView in one of two row styles fixed at
 * construction. In single-line mode each holder binds only a first-line price view and hides the
 * second line; in two-line mode it also binds a struck-through original price there. Each holder
 * computes its own video margin from its view's context, and binding runs the base
 * ProductViewHolder.bindProduct first, then sets a left margin for video products and the price
 * texts.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;

public final class KingKongProductListAdapter extends ProductAdapter {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read by each holder both when it picks its views and when it binds; a holder built in
     * single-line mode has no originPriceView, so the flag has to match between the two.
     */
    boolean singleLine;

    public KingKongProductListAdapter(boolean singleLine) {
        // The boolean is packed as a Byte, 1 or 0, for PatchProxy; if a patch takes the call,
        // singleLine stays false unless the patch sets it.
        Object[] objArr = {Byte.valueOf(singleLine ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "091ed0eee075a9f8d22611e22b25b07d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "091ed0eee075a9f8d22611e22b25b07d");
        } else {
            this.singleLine = singleLine;
        }
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "965b2fcc845e42e53c79a92e042488b0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "965b2fcc845e42e53c79a92e042488b0")).intValue();
        }
        // No cap: every product gets a row, and products must be non-null because its size is read
        // directly.
        return this.products.size();
    }

    @Override
    public final Product getProduct(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3dbc37cffd17aabf867f093b4741cb40", 4611686018427387904L)) {
            return (Product) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3dbc37cffd17aabf867f093b4741cb40");
        } else if (CollectionUtils.isEmpty(this.products) || i >= this.products.size() || i < 0) {
            return null;
        } else {
            return this.products.get(i);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c36c59219323ad4e9a7e13ca10820dc7", 4611686018427387904L)) {
            return (ProductViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c36c59219323ad4e9a7e13ca10820dc7");
        }
        // One layout for every view type; the holder looks up either the single-line or the
        // two-line price view in it.
        return new KingKongProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_page_kingkong_poi_list_with_goods_temp_a_product_item, viewGroup, false));
    }

    public final class KingKongProductViewHolder extends ProductViewHolder {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Declared here, this field hides the originPriceView inherited from ProductViewHolder, so
         * only this class's code sets or reads it; it stays null in single-line mode.
         */
        public TextView originPriceView;
        /**
         * Left margin in pixels for a video product's info view, computed from 15dp in the
         * constructor.
         */
        public int videoMargin;

        public KingKongProductViewHolder(View view) {
            super(view);
            Object[] objArr = {KingKongProductListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45651f2ee14b13543f09ff2d5df221ca", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45651f2ee14b13543f09ff2d5df221ca");
                return;
            }
            // Single-line mode looks up only the first-line price view and leaves originPriceView
            // null; bindProduct checks singleLine before touching it.
            if (KingKongProductListAdapter.this.singleLine) {
                this.priceTextView = (TextView) view.findViewById(R.id.txt_poi_product_price_single_line);
                // GONE, so the hidden second line takes no space.
                this.priceLayout.setVisibility(View.GONE);
            } else {
                this.priceTextView = (TextView) view.findViewById(R.id.txt_poi_product_price_two_line);
                this.originPriceView = (TextView) view.findViewById(R.id.txt_poi_product_origin_price);
                // strike through the original price
                this.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                this.priceLayout.setVisibility(View.VISIBLE);
                if (this.font != null) {
                    this.originPriceView.setTypeface(this.font);
                }
            }
            // The font, when the base holder has one, goes on whichever price view was chosen
            // above, so both modes share it.
            if (this.font != null) {
                this.priceTextView.setTypeface(this.font);
            }
            this.videoMargin = DisplayUtils.dp2px(view.getContext(), 15.0f);
        }

        @Override
        public final void bindProduct(Product product, int i, Poi poi, int i2, OnProductLongClickListener onProductLongClickListener) {
            Object[] objArr = {product, Integer.valueOf(i), poi, Integer.valueOf(i2), onProductLongClickListener};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76f2438e542b338b0a882eee5f8f80ad", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76f2438e542b338b0a882eee5f8f80ad");
                return;
            }
            // Runs the base bind first so the margin and prices below replace what it wrote into
            // the same views; a null product or store leaves only its result.
            super.bindProduct(product, i, poi, i2, onProductLongClickListener);
            if (product != null && poi != null) {
                if (this.productInfoView.getLayoutParams() != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.productInfoView.getLayoutParams();
                    // A hasSpuVideo of exactly 1 offsets the info view by videoMargin on its left;
                    // any other value resets the margins to 0 so a recycled holder drops an
                    // earlier product's offset. The cast assumes a RelativeLayout parent.
                    if (1 == product.hasSpuVideo) {
                        layoutParams.setMargins(this.videoMargin, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                    }
                    this.productInfoView.setLayoutParams(layoutParams);
                }
                this.priceTextView.setText(NumberUtils.formatPrice(product.price));
                // Only two-line holders have originPriceView set, so single-line ones skip the
                // original price.
                if (!KingKongProductListAdapter.this.singleLine) {
                    this.originPriceView.setText(NumberUtils.formatPrice(product.originPrice));
                }
            }
        }
    }
}
