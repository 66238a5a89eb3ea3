/*
 * Shows a horizontal row of at most six products for one POI in the search results.
 * onCreateViewHolder inflates one product card, and onBindViewHolder fills in its title, prices,
 * month sales, image, recommend label and video icon, logging an exposure on each bind. The
 * package-level fields items, keywords, poi, poiIndex and recyclerView are shared by binding and
 * by the click listener that ProductViewHolder installs. The exposure log and the click both pass
 * a flag that is 0 while the row is unscrolled and 1 once it has been scrolled.
 */
package com.sankuai.waimai.business.search.ui.result.food;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.common.util.SearchHighlightUtil;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.datatype.PoiType;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.business.search.ui.result.PoiItemClickListener;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.List;

public final class FoodProductAdapter extends RecyclerView.Adapter {

    /**
     * When PatchProxy.isSupport returns true for this field, each method returns whatever
     * PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FoodProductAdapter(SearchShareData shareData) {
        Object[] objArr = {shareData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14c3dfba1a0e8c53c62813582a31b975", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14c3dfba1a0e8c53c62813582a31b975");
        } else {
            this.shareData = shareData;
        }
    }

    List<SearchProduct> items;
    List<String> keywords;
    PoiEntity poi;
    /**
     * poiIndex is passed unchanged to both logProductExpose and PoiItemClickListener.
     */
    int poiIndex;
    /**
     * May be null; the scroll offset then counts as 0.
     */
    RecyclerView recyclerView;
    SearchShareData shareData;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Every card uses the same layout, so viewType is ignored; attachToRoot is false because
        // RecyclerView adds the view itself.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99b54794d2bd00408aeea42cc42c64ad", 4611686018427387904L) ? (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99b54794d2bd00408aeea42cc42c64ad") : new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_nox_search_poi_product_label_a_large, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6aebbd451e78a47e4ea768354a914a9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6aebbd451e78a47e4ea768354a914a9e");
            return;
        }
        // The holder's bind logic is written out here, with its own PatchProxy check against
        // ProductViewHolder's field; if that check dispatches, this method returns without running
        // any of the binding below.
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        SearchProduct product = items.get(position);
        // items and poi are dereferenced without a null check, so both must be set before the
        // first bind.
        int type = poi.type;
        Object[] objArr2 = {Integer.valueOf(position), product, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect3 = ProductViewHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, productViewHolder, changeQuickRedirect3, false, "6d91c1003a84eaf0fa8ea2e9778f009f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, productViewHolder, changeQuickRedirect3, false, "6d91c1003a84eaf0fa8ea2e9778f009f");
            return;
        }
        Context context = productViewHolder.itemView.getContext();
        productViewHolder.position = position;
        productViewHolder.item = product;
        // An offset of 0 means the row is at its start, and a null recyclerView is treated the
        // same way. The log then gets 0, and any scroll gives 1; e.g. an offset of 120px gives 1.
        int computeHorizontalScrollOffset = FoodProductAdapter.this.recyclerView == null ? 0 : FoodProductAdapter.this.recyclerView.computeHorizontalScrollOffset();
        SearchLogUtil.logProductExpose(FoodProductAdapter.this.shareData, FoodProductAdapter.this.poi, productViewHolder.item, position, FoodProductAdapter.this.poiIndex, computeHorizontalScrollOffset == 0 ? 0 : 1);
        // Both branches set the title text, so a recycled holder never keeps a highlight from the
        // product it showed before.
        if (PoiType.TYPE_NO_HIGHLIGHT == type || ListUtils.isEmpty(FoodProductAdapter.this.keywords)) {
            productViewHolder.titleView.setText(product.productName);
        } else {
            SearchHighlightUtil.highlight(productViewHolder.itemView.getContext(), productViewHolder.titleView, product.productName, FoodProductAdapter.this.keywords);
        }
        // Both prices use the same format string; only the amounts differ.
        productViewHolder.priceView.setText(context.getString(R.string.wm_nox_search_good_label_price, new Object[]{NumberUtils.formatPrice(product.price)}));
        productViewHolder.originalPriceView.setText(context.getString(R.string.wm_nox_search_good_label_price, new Object[]{NumberUtils.formatPrice(product.originalPrice)}));
        // When the original price equals the price, the original is hidden, so the
        // same figure is not shown twice.
        if (NumberUtils.isEqual(Double.valueOf(product.originalPrice), Double.valueOf(product.price))) {
            productViewHolder.originalPriceView.setVisibility(View.GONE);
        } else {
            productViewHolder.originalPriceView.setVisibility(View.VISIBLE);
        }
        // findViewById returns null when the inflated layout lacks the month-sale id, and the
        // block is skipped in that case.
        if (productViewHolder.monthSaleView != null) {
            int monthSales = product.monthSales;
            Object[] objArr3 = {Integer.valueOf(monthSales)};
            ChangeQuickRedirect changeQuickRedirect4 = ProductViewHolder.changeQuickRedirect;
            // sales above 9999 are shown as "9999+"
            String monthSaleText = PatchProxy.isSupport(objArr3, productViewHolder, changeQuickRedirect4, false, "e3bee9ff76f4e8f6635028204fc9836f", 4611686018427387904L)
                    ? (String) PatchProxy.accessDispatch(objArr3, productViewHolder, changeQuickRedirect4, false, "e3bee9ff76f4e8f6635028204fc9836f")
                    : monthSales > 9999 ? "9999+" : String.valueOf(monthSales);
            // For example, 12000 sales become "9999+" and 850 stays "850", and either is put into
            // the month-sale format string.
            productViewHolder.monthSaleView.setText(context.getString(R.string.wm_nox_search_good_label_month_sale, new Object[]{monthSaleText}));
        }
        if (!TextUtils.isEmpty(product.picture)) {
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = context;
            request.url = product.picture;
            // The request is sized by the image view's layout height, with one drawable shown
            // while loading and a separate one on error.
            ImageConfig.ImageLoadRequest sizedRequest = request.size(productViewHolder.productImage.getLayoutParams().height);
            sizedRequest.quality = ImageQualityUtil.getQuality();
            sizedRequest.placeholder = R.drawable.wm_common_poi_circle_default_img;
            sizedRequest.errorImage = R.drawable.wm_common_good_img_default;
            sizedRequest.into(productViewHolder.productImage);
        } else {
            // Setting the default image directly keeps a recycled view from showing the previous
            // product's picture.
            productViewHolder.productImage.setImageResource(R.drawable.wm_common_good_img_default);
        }
        // Visibility is set on every bind because holders are reused; the text is set only when
        // the label is shown.
        if (TextUtils.isEmpty(product.productRecommendLabel)) {
            productViewHolder.rcmdLabel.setVisibility(View.GONE);
        } else {
            productViewHolder.rcmdLabel.setVisibility(View.VISIBLE);
            productViewHolder.rcmdLabel.setText(product.productRecommendLabel);
        }
        productViewHolder.videoIcon.setVisibility(product.hasVideos() ? View.VISIBLE : View.GONE);
        // The size is reset to 16dp on every bind.
        productViewHolder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f1d8f694a18cc6f4a572dd8e77df379", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f1d8f694a18cc6f4a572dd8e77df379")).intValue();
        }
        // The count is capped at 6: for example, 10 products show 6 and 4 products show 4, so
        // later products are never bound.
        int b = ListUtils.size(this.items);
        return b > 6 ? 6 : b;
    }

    /**
     * Holds the card's views, looked up once in the constructor, together with the bound product
     * and position that the click listener reads.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        ImageView productImage;
        SearchProduct item;
        private int maxValue;
        TextView monthSaleView;
        TextView originalPriceView;
        int position;
        TextView priceView;
        TextView rcmdLabel;
        TextView titleView;
        ImageView videoIcon;

        public ProductViewHolder(final View itemView) {
            super(itemView);
            Object[] objArr = {FoodProductAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53b2c2bbf8d6770ea1892204e2bdb099", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53b2c2bbf8d6770ea1892204e2bdb099");
                return;
            }
            this.maxValue = 9999;
            this.productImage = (ImageView) itemView.findViewById(R.id.poi_list_layout_poi_product_img);
            this.rcmdLabel = (TextView) itemView.findViewById(R.id.product_rcmd_label);
            this.videoIcon = (ImageView) itemView.findViewById(R.id.img_has_videos);
            this.titleView = (TextView) itemView.findViewById(R.id.search_poi_label_title);
            this.priceView = (TextView) itemView.findViewById(R.id.search_poi_label_price);
            this.originalPriceView = (TextView) itemView.findViewById(R.id.search_poi_label_price_original);
            this.monthSaleView = (TextView) itemView.findViewById(R.id.search_poi_label_month_sale);
            // The listener reads item and position when the click happens, not when it is created,
            // so it reports the product last bound to this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1b2de4ebc65f38c8df80f52549cd1adc", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1b2de4ebc65f38c8df80f52549cd1adc");
                        return;
                    }
                    // Same rule as the exposure log: 0 for an unscrolled or missing RecyclerView,
                    // otherwise 1.
                    int scrollX = FoodProductAdapter.this.recyclerView == null ? 0 : FoodProductAdapter.this.recyclerView.computeHorizontalScrollOffset();
                    new PoiItemClickListener(FoodProductAdapter.this.shareData, itemView.getContext(), ProductViewHolder.this.item, ProductViewHolder.this.position, FoodProductAdapter.this.poi, FoodProductAdapter.this.poiIndex, scrollX == 0 ? 0 : 1).onClick(view);
                }
            });
        }
    }
}
