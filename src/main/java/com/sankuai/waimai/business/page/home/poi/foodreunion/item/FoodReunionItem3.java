/*
 * Renders one card of the food reunion feed, showing a product's image, texts, prices and activity
 * labels next to its restaurant's name, icon, rating and delivery time, and routes taps to
 * feedback, product or restaurant actions. The inherited lifecycle runs createView to inflate the
 * layout, bindViews to look up and wire the child views, and then bindData for each item; bindData
 * needs bindViews to have run first because it writes straight into the looked-up views. bindData
 * stores the item in the inherited poiReunionData and reunionData fields, and onClick, onLongClick
 * and the deferred label callback read them back. Missing product or restaurant data is replaced
 * by the shared EMPTY_PRODUCT and EMPTY_POI objects, so every bind section can read fields without
 * its own null check.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.LoadConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.meituan.mtimageloader.utils.LayoutUtils;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionLogUtil;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFilter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.PoiFoodReunion;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductFoodReunion;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

public final class FoodReunionItem3 extends FoodReunionItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared placeholder read when an item has no product; as one static instance it is used by
     * every card, so code must not write into it.
     */
    public static final ProductFoodReunion EMPTY_PRODUCT = new ProductFoodReunion();
    /**
     * Shared placeholder read when an item has no restaurant, both for the id handed to image
     * logging and for the restaurant texts and icon; like EMPTY_PRODUCT it is one instance for all
     * cards.
     */
    public static final PoiFoodReunion EMPTY_POI = new PoiFoodReunion();
    private View imageContainer;
    private ImageView productImage;
    private TextView recommendLabelText;
    private TextView titleText;
    private TextView monthSaleText;
    private TextView priceText;
    private TextView restaurantNameText;
    private ImageView restaurantIcon;
    private TextView rateText;
    private View actionMore;
    private View actionMask;
    /**
     * Public, unlike the other views; bindViews registers it as a click target, so a tap on the
     * restaurant block is handled by onClick as a restaurant action.
     */
    public LinearLayout poiInfoLayout;
    private TextView rosterText;
    private TextView deliveryTimeText;
    private TextView likeRatioText;
    private HorizontalFlowLayout activityLabelsLayout;
    private TextView originalPriceText;
    private int defaultLabelColor;
    private int defaultStrokeColor;
    private int defaultBackgroundColor;
    private int strokeWidth;

    /**
     * The defaults set here after the PatchProxy check are skipped when PatchProxy dispatches the
     * constructor instead.
     */
    public FoodReunionItem3(Context context) {
        super(context);
        // As in every method below, when PatchProxy reports support the call is handed to
        // PatchProxy.accessDispatch and the rest of the body is not run.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fe66db6c9a6c680b8f001e8ca279066d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fe66db6c9a6c680b8f001e8ca279066d");
            return;
        }
        this.defaultLabelColor = -307644;
        // defaultStrokeColor and defaultBackgroundColor are the fallbacks createLabelView passes
        // to ColorUtils.parseColor for a label's border and background; a background value of 0 is
        // a fully transparent ARGB color.
        this.defaultStrokeColor = 1291537988;
        this.defaultBackgroundColor = 0;
        // Stroke width for bordered activity labels, converted once from 0.5dp to pixels against
        // the application context rather than the card's context.
        this.strokeWidth = DisplayUtils.dp2px(AppContextHolder.appContext, 0.5f);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "bae952b5086a3892b6d3e16dd2cb8633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "bae952b5086a3892b6d3e16dd2cb8633");
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "6111cc01fdb6c20193e0415213c94848", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "6111cc01fdb6c20193e0415213c94848");
        }
        // Inflated with attachToRoot false so the parent's layout params are applied but adding
        // the view to the parent is left to the caller.
        return layoutInflater.inflate(R.layout.wm_page_home_food_reunion_item_layout, viewGroup, false);
    }

    @Override
    public final void bindViews(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c7b79c2fd9a7213a2c55d183b53ddf77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c7b79c2fd9a7213a2c55d183b53ddf77");
            return;
        }
        // super.bindViews runs first, so anything the base class sets up, such as feedbackView,
        // exists before it is used below.
        super.bindViews(view);
        this.imageContainer = view.findViewById(R.id.reunion_item_image_container);
        this.productImage = (ImageView) view.findViewById(R.id.reunion_item_image);
        this.recommendLabelText = (TextView) view.findViewById(R.id.reunion_item_recommend_label);
        this.titleText = (TextView) view.findViewById(R.id.reunion_item_title);
        this.monthSaleText = (TextView) view.findViewById(R.id.reunion_item_month_sale);
        this.priceText = (TextView) view.findViewById(R.id.reunion_item_price);
        Typeface typeface = null;
        try {
            // A missing or unreadable font asset throws here; the exception is swallowed and the
            // price keeps the typeface from the layout.
            typeface = Typeface.createFromAsset(this.mContext.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
        } catch (Exception e) {
        }
        if (typeface != null) {
            this.priceText.setTypeface(typeface);
        }
        this.restaurantNameText = (TextView) view.findViewById(R.id.reunion_item_restaurant_name);
        this.restaurantIcon = (ImageView) view.findViewById(R.id.reunion_item_restaurant_icon);
        this.rateText = (TextView) view.findViewById(R.id.reunion_item_rate);
        this.actionMore = view.findViewById(R.id.reunion_item_action_more);
        this.actionMask = view.findViewById(R.id.reunion_item_action_mask);
        // The feedback container and its option row are not kept in fields; they are only handed
        // to feedbackView.bind together with the mask.
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.feedback_layout);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.feedback_option_layout);
        this.rosterText = (TextView) view.findViewById(R.id.tv_be_a_roster);
        this.deliveryTimeText = (TextView) view.findViewById(R.id.reunion_delivery_time);
        this.likeRatioText = (TextView) view.findViewById(R.id.reunion_item_like_ratio);
        this.poiInfoLayout = (LinearLayout) view.findViewById(R.id.reunion_item_restaurant_poi_info);
        this.activityLabelsLayout = (HorizontalFlowLayout) view.findViewById(R.id.activity_labels_container);
        this.originalPriceText = (TextView) view.findViewById(R.id.tv_original_price);
        // feedbackView belongs to the base class and may be null; then the mask and feedback
        // layouts are left unbound, though clicks on them still reach onClick.
        if (this.feedbackView != null) {
            this.feedbackView.bind(this.actionMask, viewGroup, linearLayout);
        }
        // This card is the listener for all of these views, and onClick tells them apart by view
        // id; the root view and the more button also get long clicks, so either can open feedback
        // from onLongClick.
        this.poiInfoLayout.setOnClickListener(this);
        this.actionMore.setOnClickListener(this);
        this.actionMask.setOnClickListener(this);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        this.actionMore.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bbaaf08191b9c6684d81c4603e82c5a4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bbaaf08191b9c6684d81c4603e82c5a4");
            return;
        }
        // Nothing happens on any tap until bindData has stored data in poiReunionData.
        int id = view.getId();
        if (this.poiReunionData != null) {
            if (id == R.id.reunion_item_action_more) {
                // While the mask shows, the more button closes it instead of opening
                // feedback.
                if (this.actionMask.getVisibility() == View.VISIBLE) {
                    // Each tap sends its own event id through reportExposure, with the adapter
                    // position mapped by convertPosition; the id passed here is the same one the
                    // mask tap sends, so closing by either view reports alike.
                    reportExposure(convertPosition(this.position), "b_waimai_zbnlxqfr_mc");
                    attach();
                    return;
                }
                reportExposure(convertPosition(this.position), "b_waimai_6wt7yhov_mc");
                // A product with no feedback options skips the feedback panel and calls
                // tagProduct2 at once with 0 and an empty string.
                if (this.poiReunionData.product == null || CollectionUtils2.isEmpty(this.poiReunionData.product.feedbackList)) {
                    tagProduct2(0, "");
                } else {
                    showFeedback();
                }
            } else if (id == R.id.reunion_item_action_mask) {
                reportExposure(convertPosition(this.position), "b_waimai_zbnlxqfr_mc");
                attach();
            } else if (id == R.id.reunion_item_card_container) {
                refreshList();
                openProduct();
            } else if (id == R.id.reunion_item_restaurant_poi_info) {
                refreshList();
                openRestaurant();
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "037060123ed973d55865cea85793c00d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "037060123ed973d55865cea85793c00d")).booleanValue();
        }
        // Returning true in every path consumes the long press, so no click follows it; while
        // feedback is already shown the press does nothing else.
        if (isFeedbackShowing()) {
            return true;
        }
        // Unlike the more button, a long press with no feedback options falls through silently
        // instead of calling tagProduct2.
        if (this.poiReunionData != null && !(this.poiReunionData.product == null || CollectionUtils2.isEmpty(this.poiReunionData.product.feedbackList))) {
            reportExposure(convertPosition(this.position), "b_waimai_6wt7yhov_mc");
            showFeedback();
        }
        return true;
    }

    @Override
    public final void bindData(int position, ReunionItem reunionItem, int viewType) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), reunionItem, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "37051b7127c799e738c4bdd8a349af7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), reunionItem, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "37051b7127c799e738c4bdd8a349af7d");
            return;
        }
        super.bindData(position, reunionItem, viewType);
        // position is stored even when the item is rejected below, so click reports use the new
        // position while poiReunionData can still hold the previous item.
        this.position = position;
        // A null item or an item without reunionData binds nothing here, leaving the recycled
        // views showing their old content.
        if (reunionItem != null && reunionItem.reunionData != null) {
            this.reunionData = reunionItem;
            this.poiReunionData = reunionItem.reunionData;
            ProductFoodReunion productFoodReunion = this.poiReunionData.product;
            // The restaurant id is read before the product fallback so image logging gets an id
            // even when the item has no product, EMPTY_POI's id standing in when there is no
            // restaurant.
            final long poiId = this.poiReunionData.poi == null ? EMPTY_POI.id : this.poiReunionData.poi.id;
            if (productFoodReunion == null) {
                productFoodReunion = EMPTY_PRODUCT;
            }
            try {
                // Each section below has its own PatchProxy check, so one section can be
                // dispatched elsewhere while the others still run normally.
                if (PatchProxy.isSupport(new Object[]{Long.valueOf(poiId), productFoodReunion}, this, changeQuickRedirect, false, "2d06a86eecd7d3f73c8fdff616526948", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Long.valueOf(poiId), productFoodReunion}, this, changeQuickRedirect, false, "2d06a86eecd7d3f73c8fdff616526948");
                } else {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.imageContainer.getLayoutParams();
                    // Height/width ratio is clamped to the range 3:4 .. 1:1
                    float ratio = 0.75f;
                    // The container's height follows the picture's height/width ratio, clamped
                    // into the 3:4 to 1:1 band. For 800x600 the ratio is 0.75, inside the band, so
                    // the exact "H,800:600" is used; for 1000x500 it is 0.5, giving "H,4:3" with
                    // ratio 0.75; for 600x800 it is 1.33, giving "H,1:1" with ratio 1.0.
                    if (productFoodReunion.pictureHeight > 0 && productFoodReunion.pictureWidth > 0) {
                        float pictureRatio = ((float) productFoodReunion.pictureHeight) / ((float) productFoodReunion.pictureWidth);
                        if (pictureRatio >= 0.75f && pictureRatio <= 1.0f) {
                            layoutParams.dimensionRatio = "H," + productFoodReunion.pictureWidth + ":" + productFoodReunion.pictureHeight;
                            ratio = pictureRatio;
                        } else if (pictureRatio < 0.75f) {
                            layoutParams.dimensionRatio = "H,4:3";
                        } else {
                            layoutParams.dimensionRatio = "H,1:1";
                            ratio = 1.0f;
                        }
                    } else {
                        // A missing or non-positive width or height falls back to 4:3, matching
                        // the 0.75 ratio already set.
                        layoutParams.dimensionRatio = "H,4:3";
                    }
                    this.imageContainer.setLayoutParams(layoutParams);
                    // The requested image height comes from the same clamped ratio and the
                    // inherited imageWidth, truncated to int; with imageWidth 300 and ratio 0.75
                    // it is 225. The values are declared final because the load listeners below
                    // use them after this method returns.
                    final int imageHeight = (int) (ratio * ((float) this.imageWidth));
                    final int width = this.imageWidth;
                    if (PatchProxy.isSupport(new Object[]{Long.valueOf(poiId), productFoodReunion, Integer.valueOf(width), Integer.valueOf(imageHeight)}, this, changeQuickRedirect, false, "e41277dfd0843341d023e31dd2508a6c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{Long.valueOf(poiId), productFoodReunion, Integer.valueOf(width), Integer.valueOf(imageHeight)}, this, changeQuickRedirect, false, "e41277dfd0843341d023e31dd2508a6c");
                    } else if (this.productImage != null && this.mContext != null) {
                        boolean fromGoodsFeed = FoodReunionFilter.getInstance().loading;
                        final int tabType = FoodReunionFilter.getInstance().tabType;
                        // While FoodReunionFilter's loading flag is set, the marker text is
                        // appended to the picture url before it is sent for a quality url, and the
                        // retry below reuses this marked url.
                        final String imageUrl = fromGoodsFeed ? productFoodReunion.picture + "isfromgoodsfeed" : productFoodReunion.picture;
                        // The first load asks ImageQualityUtil for a url at quality level 1 sized
                        // to the container width, with load mode 0.
                        String qualityUrl = ImageQualityUtil.getQualityUrl(AppContextHolder.appContext, imageUrl, 1, width);
                        // A final copy of the product is needed because productFoodReunion is
                        // reassigned above and so cannot be captured by the listener.
                        final ProductFoodReunion loadedProduct = productFoodReunion;
                        LoadConfig.Builder builder = ImageLoader.builder();
                        builder.context = this.mContext;
                        builder.url = qualityUrl;
                        builder.placeholderResId = R.drawable.wm_page_food_reunion_poi_place_holder;
                        builder.errorResId = R.drawable.wm_page_food_reunion_poi_error;
                        builder.loadMode = 0;
                        builder.listener = new LoadConfig.LoadListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onFailure(int code, Exception exception) {
                                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), exception}, this, changeQuickRedirect, false, "60de2a184172b55737f625d6754fc9cf", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), exception}, this, changeQuickRedirect, false, "60de2a184172b55737f625d6754fc9cf");
                                    return;
                                }
                                // Every first failure is logged with the original picture url, the
                                // restaurant and product ids and the requested size before the
                                // retry is decided.
                                FoodReunionLogUtil.logImageLoadFailed(loadedProduct.picture, "fail_first_time", poiId, loadedProduct.spuId, width, imageHeight, exception);
                                // Retry once with the original url
                                if (FoodReunionItem3.getDiscountText(FoodReunionItem3.this) != null && FoodReunionItem3.this.mContext != null && tabType != 0) {
                                    LoadConfig.Builder retryBuilder = ImageLoader.builder();
                                    retryBuilder.context = FoodReunionItem3.this.mContext;
                                    retryBuilder.url = imageUrl;
                                    retryBuilder.placeholderResId = R.drawable.wm_page_food_reunion_poi_place_holder;
                                    retryBuilder.errorResId = R.drawable.wm_page_food_reunion_poi_error;
                                    LoadConfig.Builder resizedBuilder = retryBuilder.resize(width, imageHeight);
                                    resizedBuilder.quality = ImageQualityUtil.getQuality(1);
                                    resizedBuilder.listener = new LoadConfig.LoadListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public final void onSuccess() {
                                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dee3a09583ae7a42d0549c60c75a2a2e", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dee3a09583ae7a42d0549c60c75a2a2e");
                                                return;
                                            }
                                            // A successful retry is recorded through the same
                                            // logging method, tagged "success_retry" with no
                                            // exception; a second failure is not logged.
                                            FoodReunionLogUtil.logImageLoadFailed(loadedProduct.picture, "success_retry", poiId, loadedProduct.spuId, width, imageHeight, null);
                                        }

                                        @Override
                                        public final void onFailure(int code, Exception exception) {
                                        }
                                    };
                                    resizedBuilder.into(FoodReunionItem3.getDiscountText(FoodReunionItem3.this));
                                }
                            }

                            @Override
                            public final void onSuccess() {
                            }
                        };
                        builder.into(this.productImage);
                    }
                }
                // The recommendation label hides when the product has no label object or the label
                // text is empty, so a recycled card does not show the previous item's label.
                if (PatchProxy.isSupport(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "107856b5876cd669d3cfaf3b3bda8ebb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "107856b5876cd669d3cfaf3b3bda8ebb");
                } else if (productFoodReunion.recommendLabel == null || TextUtils.isEmpty(productFoodReunion.recommendLabel.text)) {
                    this.recommendLabelText.setVisibility(View.GONE);
                } else {
                    this.recommendLabelText.setVisibility(View.VISIBLE);
                    this.recommendLabelText.setText(productFoodReunion.recommendLabel.text);
                }
                if (PatchProxy.isSupport(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "a48d7cbd17d8065078b59a4216bf131a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "a48d7cbd17d8065078b59a4216bf131a");
                } else {
                    this.titleText.setText(productFoodReunion.name);
                    // Sales and like ratio go through TextViewUtils.setText while the title uses
                    // setText directly, so those two fields may be handled differently when their
                    // text is empty.
                    TextViewUtils.setText(this.monthSaleText, productFoodReunion.monthSalesTip);
                    TextViewUtils.setText(this.likeRatioText, productFoodReunion.likeRatioDesc);
                }
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8af60bf77d528a0beddbe05dea701d4c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8af60bf77d528a0beddbe05dea701d4c");
                } else {
                    // The restaurant block reads poiReunionData.poi itself rather than taking a
                    // parameter, and EMPTY_POI stands in when it is missing.
                    PoiFoodReunion poiFoodReunion = this.poiReunionData.poi;
                    if (poiFoodReunion == null) {
                        poiFoodReunion = EMPTY_POI;
                    }
                    this.restaurantNameText.setText(poiFoodReunion.name);
                    // The icon is requested 2 pixels smaller than 27dp on each side; at a density
                    // of 2 that is 54 - 2 = 52 pixels square, round-cornered and center-cropped by
                    // the transform.
                    int iconSize = DisplayUtils.dp2px(this.mContext, 27.0f) - 2;
                    LoadConfig.Builder iconBuilder = ImageLoader.builder();
                    iconBuilder.url = poiFoodReunion.picUrl;
                    LoadConfig.Builder resizedIconBuilder = iconBuilder.resize(iconSize, iconSize);
                    // The quality level 0 is set both before and after transform, so the builder
                    // that transform returns carries it either way.
                    resizedIconBuilder.quality = ImageQualityUtil.getQuality(0);
                    resizedIconBuilder.placeholderResId = R.drawable.wm_common_poi_default_icon;
                    LoadConfig.Builder transformedIconBuilder = resizedIconBuilder.transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(this.mContext, 2)});
                    transformedIconBuilder.quality = ImageQualityUtil.getQuality(0);
                    transformedIconBuilder.into(this.restaurantIcon);
                    TextViewUtils.setText(this.rateText, poiFoodReunion.poiLabel);
                    this.deliveryTimeText.setText(poiFoodReunion.deliveryTimeTip);
                }
                if (PatchProxy.isSupport(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "f5bd9a348ab5a62ff10e85eac8567399", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "f5bd9a348ab5a62ff10e85eac8567399");
                } else if (!TextUtils.isEmpty(productFoodReunion.price)) {
                    String price = productFoodReunion.price;
                    try {
                        // A price that parses as a number is reformatted by
                        // FoodReunionPresenter.trimmedDecimalFormat; one that does not parse is
                        // shown as the raw text.
                        price = FoodReunionPresenter.trimmedDecimalFormat.format(Double.parseDouble(productFoodReunion.price));
                    } catch (Exception e) {
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.priceText.getResources().getString(R.string.wm_price_formatter, price));
                    // Only the first character of the formatted string is sized at 15dp, the rest
                    // keeping the TextView's own size; flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, 33);
                    this.priceText.setText(spannableStringBuilder);
                } else {
                    // An empty price clears the text instead of hiding the view, so the price
                    // keeps its place in the layout.
                    this.priceText.setText("");
                }
                if (PatchProxy.isSupport(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "35236f7c9ef3720ab201b3e24b891e20", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "35236f7c9ef3720ab201b3e24b891e20");
                } else if (!TextUtils.isEmpty(productFoodReunion.originPrice)) {
                    // The original price uses the same formatter resource but takes the raw text,
                    // with no number parsing and no span.
                    this.originalPriceText.setText(this.priceText.getResources().getString(R.string.wm_price_formatter, productFoodReunion.originPrice));
                    this.originalPriceText.setVisibility(View.VISIBLE);
                } else {
                    this.originalPriceText.setVisibility(View.GONE);
                }
                if (PatchProxy.isSupport(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "8e60e6a496c6a5d3f26fd92f0d6a05cb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "8e60e6a496c6a5d3f26fd92f0d6a05cb");
                } else {
                    bindActivityLabels(productFoodReunion);
                }
                // Feedback is bound last and outside any per-section PatchProxy check, with
                // rosterText as its target view.
                bindFeedback(productFoodReunion, this.rosterText);
            } catch (NullPointerException e) {
                LogUtils2.logException(e);
            }
        }
    }

    /**
     * Rebuilds the label row from scratch for every bind, skipping null labels and labels with
     * empty text. Labels that have no border or background color get 15dp rows; if any shown label
     * has either color, every row becomes 17dp. For example, one plain label plus one bordered
     * label gives 17dp for both.
     */
    private void bindActivityLabels(@NonNull ProductFoodReunion productFoodReunion) {
        if (PatchProxy.isSupport(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "eca21a6d1958cbab25882b66f19c9a6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{productFoodReunion}, this, changeQuickRedirect, false, "eca21a6d1958cbab25882b66f19c9a6a");
            return;
        }
        // Removing the old children first keeps labels from the previous item out of a recycled
        // card.
        this.activityLabelsLayout.removeAllViews();
        if (CollectionUtils2.isEmpty(productFoodReunion.productLabels)) {
            this.activityLabelsLayout.setVisibility(View.GONE);
        } else {
            // Labels without border and background get the smaller row height
            boolean allPlain = true;
            for (ProductFoodReunion.ProductLabel productLabel : productFoodReunion.productLabels) {
                if (productLabel != null && !StringUtils2.isEmpty(productLabel.text)) {
                    if (!StringUtils2.isEmpty(productLabel.borderColor) || !StringUtils2.isEmpty(productLabel.backgroundColor)) {
                        allPlain = false;
                    }
                    View labelView = createLabelView(productLabel, this.activityLabelsLayout);
                    // createLabelView returns null when building a label throws, and such a label
                    // is dropped without affecting the others.
                    if (labelView != null) {
                        this.activityLabelsLayout.addView(labelView);
                    }
                }
            }
            // If every label was skipped or failed, the row hides even though the list was not
            // empty.
            if (this.activityLabelsLayout.getChildCount() == 0) {
                this.activityLabelsLayout.setVisibility(View.GONE);
            } else {
                this.activityLabelsLayout.setVisibility(View.VISIBLE);
                if (allPlain) {
                    this.activityLabelsLayout.setChildHeight(DisplayUtils.dp2px(this.mContext, 15.0f));
                } else {
                    this.activityLabelsLayout.setChildHeight(DisplayUtils.dp2px(this.mContext, 17.0f));
                }
            }
        }
        // Runs after layout, whatever the label list held, because the number of labels the flow
        // layout actually shows is only known then. That count is saved on the current data as
        // shownActivityLabelCount, and a count of 0 hides the row.
        LayoutUtils.runAfterLayout(this.activityLabelsLayout, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31dc0b42629ea5a170d53f5c1f7c6039", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31dc0b42629ea5a170d53f5c1f7c6039");
                    return;
                }
                int shownItemCount = FoodReunionItem3.getDiscountInfo(FoodReunionItem3.this).getShownItemCount();
                // poiReunionData is read again when the runnable runs, so a rebind before layout
                // makes the count land on the newer item.
                if (FoodReunionItem3.this.poiReunionData != null) {
                    FoodReunionItem3.this.poiReunionData.shownActivityLabelCount = shownItemCount;
                }
                if (shownItemCount == 0) {
                    FoodReunionItem3.getDiscountInfo(FoodReunionItem3.this).setVisibility(View.GONE);
                }
            }
        }, null);
    }

    @Nullable
    private View createLabelView(@NonNull ProductFoodReunion.ProductLabel productLabel, HorizontalFlowLayout horizontalFlowLayout) {
        if (PatchProxy.isSupport(new Object[]{productLabel, horizontalFlowLayout}, this, changeQuickRedirect, false, "1e5202fa93afb227984ab45b85e32422", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{productLabel, horizontalFlowLayout}, this, changeQuickRedirect, false, "1e5202fa93afb227984ab45b85e32422");
        }
        try {
            LayoutInflater inflater = LayoutInflater.from(this.mContext);
            View labelView;
            TextView textView;
            if (!StringUtils2.isEmpty(productLabel.iconUrl)) {
                labelView = inflater.inflate(R.layout.wm_page_home_food_reunion_activity_label_with_icon, (ViewGroup) horizontalFlowLayout, false);
                textView = (TextView) labelView.findViewById(R.id.tv_label_text);
                final ImageView imageView = (ImageView) labelView.findViewById(R.id.iv_label_icon);
                LoadConfig.Builder builder = ImageLoader.builder();
                builder.context = this.mContext;
                // The icon is loaded with load mode 1; its visibility is set only by the listener,
                // VISIBLE on success and GONE on failure, and stays as the layout defines it until
                // then.
                builder.loadMode = 1;
                builder.url = productLabel.iconUrl;
                builder.listener = new LoadConfig.LoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onLoadSuccess() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8775ebb9c6ce38b84c4efc42ae9060b0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8775ebb9c6ce38b84c4efc42ae9060b0");
                            return;
                        }
                        imageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onLoadFailed() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2bcd32aeb83925541d65f8b984e3652", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2bcd32aeb83925541d65f8b984e3652");
                            return;
                        }
                        imageView.setVisibility(View.GONE);
                    }
                };
                builder.into(imageView);
            } else {
                labelView = inflater.inflate(R.layout.wm_page_home_food_reunion_activity_label, (ViewGroup) horizontalFlowLayout, false);
                // In the plain layout the inflated root is itself the TextView, so the same
                // reference serves as both label and text.
                textView = (TextView) labelView;
            }
            textView.setText(productLabel.text);
            if (!StringUtils2.isEmpty(productLabel.textColor)) {
                textView.setTextColor(Color.parseColor(productLabel.textColor));
            }
            if (StringUtils2.isEmpty(productLabel.borderColor) && StringUtils2.isEmpty(productLabel.backgroundColor)) {
                // Labels with neither color drop the layout's background entirely and keep their
                // original padding.
                labelView.setBackground(null);
            } else {
                // mutate() gives this label its own drawable state, so changing the stroke and
                // fill does not alter other labels inflated from the same background resource.
                GradientDrawable gradientDrawable = (GradientDrawable) labelView.getBackground().mutate();
                // An empty border color with a set background still gets a stroke, drawn in
                // defaultStrokeColor; an empty background gets defaultBackgroundColor.
                gradientDrawable.setStroke(this.strokeWidth, ColorUtils.parseColor(productLabel.borderColor, this.defaultStrokeColor));
                gradientDrawable.setColor(ColorUtils.parseColor(productLabel.backgroundColor, this.defaultBackgroundColor));
                int padding = DisplayUtils.dp2px(this.mContext, 4.0f);
                labelView.setPadding(padding, 0, padding, 0);
            }
            return labelView;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final float getFeedbackOffsetX() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8b980831887dbf3c876a74b2b7d14d4", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8b980831887dbf3c876a74b2b7d14d4")).floatValue();
        }
        return (float) ((getItemView().getWidth() - this.actionMore.getWidth()) / 2);
    }

    @Override
    public final float getFeedbackOffsetY() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95308ecc444daa521937ff732ed777f3", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95308ecc444daa521937ff732ed777f3")).floatValue();
        }
        return (float) ((this.actionMore.getBottom() - (this.actionMore.getHeight() / 2)) - (getItemView().getHeight() / 2));
    }

    /**
     * Static accessor the deferred label runnable uses to reach activityLabelsLayout; it returns
     * the view at call time, not at bind time.
     */
    public static HorizontalFlowLayout getDiscountInfo(FoodReunionItem3 foodReunionItem3) {
        return foodReunionItem3.activityLabelsLayout;
    }

    /**
     * Static accessor the image failure listener uses to reach productImage; it reads the field
     * when the failure arrives.
     */
    public static ImageView getDiscountText(FoodReunionItem3 foodReunionItem3) {
        return foodReunionItem3.productImage;
    }
}
