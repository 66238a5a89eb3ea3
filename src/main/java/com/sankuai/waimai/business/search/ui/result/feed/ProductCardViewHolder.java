/*
 * Binds one search-result feed card that shows a product with its store region and, optionally, a
 * horizontal strip of up to ten similar products. The constructor converts fixed dp sizes to
 * pixels, finds the card's views and wires a scroll listener on the strip. As the strip scrolls,
 * the running offset stored in the bound ProductPoi drives a two-phase shrink of the product
 * image, a fade of the label and divider, and a leftward slide of the titles; when scrolling
 * stops, the strip snaps toward one end. setProduct restores that stored offset to one of the two
 * end states, then binds the image, label, strip, store region and main product text. Most methods
 * first offer their call to the patchRedirect hook and skip their own body when the hook takes it.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.common.util.SchemeJumper;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.model.ListState;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.List;

public final class ProductCardViewHolder extends ProductViewHolder {
    /**
     * Redirect hook shared by all instances. When it is set and reports support for a call, the
     * gated method forwards its arguments to it and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private PoiCardView poiRegionBinder;
    /**
     * Holds the main product text views. Its footerView is the info block used when similar
     * products are shown, and its subtitleView is the right-hand block used otherwise.
     */
    ProductLabelHolder spuInfoBinder;
    ImageView productImage;
    /**
     * Layout params of productImage. Every scroll step and end-state method mutates this object in
     * place and then reapplies it with setLayoutParams.
     */
    ViewGroup.MarginLayoutParams productImageParams;
    private TextView rankLabel;
    private TextView nonRankLabel;
    /**
     * Whichever of the rank or non-rank label is visible for the bound product, or null when the
     * label text is empty. The fade code skips it when it is null.
     */
    View labelView;
    View dividerView;
    /**
     * Cached margin params for the divider, the main-info block and the similar-title view. The
     * scroll animation writes their leftMargin directly.
     */
    ViewGroup.MarginLayoutParams dividerParams;
    ViewGroup.MarginLayoutParams spuInfoParams;
    ViewGroup.MarginLayoutParams similarTitleParams;
    TextView similarTitleView;
    RecyclerView similarProductList;
    private SimilarProductAdapter similarAdapter;
    private StyleCSimilarProductLayoutManager similarLayoutManager;

    /**
     * Pixel sizes computed once in the constructor. setProduct uses them to work out the strip's
     * padding and restore position.
     */
    private int screenWidth;
    private int edgePadding;
    private int sidePadding;
    private int listTrailingGap;
    private int similarItemWidth;

    /**
     * maxScrollX (164dp) is the strip offset at which every animation ends, and it is also the
     * strip's left padding. scrollSnapThreshold (88dp) decides which end a released strip snaps
     * to.
     */
    int maxScrollX;
    int scrollSnapThreshold;
    /**
     * The image shrinks over the first imageShrinkLimit (106dp) of scroll, and the label fades
     * over fadeScrollLimit (5dp).
     */
    int imageShrinkLimit;
    int fadeScrollLimit;
    /**
     * Image geometry endpoints in dp: expanded is 146x110 with zero margins and shrunk is 49x37.
     * The deltas 97 and 73 are the expanded sizes minus the shrunk sizes. Margins peak at 27 left
     * and 100 top, then settle at 0 left and 122 top, which is 100 plus the 22 shift.
     */
    int imageTopMargin;
    int imageTopShift;
    private int imageTopMarginShrunk;
    int imageExpandedHeight;
    int imageShrunkHeight;
    int imageExpandedWidth;
    int imageShrunkWidth;
    int imageWidthDelta;
    int imageHeightDelta;
    int imageLeftMarginMax;
    /**
     * titleShiftMax is the final left margin of the main-info block. dividerStartMargin is the
     * divider's resting left margin before it follows the scroll.
     */
    int titleShiftMax;
    int dividerStartMargin;

    /**
     * Overlays: poiRestMask is shown for store status 3, and productImageMask fades together with
     * the label.
     */
    private View poiRestMask;
    View productImageMask;
    Context context;
    SearchShareData shareData;

    /**
     * Static bridge called from the anonymous scroll listener after each scroll step, so newly
     * revealed strip items get their exposure logged.
     */
    public static void reportScrolledExposure(ProductCardViewHolder holder) {
        holder.reportVisibleExposure();
    }

    public ProductCardViewHolder(View itemView) {
        super(itemView);
        // Constructor gate. If the hook takes the call, none of the fields below are set.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, "");
            return;
        }
        // All dp sizes are converted once per holder with this view's context, so all later layout
        // math is in pixels.
        context = itemView.getContext();
        shareData = SearchShareData.getInstance(context);
        screenWidth = DisplayUtils.getScreenWidth(context);
        maxScrollX = DisplayUtils.dpToPx(context, 164.0f);
        imageShrinkLimit = DisplayUtils.dpToPx(context, 106.0f);
        fadeScrollLimit = DisplayUtils.dpToPx(context, 5.0f);
        listTrailingGap = DisplayUtils.dpToPx(context, 8.0f);
        imageTopShift = DisplayUtils.dpToPx(context, 22.0f);
        edgePadding = DisplayUtils.dpToPx(context, 10.0f);
        sidePadding = DisplayUtils.dpToPx(context, 12.0f);
        imageLeftMarginMax = DisplayUtils.dpToPx(context, 27.0f);
        imageShrunkHeight = DisplayUtils.dpToPx(context, 37.0f);
        imageShrunkWidth = DisplayUtils.dpToPx(context, 49.0f);
        titleShiftMax = DisplayUtils.dpToPx(context, 59.0f);
        imageHeightDelta = DisplayUtils.dpToPx(context, 73.0f);
        similarItemWidth = DisplayUtils.dpToPx(context, 82.0f);
        scrollSnapThreshold = DisplayUtils.dpToPx(context, 88.0f);
        imageWidthDelta = DisplayUtils.dpToPx(context, 97.0f);
        imageTopMargin = DisplayUtils.dpToPx(context, 100.0f);
        imageTopMarginShrunk = DisplayUtils.dpToPx(context, 122.0f);
        imageExpandedWidth = DisplayUtils.dpToPx(context, 146.0f);
        imageExpandedHeight = DisplayUtils.dpToPx(context, 110.0f);
        dividerStartMargin = DisplayUtils.dpToPx(context, 155.0f);

        // The binders are created before the gate below, so they exist even when view lookup is
        // redirected.
        poiRegionBinder = new PoiCardView(context);
        spuInfoBinder = new ProductLabelHolder(context);
        // Second gate. When the hook supports this call, view lookup and the click and scroll
        // wiring are all dispatched instead, and the view fields stay null.
        if (patchRedirect == null
                || !PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, "", 4611686018427387904L)) {
            primaryClickView = itemView.findViewById(R.id.poi_region);
            secondaryClickView = itemView.findViewById(R.id.product_region);

            // The store region gets a uniform 10dp padding and a white background.
            primaryClickView.setPadding(edgePadding, edgePadding, edgePadding, edgePadding);
            primaryClickView.setBackgroundColor(Color.WHITE);

            poiRegionBinder.initViews(itemView);
            // Inline setup of the label holder. The header is the whole card; the footer and
            // subtitle are the two alternative main-info containers that setProduct toggles.
            if (ProductLabelHolder.changeRedirect != null
                    && PatchProxy.isSupport(new Object[]{itemView}, spuInfoBinder, ProductLabelHolder.changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, spuInfoBinder, ProductLabelHolder.changeRedirect, false, "");
            } else {
                spuInfoBinder.headerView = itemView;
                spuInfoBinder.footerView = spuInfoBinder.headerView.findViewById(R.id.main_spu_info_container);
                spuInfoBinder.subtitleView = spuInfoBinder.headerView.findViewById(R.id.main_spu_info_container_on_right);
            }
            productImage = itemView.findViewById(R.id.product_image);
            rankLabel = itemView.findViewById(R.id.txt_label_rank);
            nonRankLabel = itemView.findViewById(R.id.txt_label_non_rank);
            dividerView = itemView.findViewById(R.id.divider_for_right_block);
            similarTitleView = itemView.findViewById(R.id.txt_similar_product_title);
            similarProductList = itemView.findViewById(R.id.list_similar_product);
            poiRestMask = itemView.findViewById(R.id.mask_for_poi_rest);
            productImageMask = itemView.findViewById(R.id.mask_for_product_image);

            // Tapping the image logs a click on the main product and opens its page.
            productImage.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onClick(final View view) {
                    if (changeRedirect != null
                            && PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "");
                        return;
                    }
                    // Needs a bound product with both store and product info; otherwise the tap
                    // does nothing.
                    if (view == null || productPoi.poiInfoItem == null || productPoi.productInfoItem == null) {
                        return;
                    }
                    SearchLogUtil.logProductClick(shareData, productPoi, 0, true);
                    SchemeJumper.jumpToProduct(view.getContext(), productPoi.poiInfoItem.id,
                            productPoi.poiInfoItem.name, productPoi.productInfoItem.id, productPoi.productInfoItem.jumpExtra, viewModel);
                }
            });

            // set up list
            similarLayoutManager = new StyleCSimilarProductLayoutManager(context);
            // The strip scrolls horizontally. Its layout manager also carries a scrollEnabled
            // flag, which setProduct sets per product.
            similarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            similarProductList.setLayoutManager(similarLayoutManager);
            // Tapping a similar item opens that product in the same store with a null view model.
            // It then logs the click with the item's index and whether the strip was slid open.
            similarAdapter = new SimilarProductAdapter(new SimilarProductAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onItemClick(ProductPoi.ProductInfo productInfo, int index) {
                    if (changeRedirect != null && PatchProxy.isSupport(new Object[]{productInfo, index}, this, changeRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{productInfo, index}, this, changeRedirect, false, "");
                        return;
                    }
                    SchemeJumper.jumpToProduct(context, productPoi.poiInfoItem.id,
                            productPoi.poiInfoItem.name, productInfo.id, productInfo.jumpExtra, null);
                    // slide_state is 1 when the strip offset is positive and 0 otherwise.
                    JudasLogger.click("").put("index", index).
                            put("", productInfo.id).
                            put("", productPoi.poiInfoItem.id).
                            put("search_log_id", shareData.searchLogId).put("stid", shareData.stid).
                            put("", productPoi.productInfoItem.id).
                            put("", productPoi.getStatisticsIndex()).put("keyword", shareData.keyword).put("template_type", shareData.templateType).
                            put("slide_state", productPoi.scrollX > 0 ? 1 : 0).
                            send();
                }
            });
            similarProductList.setAdapter(similarAdapter);

            // Layout params are cached right after lookup, and every animation step writes to
            // these same objects.
            productImageParams = (ViewGroup.MarginLayoutParams) productImage.getLayoutParams();
            dividerParams = (ViewGroup.MarginLayoutParams) dividerView.getLayoutParams();
            spuInfoParams = (ViewGroup.MarginLayoutParams) spuInfoBinder.footerView.getLayoutParams();
            similarTitleParams = (ViewGroup.MarginLayoutParams) similarTitleView.getLayoutParams();

            // scroll listener to create animation
            similarProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (changeRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, changeRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, changeRedirect, false, "");
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                    // On release the strip snaps. An offset in [0, 88dp) scrolls back to 0, and an
                    // offset of at least 88dp but below 164dp scrolls forward to 164dp. For
                    // example, 50dp scrolls by -50dp and 120dp scrolls by +44dp. At or beyond
                    // 164dp nothing moves.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (productPoi.scrollX < scrollSnapThreshold && productPoi.scrollX >= 0) {
                            recyclerView.smoothScrollBy(-productPoi.scrollX, 0, null);
                        } else if (productPoi.scrollX < maxScrollX) {
                            recyclerView.smoothScrollBy(maxScrollX - productPoi.scrollX, 0, null);
                        }
                    }
                }

                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (changeRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeRedirect, false, "");
                        return;
                    }
                    // The offset lives on the bound ProductPoi rather than on the holder, so it
                    // survives recycling and setProduct can restore it. It accumulates every dx,
                    // including those produced by the snap scrolls.
                    super.onScrolled(recyclerView, dx, dy);
                    // add the scroll distance
                    productPoi.scrollX += dx;

                    // transform the image
                    if (productPoi.scrollX <= 0) {
                        // At or below zero the image is reset to its full resting size.
                        expandProductImage();
                    } else if (productPoi.scrollX <= imageShrinkLimit) {
                        // Phase one, from 0 to 106dp: size and margins interpolate linearly. At
                        // 53dp the scale is 0.5, giving about 97x73dp with a 13dp left and 50dp
                        // top margin. At 106dp it reaches 49x37dp with 27dp left and 100dp top,
                        // before the pixel values are truncated to int.
                        float imageScale = productPoi.scrollX * 1.0f / imageShrinkLimit;
                        productImageParams.width = (int) (imageExpandedWidth - imageWidthDelta * imageScale);
                        productImageParams.height = (int) (imageExpandedHeight - imageHeightDelta * imageScale);
                        productImageParams.leftMargin = (int) (imageLeftMarginMax * imageScale);
                        productImageParams.topMargin = (int) (imageTopMargin * imageScale);
                        productImage.setLayoutParams(productImageParams);
                    } else if (productPoi.scrollX <= maxScrollX) {
                        // Phase two, from 106 to 164dp: the size stays shrunk while the image
                        // moves left and down. At 135dp imageMove is 29/58 = 0.5, giving 13.5dp
                        // left and 111dp top. At 164dp it ends at 0 left and 122dp top.
                        float imageMove = (productPoi.scrollX - imageShrinkLimit) * 1.0f / (maxScrollX - imageShrinkLimit);
                        productImageParams.width = imageShrunkWidth;
                        productImageParams.height = imageShrunkHeight;
                        productImageParams.leftMargin = (int) (imageLeftMarginMax - imageLeftMarginMax * imageMove);
                        productImageParams.topMargin = (int) (imageTopMargin + imageTopShift * imageMove);
                        productImage.setLayoutParams(productImageParams);
                    } else {
                        // Past 164dp the final shrunk state is applied directly.
                        shrinkProductImage();
                    }

                    // fade out the labels and divider
                    if (productPoi.scrollX <= 0) {
                        showLabelsAndDivider();
                    } else if (productPoi.scrollX <= fadeScrollLimit) {
                        // Over the first 5dp the label, image mask and divider fade linearly to
                        // transparent, while the divider's left margin tracks the offset back from
                        // 155dp. For example, 2dp gives alpha 0.6 and a 153dp margin.
                        float fadeRatio = productPoi.scrollX * 1.0f / fadeScrollLimit;
                        if (labelView != null){labelView.setAlpha(1 - fadeRatio);}
                        productImageMask.setAlpha(1- fadeRatio);
                        dividerView.setAlpha(1- fadeRatio);
                        dividerParams.leftMargin = dividerStartMargin - productPoi.scrollX;
                        dividerView.setLayoutParams(dividerParams);
                    } else {
                        hideLabelsAndDivider();
                    }

                    // move related titles left
                    if (productPoi.scrollX <= 0) {
                        expandTitleMargins();
                    } else if (productPoi.scrollX <= maxScrollX) {
                        // The similar-title margin shrinks from 164dp to 0 while the main-info
                        // block's margin grows to 59dp. At 82dp both are halfway, at 82dp and
                        // about 29dp.
                        similarTitleParams.leftMargin = maxScrollX - productPoi.scrollX;
                        spuInfoParams.leftMargin = (int) (titleShiftMax * (productPoi.scrollX * 1.0f / maxScrollX));
                        similarTitleView.setLayoutParams(similarTitleParams);
                        spuInfoBinder.footerView.setLayoutParams(spuInfoParams);
                    } else {
                        collapseTitleMargins();
                    }

                    // Logs exposure for any strip items that this scroll step made visible.
                    reportScrolledExposure(ProductCardViewHolder.this);
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, "");
        }
    }

    /**
     * Title end state for a fully slid strip; it matches the scroll formula at 164dp.
     */
    void collapseTitleMargins() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        similarTitleParams.leftMargin = 0;
        spuInfoParams.leftMargin = titleShiftMax;
        similarTitleView.setLayoutParams(similarTitleParams);
        spuInfoBinder.footerView.setLayoutParams(spuInfoParams);
    }

    /**
     * Title end state for a closed strip; it matches the scroll formula at 0.
     */
    void expandTitleMargins() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        similarTitleParams.leftMargin = maxScrollX;
        spuInfoParams.leftMargin = 0;
        similarTitleView.setLayoutParams(similarTitleParams);
        spuInfoBinder.footerView.setLayoutParams(spuInfoParams);
    }

    /**
     * Fully faded state. The divider's margin is left wherever it was last set.
     */
    void hideLabelsAndDivider() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (labelView != null){labelView.setAlpha(0);}
        productImageMask.setAlpha(0);
        dividerView.setAlpha(0);
    }

    /**
     * Fully visible state. It also restores the divider to the 155dp start margin that the fade
     * step moves.
     */
    void showLabelsAndDivider() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (labelView != null) {labelView.setAlpha(1);}
        productImageMask.setAlpha(1);
        dividerView.setAlpha(1);
        dividerParams.leftMargin = dividerStartMargin;
        dividerView.setLayoutParams(dividerParams);
    }

    /**
     * Final image state at the end of phase two: shrunk size, no left margin and a 122dp top
     * margin.
     */
    void shrinkProductImage() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        productImageParams.width = imageShrunkWidth;
        productImageParams.height = imageShrunkHeight;
        productImageParams.leftMargin = 0;
        productImageParams.topMargin = imageTopMarginShrunk;
        productImage.setLayoutParams(productImageParams);
    }

    /**
     * Resting image state: full 146x110dp with zero margins.
     */
    void expandProductImage() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        productImageParams.width = imageExpandedWidth;
        productImageParams.height = imageExpandedHeight;
        productImageParams.leftMargin = 0;
        productImageParams.topMargin = 0;
        productImage.setLayoutParams(productImageParams);
    }

    /**
     * After the superclass call, the bound productPoi must carry both product and store info, or
     * nothing else on the card is bound.
     */
    @Override
    public final void setProduct(@Nullable ProductPoi product) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{product}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, patchRedirect, false, "");
            return;
        }
        super.setProduct(product);

        if (productPoi == null || productPoi.productInfoItem == null || productPoi.poiInfoItem == null) {
            return;
        }
        // resume the scroll & animation
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{productPoi}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{productPoi}, this, patchRedirect, false, "");
        } else {
            // Restores a recycled offset to one end state. Up to 88dp it resets to 0. Beyond that,
            // the offset is clamped to at least 164dp and split into an item position and a
            // negative pixel offset. For example, 200dp with 82dp items gives position 2 and
            // offset -36dp, and 164dp gives position 2 and offset 0.
            if (productPoi.scrollX <= scrollSnapThreshold) {
                similarProductList.scrollToPosition(0);
                expandProductImage();
                showLabelsAndDivider();
                expandTitleMargins();
                // The stored offset is normalized so later scroll deltas build on the restored
                // state.
                productPoi.scrollX = 0;
            } else {
                int scrollX = productPoi.scrollX > maxScrollX ? productPoi.scrollX : maxScrollX;
                similarLayoutManager.scrollToPositionWithOffset(scrollX / similarItemWidth, -scrollX % similarItemWidth);
                shrinkProductImage();
                hideLabelsAndDivider();
                collapseTitleMargins();
                productPoi.scrollX = scrollX;
            }
        }
        final ProductPoi.ProductInfo product1 = productPoi.productInfoItem;
        // load product images
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{product1}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{product1}, this, patchRedirect, false, "");

        } else {
            // The image request is resized to the current layout width, which the restore above
            // has just set to the expanded or shrunk size. The same default image serves as
            // placeholder and on error.
            ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
            builder.context = context;
            builder.url = product1.picture;
            ImageConfig.Builder options = (ImageConfig.Builder) builder.resizeWidth(productImage.getLayoutParams().width);
            options.quality = ImageQualityUtil.getQuality();
            options.placeholderResId = R.drawable.wm_nox_search_feed_default_img;
            options.errorResId = R.drawable.wm_nox_search_feed_default_img;
            options.into(productImage);
            // product label
            if (product1.label == null) {
                nonRankLabel.setVisibility(View.GONE);
                rankLabel.setVisibility(View.GONE);
            } else {
                // Only one of the two label views is shown, chosen by isRankLabel. An empty text
                // hides both and clears labelView, so the fade skips it.
                if (product1.label.isRankLabel()) {
                    nonRankLabel.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(product1.label.showText)) {
                        rankLabel.setVisibility(View.GONE);
                        labelView = null;
                    } else {
                        rankLabel.setVisibility(View.VISIBLE);
                        rankLabel.setText(product1.label.showText);
                        labelView = rankLabel;
                    }
                } else {
                    rankLabel.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(product1.label.showText)) {
                        nonRankLabel.setVisibility(View.GONE);
                        labelView = null;
                    } else {
                        nonRankLabel.setVisibility(View.VISIBLE);
                        nonRankLabel.setText(product1.label.showText);
                        labelView = nonRankLabel;
                    }
                }
            }
        }

        final ProductPoi product2 = productPoi;
        // bind similar product list
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{product2}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{product2}, this, patchRedirect, false, "");

        } else {
            if (!product2.isShowSimilarProduct()) {
                dividerView.setVisibility(View.GONE);
                similarTitleView.setVisibility(View.GONE);
                similarProductList.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                similarTitleView.setVisibility(View.VISIBLE);
                similarProductList.setVisibility(View.VISIBLE);
                // trim the similar list
                List<ProductPoi.ProductInfo> source = product2.similarProduct.size() > 10 ? product2.similarProduct.subList(0, 10) : product2.similarProduct;
                // Strip sizing for at most ten items. unfold is the room to the right of the 164dp
                // padding, and packed is the full inner width; on a 360dp screen these are 162 and
                // 326dp. Two 82dp items (164dp, or 156dp less the 8dp gap) fit, so scrolling is
                // turned off. Three items (246dp) get 80dp of right padding, so items plus padding
                // fill packed. Four or more (328dp and up) scroll with no extra padding.
                int unfold = screenWidth - sidePadding * 2 - edgePadding - maxScrollX;
                int packed = screenWidth - edgePadding - sidePadding * 2;
                int usedWidth = source.size() * similarItemWidth;
                if (usedWidth - listTrailingGap <= unfold) {
                    similarProductList.setPadding(maxScrollX, 0, 0, 0);
                    similarLayoutManager.scrollEnabled = false;
                } else if (usedWidth < packed) {
                    similarProductList.setPadding(maxScrollX, 0, packed - usedWidth, 0);
                    similarLayoutManager.scrollEnabled = true;
                } else {
                    similarProductList.setPadding(maxScrollX, 0, 0, 0);
                    similarLayoutManager.scrollEnabled = true;
                }
                // set title & list
                similarTitleView.setText(context.getString(R.string.wm_nox_search_feed_similar_product_title, String.valueOf(source.size())));
                // The adapter's items are replaced with the trimmed list and fully refreshed.
                if (SimilarProductAdapter.changeRedirect != null
                        && PatchProxy.isSupport(new Object[]{source}, similarAdapter, SimilarProductAdapter.changeRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{source}, similarAdapter, SimilarProductAdapter.changeRedirect, false, "");
                } else {
                    similarAdapter.items = source;
                    similarAdapter.notifyDataSetChanged();
                }
                // Logs exposure of strip items already laid out at bind time.
                reportVisibleExposure();
            }
        }
        // The store region is bound first and its status is read afterwards. Status value 3 shows
        // the rest mask over the card.
        poiRegionBinder.bindData(productPoi.poiInfoItem);
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");

        } else {
            if (poiRegionBinder.poiStatus == 3) {
                poiRestMask.setVisibility(View.VISIBLE);
            } else {
                poiRestMask.setVisibility(View.GONE);
            }
        }
        // bind main product info
        final ProductLabelHolder labelHolder = spuInfoBinder;
        final ProductPoi product3 = productPoi;
        // When the hook supports binding this product, setProduct ends here without binding the
        // main info.
        if (ProductLabelHolder.changeRedirect != null
                && PatchProxy.isSupport(new Object[]{product3}, labelHolder, ProductLabelHolder.changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{product3}, labelHolder, ProductLabelHolder.changeRedirect, false, "");
            return;
        }
        if (ProductLabelHolder.changeRedirect != null
                && PatchProxy.isSupport(new Object[]{product3}, labelHolder, ProductLabelHolder.changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{product3}, labelHolder, ProductLabelHolder.changeRedirect, false, "");
        } else if (labelHolder.headerView != null) {
            // The main-info views are looked up again on every bind from one of two container
            // sets. The strip-shown set is sized to the screen width minus 24dp of padding and a
            // 10dp gap; otherwise the right-hand set is used.
            if (product3.isShowSimilarProduct()) {
                labelHolder.nameText = labelHolder.headerView.findViewById(R.id.txt_main_spu_name);
                labelHolder.priceText = labelHolder.headerView.findViewById(R.id.txt_price);
                labelHolder.originalPriceText = labelHolder.headerView.findViewById(R.id.txt_original_price);
                labelHolder.salesText = labelHolder.headerView.findViewById(R.id.txt_discount);
                labelHolder.tipText = labelHolder.headerView.findViewById(R.id.txt_month_sale);
                labelHolder.labelLayout = labelHolder.headerView.findViewById(R.id.layout_activities_container);

                final int padding = DisplayUtils.dpToPx(labelHolder.context, 12.0f);
                final int trailingGap = DisplayUtils.dpToPx(labelHolder.context, 10.0f);
                final int fullCardWidth = DisplayUtils.getScreenWidth(labelHolder.context) - padding * 2 - trailingGap - 0;
                labelHolder.footerView.getLayoutParams().width = fullCardWidth;
            } else {
                labelHolder.nameText = labelHolder.headerView.findViewById(R.id.txt_main_spu_name_on_right);
                labelHolder.priceText = labelHolder.headerView.findViewById(R.id.txt_price_on_right);
                labelHolder.originalPriceText = labelHolder.headerView.findViewById(R.id.txt_original_price_on_right);
                labelHolder.salesText = labelHolder.headerView.findViewById(R.id.txt_discount_on_right);
                labelHolder.tipText = labelHolder.headerView.findViewById(R.id.txt_month_sale_on_right);
                labelHolder.labelLayout = labelHolder.headerView.findViewById(R.id.layout_activities_container_on_right);
            }
        }
        // Only the container whose views were just looked up is made visible.
        if (product3.isShowSimilarProduct()) {
            labelHolder.footerView.setVisibility(View.VISIBLE);
            labelHolder.subtitleView.setVisibility(View.GONE);
        } else {
            labelHolder.footerView.setVisibility(View.GONE);
            labelHolder.subtitleView.setVisibility(View.VISIBLE);
        }
        final ProductPoi.ProductInfo mainProduct = product3.productInfoItem;
        if (mainProduct != null) {
            labelHolder.nameText.setText(mainProduct.name);
            if (ProductLabelHolder.changeRedirect != null
                    && PatchProxy.isSupport(new Object[]{mainProduct}, labelHolder, ProductLabelHolder.changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{mainProduct}, labelHolder, ProductLabelHolder.changeRedirect, false, "");
            } else {
                // The price is formatted through a string resource, and its first character is
                // drawn at 80% size with an exclusive-exclusive span.
                if (TextUtils.isEmpty(mainProduct.price)) {
                    labelHolder.priceText.setVisibility(View.GONE);
                } else {
                    labelHolder.priceText.setVisibility(View.VISIBLE);
                    SpannableString spannableString = new SpannableString(labelHolder.context.getString(R.string.wm_nox_search_good_label_price, mainProduct.price));
                    spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, 33);
                    labelHolder.priceText.setText(spannableString);
                }
                // The original price is hidden when it is empty or equal to the current price, so
                // the same value is not shown twice.
                if (TextUtils.isEmpty(mainProduct.originPrice) || mainProduct.originPrice.equals(mainProduct.price)) {
                    labelHolder.originalPriceText.setVisibility(View.GONE);
                } else {
                    labelHolder.originalPriceText.setVisibility(View.VISIBLE);
                    labelHolder.originalPriceText.setText(labelHolder.context.getString(R.string.wm_nox_search_good_label_price, mainProduct.originPrice));
                }
            }
            // The discount reason and the monthly sales text each show only when non-empty.
            if (mainProduct.discount != null && !TextUtils.isEmpty(mainProduct.discount.recommendReason)) {
                labelHolder.salesText.setVisibility(View.VISIBLE);
                labelHolder.salesText.setText(mainProduct.discount.recommendReason);
            } else {
                labelHolder.salesText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mainProduct.monthSaleText)) {
                labelHolder.tipText.setVisibility(View.VISIBLE);
                labelHolder.tipText.setText(mainProduct.monthSaleText);
            } else {
                labelHolder.tipText.setVisibility(View.GONE);
            }

            // Activity labels are bound last, by the holder itself.
            labelHolder.bindLabels(mainProduct);
        }
    }

    /**
     * 只曝光同类商品区域
     */
    private void reportVisibleExposure() {
        // Walks the strip's currently attached children. The index passed on is the child's
        // position among those children.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }

        if (similarProductList != null && similarProductList.getChildCount() > 0) {
            for (int i = 0; i < similarProductList.getChildCount(); i++) {
                View view = similarProductList.getChildAt(i);
                if (view != null) {
                    reportItemExposure(view, i);
                }
            }
        }
    }

    private void reportItemExposure(@NonNull View view, int index) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[] {view, index}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {view, index}, this, patchRedirect, false, "");
            return;
        }
        // Only views tagged with their product are logged; all others are skipped.
        if (!(view.getTag() instanceof ProductPoi.ProductInfo)) {
            return;
        }

        ProductPoi.ProductInfo tag = (ProductPoi.ProductInfo) view.getTag();
        // each item is reported only once
        if (tag.exposed) {
            return;
        }
        // The exposed flag lives on the product data, so once set it holds across rebinds and
        // scrolls. An item that is off screen stays unflagged and is retried on a later call, and
        // the flag is set before sending.
        if (!TextViewUtils.isVisibleOnScreen(view)) {
            return;
        }
        tag.exposed = true;
        // The exposure payload matches the click log: index, item and main ids, the search session
        // fields and slide_state.
        JudasLogger.exposure("").put("index", index).
                put("", tag.id).
                put("", productPoi.poiInfoItem.id).
                put("search_log_id", shareData.searchLogId).put("stid", shareData.stid).
                put("", productPoi.productInfoItem.id).
                put("", productPoi.getStatisticsIndex()).put("keyword", shareData.keyword).put("template_type", shareData.templateType).
                put("slide_state", productPoi.scrollX > 0 ? 1 : 0).
                send();
    }

    /**
     * Builds a ListState from the product's image data. keyword carries the picture URL, pageSize
     * the image quality and startIndex the image's current layout width, with endIndex set to -1.
     * productImage must already have been found by the constructor.
     */
    @Override
    public final ListState createViewModel(@NonNull ProductPoi.ProductInfo product) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{product}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (ListState) PatchProxy.accessDispatch(new Object[]{product}, this, patchRedirect, false, "");
        }
        ListState viewModel = new ListState();
        viewModel.keyword = product.picture;
        viewModel.pageSize = ImageQualityUtil.getQuality();
        viewModel.startIndex = productImage.getLayoutParams().width;
        viewModel.endIndex = -1;
        return viewModel;
    }
}
