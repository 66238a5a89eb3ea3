/*
 * Binds one search result that pairs a product with its shop into a feed row. The work is split
 * among a shop card, a right-hand product section and a similar-products section. The constructor
 * creates all three, and initViews attaches them to child containers of the row. setProduct is the
 * entry point: after the superclass stores the item, it binds the product image and recommend
 * reason here, then the shop data, then sets mask visibility from the shop card's status, and
 * finally hands the whole item to both sections. Mask visibility is pushed both to this row's two
 * mask views and to the right section.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.model.ListState;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/**
 * Feed form product.
 */
public final class ProductFeedHolder extends ProductViewHolder {

    /**
     * Created in the constructor and wired to views by initViews; its poiStatus, set by bindData,
     * drives refreshUIState.
     */
    private PoiCardView poiHolder;
    private ProductRightSection rightSection;
    private BaseFeedItemView similarSection;

    /**
     * Right and bottom mask views, looked up once in initViews; either slot may be null, and
     * setMasksVisible skips a null slot.
     */
    private View[] translucentMasks;

    private View productMask;
    private ImageView productImage;
    private TextView recommendReason;

    /**
     * A 4dp start margin, computed once in the constructor, applied to both image and mask when a
     * recommend reason shows.
     */
    private int maskPadding;
    private Context context;

    public ProductFeedHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        poiHolder = new PoiCardView(context);
        rightSection = new ProductRightSection(context);
        similarSection = new SimilarProductFeed(context);
        maskPadding = DisplayUtils.dp2px(context, 4);

        // Must run after the three sections are created, since initViews attaches them to their
        // containers.
        initViews(itemView);
    }

    private void initViews(View itemView) {
        productImage = (ImageView) itemView.findViewById(R.id.product_img);
        productMask = itemView.findViewById(R.id.product_translucent_mask);
        recommendReason = (TextView) itemView.findViewById(R.id.product_recommend_reason);

        translucentMasks = new View[2];
        translucentMasks[0] = itemView.findViewById(R.id.right_translucent_mask);
        translucentMasks[1] = itemView.findViewById(R.id.bottom_translucent_mask);

        // bind click region.
        secondaryClickView = itemView.findViewById(R.id.product_region);
        primaryClickView = itemView.findViewById(R.id.poi_region);
        final int padding = DisplayUtils.dp2px(context, 12);
        // Gives the shop region 12dp inner padding on every side and an opaque 0xFFFAFAFA
        // background.
        primaryClickView.setPadding(padding, padding, padding, padding);
        primaryClickView.setBackgroundColor(0xFFFAFAFA);

        // set margins if needed.
        if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            lp.topMargin = DisplayUtils.dp2px(context, 12);
        }

        // bind partitions
        poiHolder.initViews(itemView);
        rightSection.attachContainer((ViewGroup) itemView.findViewById(R.id.right_product_container));
        similarSection.attachContainer((ViewGroup) itemView.findViewById(R.id.similar_product_container));
    }

    @Override
    public final void setProduct(@Nullable ProductPoi product) {
        super.setProduct(product);

        // Checks the field stored by super.setProduct rather than the argument; if any part is
        // missing, the row keeps whatever a previous bind left on it.
        if (productPoi == null || productPoi.productInfoItem == null || productPoi.poiInfoItem == null) {
            return;
        }

        // product info
        final ProductPoi.ProductInfo info = productPoi.productInfoItem;
        bindProductInfo(info);

        // poi info
        poiHolder.bindData(productPoi.poiInfoItem);
        // This reads poiHolder.poiStatus, so it must come after bindPoi for the same item.
        refreshUIState();

        // sections
        rightSection.bindItem(productPoi);
        similarSection.bindItem(productPoi);
    }

    private void bindProductInfo(@NonNull ProductPoi.ProductInfo info) {
        if (info == null) {
            return; // no product.
        }

        // image
        if (!TextUtils.isEmpty(info.picture)) {
            // The slot's layout width sizes the image request, so the loaded image is requested at
            // the width the view is laid out with.
            int width = productImage.getLayoutParams().width;

            final ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
            request.context = context;
            request.url = info.picture;
            final ImageConfig.ImageLoadRequest sizedRequest = request.width(width);
            sizedRequest.quality = ImageQualityUtil.getQuality();
            sizedRequest.placeholderResId = R.drawable.wm_nox_search_feed_default_img;
            // Placeholder and error share the default image, so loading and failure look the same.
            sizedRequest.errorResId = R.drawable.wm_nox_search_feed_default_img;
            sizedRequest.into(productImage);
        } else {
            // Resetting here keeps a recycled row from showing the previous product's image when
            // the new one has no picture.
            productImage.setImageResource(R.drawable.wm_nox_search_feed_default_img);
        }

        // recommend reason.
        if (info.recommendReason != null && !TextUtils.isEmpty(info.recommendReason.text)) {
            recommendReason.setVisibility(View.VISIBLE);
            recommendReason.setText(info.recommendReason.text);
        } else {
            recommendReason.setVisibility(View.GONE);
        }

        // mask margins.
        FrameLayout.LayoutParams imageLp = (FrameLayout.LayoutParams) productImage.getLayoutParams();
        FrameLayout.LayoutParams maskLp = (FrameLayout.LayoutParams) productMask.getLayoutParams();
        // Reads the visibility set just above. For example, a reason text gives both image and
        // mask a 4dp start margin, and no reason gives 0. Keeping the two margins equal keeps the
        // mask over the image.
        if (recommendReason.getVisibility() == View.VISIBLE) {
            imageLp.setMarginStart(maskPadding);
            maskLp.setMarginStart(maskPadding);
        } else {
            imageLp.setMarginStart(0);
            maskLp.setMarginStart(0);
        }

        // Setting the params back requests a new layout with the changed margins.
        productImage.setLayoutParams(imageLp);
        productMask.setLayoutParams(maskLp);
    }

    private void refreshUIState() {
        // only state 3 shows the translucent masks.
        switch (poiHolder.poiStatus) {
            case 1:
                setMasksVisible(false);
                break;
            case 2:
                setMasksVisible(false);
                break;
            case 3:
                setMasksVisible(true);
                break;
            default:
                setMasksVisible(false);
                break;
        }
    }

    /**
     * Applies one flag to both local mask views and to the right section's own mask, so all three
     * stay in step.
     */
    private void setMasksVisible(boolean visible) {
        for (int i = 0; i < translucentMasks.length; i++) {
            if (translucentMasks[i] != null) {
                translucentMasks[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        rightSection.setMaskVisible(visible);
    }

    @Override
    public final ListState createViewModel(@NonNull ProductPoi.ProductInfo productInfo) {
        // Packs the image request inputs into ListState: the picture URL as keyword, the current
        // quality as pageSize, the layout width as startIndex, and a fixed endIndex of -1.
        ListState state = new ListState();
        state.keyword = productInfo.picture;
        state.pageSize = ImageQualityUtil.getQuality();
        state.startIndex = productImage.getLayoutParams().width;
        state.endIndex = -1;
        return state;
    }
}
