/*
 * Renders one recommended-product card on the order detail page and logs when it is shown and
 * clicked. The host inflates the layout named by getLayoutId, and onBindView caches its child
 * views. bindData then fills those views from a BlockData through the private setters for image,
 * recommend tag, title, price, original price and discount tags, and TagAdapter feeds the tags
 * into the flow tag view. bindData also logs an exposure event and installs a click listener that
 * opens the order recommendation route and logs a click, and both events use one shared JSON array
 * of discount ids.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.operation.block;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.bussiness.order.OrderRoutes;
import com.sankuai.waimai.bussiness.order.detail.childblock.operation.model.RecommendProductResponse;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;
import com.sankuai.waimai.platform.widget.RoundRectImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.json.JSONArray;

public class RecommendProductItemBlock extends ActivityBlock<RecommendProductItemBlock.BlockData> {
    /**
     * Every method of the outer class checks this first through PatchProxy; when that reports a
     * patch, the call is dispatched there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect31;
    private TextView recommendTagText;
    private RoundRectImageView imagePic;
    private TextView titleText;
    private LinearLayout priceLayout;
    private TextView priceText;
    private TextView originPriceText;
    private FlowTextTagsView activitiesTagsView;
    private RoundRectImageView imagePicMask;
    /**
     * The card type from the last bindData call, or 0 after a bind with no product. The click
     * listener reads this field when the click happens, so the card index it logs follows the
     * latest bind rather than the BlockData the listener was created with.
     */
    private int cardType;

    /**
     * Adapts the product's discount tags for FlowTextTagsView, which asks getCount for the number
     * of slots and then calls bindTagView once per index.
     */
    public final class TagAdapter extends FlowTextTagsView.Adapter {
        public static ChangeQuickRedirect patchRedirect;
        private List<RecommendProductResponse.RecommendProduct.DiscountTag> tags;

        public TagAdapter(List<RecommendProductResponse.RecommendProduct.DiscountTag> list) {
            Object[] objArr = {RecommendProductItemBlock.this, list};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
                return;
            }
            // Stores the caller's list as given; a null list is allowed because getCount treats it
            // as empty.
            this.tags = list;
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "")).intValue();
            }
            // A null or empty list reports zero tags, so the flow view draws nothing instead of
            // failing on a null list.
            if (this.tags == null || this.tags.isEmpty()) {
                return 0;
            }
            return this.tags.size();
        }

        @Override
        public final void bindTagView(int i, @NonNull FlowTextTagsView.Tag tag) {
            RecommendProductResponse.RecommendProduct.DiscountTag discountTag;
            Object[] objArr = {Integer.valueOf(i), tag};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
                return;
            }
            // Only in-range indices read the list, so an index outside 0..getCount()-1 is handled
            // like a missing tag instead of throwing.
            if (i >= 0 && i < getCount()) {
                discountTag = this.tags.get(i);
            } else {
                discountTag = null;
            }
            // A null tag or one with empty text gets blank text and no background, so its slot
            // shows nothing rather than an empty styled chip.
            if (discountTag == null || TextUtils.isEmpty(discountTag.text)) {
                tag.text = "";
                tag.background = null;
                return;
            }
            tag.text = discountTag.text;
            // Every non-empty tag gets the same fixed text color and the same background drawable
            // resource.
            tag.textColor = -307644;
            tag.background = RecommendProductItemBlock.this.getContext().getResources().getDrawable(R.drawable.wm_order_detail_child_operation_block_recommend_product_item_block_tag);
        }
    }

    /**
     * Holds the inputs for one card. cardType selects the image and tag corner shapes and the
     * logged card index, product supplies the displayed fields, and the id and trace strings go
     * into the route bundle and the log events.
     */
    public static final class BlockData {
        public int cardType;
        public RecommendProductResponse.RecommendProduct product;
        public String orderViewId;
        public String traceId;
        public int orderStatus;
        public String recTraceId;
        public String rankTraceId;

        public BlockData(int cardType, RecommendProductResponse.RecommendProduct recommendProduct, String orderViewId, String traceId, int orderStatus, String recTraceId, String rankTraceId) {
            this.cardType = cardType;
            this.product = recommendProduct;
            this.orderViewId = orderViewId;
            this.traceId = traceId;
            this.orderStatus = orderStatus;
            this.recTraceId = recTraceId;
            this.rankTraceId = rankTraceId;
        }
    }

    @Override
    public final int getLayoutId() {
        // The layout must contain every id that onBindView looks up, because findViewById returns
        // null for a missing id and the setters would then fail.
        return R.layout.wm_order_detail_child_operation_block_recommend_product_item_block;
    }

    /**
     * Source retention means this annotation is gone after compilation and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    @Override
    public final void onBindView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect31;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect31, false, "");
            return;
        }
        // The views are cached here because every setter called from bindData uses these fields,
        // so this method must run before bindData.
        super.onBindView(view);
        this.imagePic = (RoundRectImageView) view.findViewById(R.id.image_pic);
        this.imagePicMask = (RoundRectImageView) view.findViewById(R.id.image_pic_mask);
        this.recommendTagText = (TextView) view.findViewById(R.id.text_recommend_tag);
        this.titleText = (TextView) view.findViewById(R.id.text_title);
        this.priceLayout = (LinearLayout) view.findViewById(R.id.layout_price);
        this.priceText = (TextView) view.findViewById(R.id.text_price);
        this.originPriceText = (TextView) view.findViewById(R.id.text_origin_price);
        this.activitiesTagsView = (FlowTextTagsView) view.findViewById(R.id.flowlayout_activities_single_line);
    }

    public final void bindData(final BlockData blockData) {
        Object[] objArr = {blockData};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect31;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect31, false, "");
        } else if (blockData.product != null) {
            this.rootView.setVisibility(View.VISIBLE);
            final RecommendProductResponse.RecommendProduct recommendProduct = blockData.product;
            this.cardType = blockData.cardType;
            // The setters run in this order, and the two that take cardType read it from the field
            // that was just assigned.
            setImage(recommendProduct.imageUrl, this.cardType);
            setRecommendTag(recommendProduct.recReason, this.cardType);
            setTitle(recommendProduct.title);
            setPrice(recommendProduct.price);
            setOriginPrice(recommendProduct.originPrice, recommendProduct.price);
            setActivityTags(recommendProduct.discountTags);
            // The discount ids are collected once and captured by the click listener, so the
            // exposure and click events report the same list; null tags are skipped and each id is
            // stored as a string.
            final JSONArray discountIds = new JSONArray();
            if (recommendProduct.discountTags != null && !recommendProduct.discountTags.isEmpty()) {
                for (RecommendProductResponse.RecommendProduct.DiscountTag discountTag : recommendProduct.discountTags) {
                    if (discountTag != null) {
                        discountIds.put(String.valueOf(discountTag.id));
                    }
                }
            }
            // An exposure event is sent on every bind that has a product, so binding the same
            // product again logs it again. A null recommend reason is sent as an empty string.
            JudasLogger.exposure("").put("discount_info", discountIds.toString()).put("rec_reason", recommendProduct.recReason == null ? "" : recommendProduct.recReason).put("rec_trace_id", blockData.recTraceId).put("", recommendProduct.shopId).put("order_status", blockData.orderStatus).put("", recommendProduct.productId).send();
            // Each bind replaces the previous listener, so only the latest product's data is used
            // on click.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    int cardIndex;
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(WaimaiUriConstants.baseUri);
                    sb.append("/mrn?mrn_biz=waimai&mrn_entry=order-recommend&mrn_component=WMOrderRecommend");
                    // The bundle passed to the route carries the order view id, trace id, shop id
                    // and rank trace id from this bind.
                    Bundle bundle = new Bundle();
                    bundle.putString("order_view_id", blockData.orderViewId);
                    bundle.putString("trace_id", blockData.traceId);
                    bundle.putLong("", recommendProduct.shopId);
                    bundle.putString("rank_trace_id", blockData.rankTraceId);
                    Router.open(RecommendProductItemBlock.this.getContext(), OrderRoutes.ORDER_RECOMMEND_PATH, bundle);
                    // Maps the card type to the logged card index: type 0 logs 1, type 2 logs 2,
                    // and any other type, such as 1, logs 0.
                    switch (RecommendProductItemBlock.this.cardType) {
                        case 0:
                            cardIndex = 1;
                            break;
                        case 2:
                            cardIndex = 2;
                            break;
                        default:
                            cardIndex = 0;
                            break;
                    }
                    // The click event repeats the exposure fields and adds card_index.
                    JudasLogger.click("").put("discount_info", discountIds.toString()).put("rec_reason", recommendProduct.recReason == null ? "" : recommendProduct.recReason).put("rec_trace_id", blockData.recTraceId).put("", recommendProduct.shopId).put("order_status", blockData.orderStatus).put("", recommendProduct.productId).put("card_index", cardIndex).send();
                }
            });
        } else {
            this.rootView.setVisibility(View.GONE);
            this.cardType = 0;
        }
    }

    /**
     * An empty URL leaves the image view and its corners exactly as they were.
     */
    private void setImage(String str, int type) {
        Object[] objArr = {str, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect31;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect31, false, "");
        } else if (!TextUtils.isEmpty(str)) {
            // corner radii in order: top left, top right, bottom left, bottom right
            int topLeft = 2;
            int topRight = 4;
            int bottomLeft;
            int bottomRight;
            // Traced from the initial values 2 and 4, the radii come out as (4, 2, 4, 2) for type
            // 1, (2, 4, 2, 4) for type 2, and (2, 2, 2, 2) for any other type.
            switch (type) {
                case 1:
                    bottomLeft = 4;
                    topLeft = 4;
                    topRight = 2;
                    bottomRight = 2;
                    break;
                case 2:
                    bottomLeft = 2;
                    bottomRight = 4;
                    break;
                default:
                    bottomLeft = 2;
                    topRight = 2;
                    bottomRight = 2;
                    break;
            }
            this.imagePic.setRadius(topLeft, topRight, bottomLeft, bottomRight);
            // The mask uses the same bottom corners as the picture but square top corners, so its
            // rounded bottom edge lines up with the picture's.
            this.imagePicMask.setRadius(0, 0, bottomLeft, bottomRight);
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = str;
            request.centerCrop = true;
            request.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
            request.errorResId = R.drawable.wm_common_poi_error;
            // The image is center-cropped into the view; the placeholder shows while it loads and
            // the error drawable replaces it if loading fails.
            request.into(this.imagePic);
        }
    }

    private void setRecommendTag(String str, int type) {
        Object[] objArr = {str, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect31;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect31, false, "");
        } else if (!TextUtils.isEmpty(str)) {
            this.recommendTagText.setVisibility(View.VISIBLE);
            this.recommendTagText.setText(str);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(-13421773);
            int bottomRightRadius = DisplayUtils.dp2px(getContext(), 4.0f);
            int smallRadius = DisplayUtils.dp2px(getContext(), 2.0f);
            int topLeftRadius = type == 1 ? DisplayUtils.dp2px(getContext(), 4.0f) : smallRadius;
            // GradientDrawable takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left. This rounds the top-left corner (4dp for type 1, 2dp
            // otherwise) and the bottom-right corner (always 4dp) and keeps the other two square.
            gradientDrawable.setCornerRadii(new float[]{(float) topLeftRadius, (float) topLeftRadius, 0.0f, 0.0f, (float) bottomRightRadius, (float) bottomRightRadius, 0.0f, 0.0f});
            this.recommendTagText.setBackground(gradientDrawable);
        } else {
            this.recommendTagText.setVisibility(View.GONE);
        }
    }

    private void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect31;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect31, false, "");
            return;
        }
        TextView titleView = this.titleText;
        // A null title is shown as empty text, so a reused view does not keep the previous
        // product's title.
        if (str == null) {
            str = "";
        }
        titleView.setText(str);
    }

    private void setPrice(double price) {
        Object[] objArr = {Double.valueOf(price)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect31;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect31, false, "");
        } else if (!NumberUtils.isGreaterThan(Double.valueOf(price), Double.valueOf(0.0d))) {
            this.priceLayout.setVisibility(View.GONE);
        } else {
            this.priceLayout.setVisibility(View.VISIBLE);
            this.priceText.setText(NumberUtils.format(Double.valueOf(price), 0, 2));
        }
    }

    private void setOriginPrice(double originPrice, double price) {
        Object[] objArr = {Double.valueOf(originPrice), Double.valueOf(price)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect31;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect31, false, "");
        } else if (!NumberUtils.isGreaterThan(Double.valueOf(originPrice), Double.valueOf(0.0d)) || NumberUtils.isEqual(Double.valueOf(originPrice), Double.valueOf(price))) {
            this.originPriceText.setVisibility(View.GONE);
        } else {
            this.originPriceText.setVisibility(View.VISIBLE);
            String formatted = NumberUtils.format(Double.valueOf(originPrice), 0, 2);
            // The price unit string and the formatted amount are passed as the two format
            // arguments.
            String originPriceLabel = String.format("", getContext().getString(R.string.wm_order_confirm_price_unit), formatted);
            this.originPriceText.setText(originPriceLabel);
            // Adds the strike-through so the figure reads as the crossed-out old price.
            this.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void setActivityTags(List<RecommendProductResponse.RecommendProduct.DiscountTag> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect31;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect31, false, "");
        } else if (list == null || list.isEmpty()) {
            this.activitiesTagsView.setVisibility(View.GONE);
        } else {
            this.activitiesTagsView.setVisibility(View.VISIBLE);
            // The text size is converted from 11sp to pixels for the current display before the
            // adapter is attached.
            this.activitiesTagsView.setTextSize(DisplayUtils.sp2px(getContext(), 11.0f));
            this.activitiesTagsView.setAdapter(new TagAdapter(list));
        }
    }
}
