/*
 * Shows up to three of a store's products in a RecyclerView, each row with a current price and a
 * struck-through original price on a second line. The constructor turns fixed dp sizes into pixel
 * fields once, and the inner holder reads them from its enclosing adapter: singleLine picks the
 * row's content height, and rightMargin is applied when a product has a video. Binding runs the
 * base ProductViewHolder.bindProduct first and then overwrites the price texts, so this adapter's
 * formatting wins.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import android.content.Context;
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

public final class KingKongGoodsListAdapter extends ProductAdapter {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Here it only picks each row's content height; the price line is visible in both modes.
     */
    boolean singleLine;
    int singleLineHeight;
    int rightMargin;
    int twoLineHeight;

    public KingKongGoodsListAdapter(Context context, boolean singleLine) {
        // The boolean goes to PatchProxy as a Byte, 1 or 0; if a patch takes the call, the return
        // skips every assignment, so the fields keep their Java defaults unless the patch sets
        // them.
        Object[] objArr = {context, Byte.valueOf(singleLine ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a52bbd8c5872e8fb1120ebd658668fba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a52bbd8c5872e8fb1120ebd658668fba");
            return;
        }
        this.singleLine = singleLine;
        this.twoLineHeight = DisplayUtils.dp2px(context, 89.0f);
        this.singleLineHeight = DisplayUtils.dp2px(context, 77.0f);
        this.rightMargin = DisplayUtils.dp2px(context, 21.0f);
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a92ae9d844f300272911ff25ee7375f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a92ae9d844f300272911ff25ee7375f")).intValue();
        }
        // Caps the list at three rows: 5 products give 3, 2 give 2, none give 0. products is read
        // without a null check, so it must be set before the RecyclerView asks for a count.
        return this.products.size() > 3 ? 3 : this.products.size();
    }

    @Override
    public final Product getProduct(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Returns null for an empty list or an index outside 0..2, the same bound as the three-row
        // cap; index 3 gives null even when the list holds five products.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3af7f45bf285e743f9d66dcb0b2e317f", 4611686018427387904L) ? (Product) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3af7f45bf285e743f9d66dcb0b2e317f") : (CollectionUtils.isEmpty(this.products) || i >= 3 || i < 0) ? null : this.products.get(i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77ec1c4b3b0bf9cb930f0d2d0aff02c0", 4611686018427387904L)) {
            return (ProductViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77ec1c4b3b0bf9cb930f0d2d0aff02c0");
        }
        // Every view type gets the same row layout; attachToRoot is false so the row takes layout
        // params from the parent without being added to it, which RecyclerView does itself.
        return new KingKongGoodsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_page_kingkong_poi_list_with_goods_temp_b_product_item, viewGroup, false));
    }

    /**
     * Inner rather than static, so it reads the height and margin fields of the adapter that
     * created it.
     */
    public final class KingKongGoodsViewHolder extends ProductViewHolder {
        public static ChangeQuickRedirect quickRedirect;

        public KingKongGoodsViewHolder(View view) {
            super(view);
            Object[] objArr = {KingKongGoodsListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d25371feff15b902755551b5ef3ca0b", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d25371feff15b902755551b5ef3ca0b");
                return;
            }
            // super(view) has already run, so the base holder's priceLayout and contentLayout are
            // set and are used here without null checks.
            this.priceTextView = (TextView) view.findViewById(R.id.txt_poi_product_price_two_line);
            this.originPriceView = (TextView) view.findViewById(R.id.txt_poi_product_origin_price);
            // strike through the original price
            this.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The second line always shows in this adapter.
            this.priceLayout.setVisibility(View.VISIBLE);
            if (this.font != null) {
                this.priceTextView.setTypeface(this.font);
                this.originPriceView.setTypeface(this.font);
            }
            if (this.contentLayout.getLayoutParams() != null) {
                // The cast assumes contentLayout sits in a RelativeLayout; setting the params back
                // makes the new height take effect on the next layout pass.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams();
                if (KingKongGoodsListAdapter.this.singleLine) {
                    layoutParams.height = KingKongGoodsListAdapter.this.singleLineHeight;
                } else {
                    layoutParams.height = KingKongGoodsListAdapter.this.twoLineHeight;
                }
                this.contentLayout.setLayoutParams(layoutParams);
            }
        }

        @Override
        public final void bindProduct(Product product, int i, Poi poi, int i2, OnProductLongClickListener onProductLongClickListener) {
            Object[] objArr = {product, Integer.valueOf(i), poi, Integer.valueOf(i2), onProductLongClickListener};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1dfd71fe21018704753c585e41270cb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1dfd71fe21018704753c585e41270cb");
                return;
            }
            // The base bind runs first so the texts and margin set below replace what it wrote
            // into the same views; a null product or store leaves only its result.
            super.bindProduct(product, i, poi, i2, onProductLongClickListener);
            if (product != null && poi != null) {
                this.priceTextView.setText(NumberUtils.formatPrice(product.price));
                this.originPriceView.setText(NumberUtils.formatPrice(product.originPrice));
                if (this.productInfoView.getLayoutParams() != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.productInfoView.getLayoutParams();
                    // A hasSpuVideo of exactly 1 adds rightMargin on the info view's right side;
                    // any other value resets it to 0, so a recycled holder does not keep an
                    // earlier video product's margin.
                    if (1 == product.hasSpuVideo) {
                        layoutParams.setMargins(0, 0, KingKongGoodsListAdapter.this.rightMargin, 0);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                    }
                    this.productInfoView.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
