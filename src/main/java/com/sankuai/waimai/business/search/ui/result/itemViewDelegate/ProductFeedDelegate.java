/*
 * Supplies the product-feed rows of search results, taking ProductPoi items only while
 * shareData.errorCode is 8. The constructor decides once, from an A/B strategy, whether rows use
 * the card layout of experiment group C or the default feed layout, and it builds one shared click
 * listener. onCreateViewHolder inflates the matching layout and attaches that listener.
 * onBindViewHolder fills the holder and logs an exposure the first time each item is bound. The
 * listener logs the click and then opens the store, either alone or on the product, depending on
 * the action code.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.abtest.ABTestUtil;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.common.util.SchemeJumper;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.model.ListState;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.business.search.ui.result.feed.ProductFeedHolder;
import com.sankuai.waimai.business.search.ui.result.feed.ProductCardViewHolder;
import com.sankuai.waimai.business.search.ui.result.feed.ProductViewHolder;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果页，商品流的 item delegate
 */
public final class ProductFeedDelegate extends AdapterDelegate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Single listener shared by every holder this delegate creates; it reads useStyleC and
     * shareData through the delegate at click time.
     */
    private ProductViewHolder.ActionListener feedListener;
    /**
     * Fixed once the constructor finishes; it picks the layout and is passed along with every view
     * log and click log.
     */
    boolean useStyleC;

    public ProductFeedDelegate(Context context) {
        super(context);
        // Starts as true so that, when the strategy lookup runs, only a failed check turns it off.
        boolean styleC = true;
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aae3a27d0fa6c8f0f0fa2a6289c4e9b5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aae3a27d0fa6c8f0f0fa2a6289c4e9b5");
            // A redirected constructor returns here, leaving useStyleC at false and no listener
            // built.
            return;
        }
        this.useStyleC = false;
        // 实验组 "C" 使用新的商品流样式
        Context abContext = this.context;
        Object[] abArgs = {abContext};
        ChangeQuickRedirect abRedirect = ABTestUtil.patchRedirect;
        // The A/B check is guarded by its own static redirect, called with no instance, hence
        // null; when that redirect answers, its Boolean replaces the lookup.
        if (PatchProxy.isSupport(abArgs, null, abRedirect, true, "f6c5aef6fe8d9cde4e4912e05ad28bdf", 4611686018427387904L)) {
            styleC = ((Boolean) PatchProxy.accessDispatch(abArgs, null, abRedirect, true, "f6c5aef6fe8d9cde4e4912e05ad28bdf")).booleanValue();
        } else {
            ABStrategy strategy = ABTestUtil.getStrategy(abContext, "wm_search_SpuModeNew_v722");
            // A missing strategy, or any group other than exactly "C", keeps the default layout;
            // the comparison is case-sensitive.
            if (strategy == null || !"C".equals(strategy.expName)) {
                styleC = false;
            }
        }
        this.useStyleC = styleC;
        this.feedListener = new ProductViewHolder.ActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.sankuai.waimai.business.search.ui.result.feed.ProductViewHolder.ActionListener
            public final void onItemAction(int i, @NonNull ProductPoi productPoi, @Nullable ListState listState) {
                Object[] objArr = {Integer.valueOf(i), productPoi, listState};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b254bee6a2f7b87eb015e6ad498d718b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b254bee6a2f7b87eb015e6ad498d718b");
                    return;
                }
                // Both store and product data are required, so an incomplete item produces neither
                // a log nor a jump.
                if (productPoi.poiInfoItem == null || productPoi.productInfoItem == null) {
                    return;
                }
                // The click is logged before navigation, tagged with the action code and the
                // layout flag.
                SearchLogUtil.logProductClick(ProductFeedDelegate.getShareData(ProductFeedDelegate.this), productPoi, i, ProductFeedDelegate.this.useStyleC);
                // Action 1 opens the store alone with zero product ids. Action 0 opens it on the
                // product with the holder's ListState. Any other code is logged but opens nothing.
                if (i == 1) {
                    SchemeJumper.jumpToPoi(ProductFeedDelegate.getDisplayContext(ProductFeedDelegate.this), productPoi.poiInfoItem.id, productPoi.poiInfoItem.name, 0, 0L, productPoi.poiInfoItem.extra);
                    return;
                }
                if (i == 0) {
                    SchemeJumper.jumpToPoi(ProductFeedDelegate.getAppContext(ProductFeedDelegate.this), productPoi.poiInfoItem.id, productPoi.poiInfoItem.name, productPoi.productInfoItem.id, productPoi.productInfoItem.spuId, listState);
                }
            }
        };
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final boolean isForViewType(@NonNull Object obj, @NonNull List list, int i) {
        // This method has no patch check; both the item type and errorCode 8 must match, so
        // ProductPoi items under other codes are not claimed.
        return (obj instanceof ProductPoi) && this.shareData.errorCode == 8;
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final void onBindViewHolder(Object obj, @NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Object[] objArr = {obj, viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db5b927cfd7f153b697f4d1226b55d84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db5b927cfd7f153b697f4d1226b55d84");
            return;
        }
        ProductPoi productPoi = (ProductPoi) obj;
        ((ProductViewHolder) viewHolder).setProduct(productPoi);
        // isExposed is stored on the item itself, so rebinding the same ProductPoi after scrolling
        // logs no second view, while a new item instance logs again.
        if (productPoi.isExposed) {
            return;
        }
        productPoi.isExposed = true;
        SearchLogUtil.logProductView(this.shareData, productPoi, this.useStyleC);
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d403ffd0d2bb4e803ba10df63fe725b", 4611686018427387904L)) {
            return (ProductViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d403ffd0d2bb4e803ba10df63fe725b");
        }
        // useStyleC chooses the holder class and its layout together; the row is inflated with
        // attachToRoot false because the RecyclerView attaches it itself.
        ProductViewHolder productFeedHolder = this.useStyleC ? new ProductCardViewHolder(layoutInflater.inflate(R.layout.wm_nox_search_product_feed_view_holder_layout_style_c, viewGroup, false)) : new ProductFeedHolder(layoutInflater.inflate(R.layout.wm_nox_search_product_feed_view_holder_layout, viewGroup, false));
        productFeedHolder.setClickListener(this.feedListener);
        return productFeedHolder;
    }

    /**
     * Static accessors let the anonymous listener read the delegate's fields; both context
     * accessors return the same context field.
     */
    public static SearchShareData getShareData(ProductFeedDelegate productFeedDelegate) {
        return productFeedDelegate.shareData;
    }

    public static Context getDisplayContext(ProductFeedDelegate productFeedDelegate) {
        return productFeedDelegate.context;
    }

    public static Context getAppContext(ProductFeedDelegate productFeedDelegate) {
        return productFeedDelegate.context;
    }
}
