/*
 * Binds one feed card for a packaged product: picture, recommend line, title, price, original
 * price and activity labels, plus the restaurant's icon, name, score and fee tips, and opens the
 * restaurant page when tapped. createView inflates the layout, bindViews looks up every child view
 * once, and bindData then fills them for each position through the private bind helpers. The
 * helpers and the click handler share the inherited position, reunionData and poiReunionData
 * fields that bindData sets. bindViews must run before bindData, because every helper writes into
 * the views it found.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.meituan.mtimageloader.utils.ViewUtils;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFilter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionLogUtil;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.PoiFoodReunion;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductFoodReunion;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

/**
 * 套餐商品 Item View, 包含商品信息与商户信息
 */
public final class PoiFoodReunionItemView extends FoodReunionItem {

    private ImageView image;
    private TextView title;
    private TextView packageTitle;
    private TextView monthSale;
    private TextView deliveryTime;
    private LinearLayout recommendLayout;
    private TextView recommendLabel;
    private ImageView recommendIcon;
    private View priceSymbol;
    private TextView price;
    private TextView originalPrice;

    /**
     * Flow container for the activity labels; bindActivityLabels rebuilds its children on every
     * bind.
     */
    private HorizontalFlowLayout labelLayout;

    private ImageView restaurantIcon;
    private TextView restaurantName;
    private TextView score;
    private TextView deliveryFeeTip;
    private TextView originalDeliveryFeeTip;
    private TextView minPriceTip;

    // ======= 自定义标签 =======
    private int defaultStrokeColor = 0x4CFB4E44;
    /**
     * Fill color for labels that set a border or background but whose backgroundColor does not
     * parse through ColorUtils.
     */
    private int defaultFillColor = 0x00000000;
    /**
     * Label border width in pixels, 0.5dp computed once in the constructor.
     */
    private int strokeWidth;
    // ======= 图片大小 =======
    private View imageContainer;
    /**
     * Side length in pixels of the square product image container, shared by the container size,
     * the quality URL and the retry resize.
     */
    private int itemSize;

    public PoiFoodReunionItemView(Context context) {
        super(context);
        strokeWidth = DisplayUtils.dp2px(AppContextHolder.appContext, 0.5f);
        // Uses integer division on raw pixels, for example a 1080 px wide screen gives (1080 -
        // 136) / 3 = 314.
        itemSize = (DisplayUtils.getScreenWidth(context) - 136) / 3;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent is passed only for layout params; attachToRoot is false, so the caller adds
        // the view.
        return inflater.inflate(R.layout.wm_page_home_food_reunion_item_layout_package, parent, false);
    }

    @Override
    public void bindViews(@NonNull View view) {
        super.bindViews(view);
        imageContainer = view.findViewById(R.id.reunion_item_image_container);
        image = view.findViewById(R.id.reunion_item_image);
        title = view.findViewById(R.id.reunion_item_title);
        packageTitle = view.findViewById(R.id.reunion_item_package_title);
        monthSale = view.findViewById(R.id.reunion_item_month_sale);
        deliveryTime = view.findViewById(R.id.reunion_delivery_time);
        recommendLayout = view.findViewById(R.id.reunion_item_recommend_layout);
        recommendLabel = view.findViewById(R.id.reunion_item_recommend_label);
        recommendIcon = view.findViewById(R.id.reunion_item_recommend_icon);
        priceSymbol = view.findViewById(R.id.reunion_item_price_symbol);
        price = view.findViewById(R.id.reunion_item_price);
        originalPrice = view.findViewById(R.id.tv_original_price);
        labelLayout = view.findViewById(R.id.activity_labels_container);
        restaurantIcon = view.findViewById(R.id.reunion_item_restaurant_icon);
        restaurantName = view.findViewById(R.id.reunion_item_restaurant_name);
        score = view.findViewById(R.id.reunion_item_score);
        deliveryFeeTip = view.findViewById(R.id.reunion_item_delivery_fee_tip);
        originalDeliveryFeeTip = view.findViewById(R.id.reunion_item_original_delivery_fee_tip);
        minPriceTip = view.findViewById(R.id.reunion_item_min_price_tip);

        // If the font asset cannot be loaded, the exception is swallowed and price keeps the
        // layout's typeface.
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
        } catch (Exception e) {
            // Empty
        }
        if (null != typeface) {
            price.setTypeface(typeface);
        }
        // The whole card is the click target, handled by onClick below.
        view.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, ReunionItem reunionData, int totalItemCount) {
        super.bindData(position, reunionData, totalItemCount);

        // position is stored before the null check, so a null item still updates it while
        // reunionData and poiReunionData keep their previous values.
        this.position = position;

        if (null == reunionData || null == reunionData.reunionData) {
            return;
        }
        this.reunionData = reunionData;
        poiReunionData = reunionData.reunionData;

        ProductFoodReunion product = poiReunionData.product;
        // A missing poi falls back to ReunionItemDefaults.EMPTY_POI, so the id passed to image
        // logging is never read from null.
        final long id = (poiReunionData.poi == null ? ReunionItemDefaults.EMPTY_POI : poiReunionData.poi).id;
        if (null == product) {
            product = ReunionItemDefaults.EMPTY_PRODUCT;
        }

        // The binders run in this order inside one catch; a NullPointerException from any of them
        // is logged and the binders after it are skipped for this item.
        try {
            bindProductImage(product, id);
            bindTitle(product);
            bindPrice(product);
            bindOriginalPrice(product);
            bindActivityLabels(product);
            bindPoiInfo();
        } catch (NullPointerException e) {
            LogUtils2.log(e);
        }
    }

    /**
     * 商品图片绑定
     *
     * @param productInfo 商品信息
     * @param poiId       商家 id
     */
    private void bindProductImage(final ProductFoodReunion productInfo, final long poiId) {
        // 重设 container 大小
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageContainer.getLayoutParams();
        // The layout params are changed in place and set back so the container is an itemSize
        // square before the image loads.
        params.width = itemSize;
        params.height = itemSize;
        imageContainer.setLayoutParams(params);
        int width = itemSize;
        int height = itemSize;
        if (null != image && null != context) {

            final ProductFoodReunion finalProduct = productInfo;
            final String imageUrl;
            String defaultImageUrl;
            // When the filter singleton's loading flag is set, the literal suffix
            // "isfromgoodsfeed" is appended to the picture URL used for both the first load and
            // the retry.
            boolean isGoodFeeds = FoodReunionFilter.getInstance().loading;
            // The retry path below runs only when the filter's tabType is non-zero.
            final int retrySwitch = FoodReunionFilter.getInstance().tabType;
            if (isGoodFeeds) {
                imageUrl = productInfo.picture + "isfromgoodsfeed";
            } else {
                imageUrl = productInfo.picture;
            }
            // The first request uses the quality-adjusted URL for the container width; the
            // unadjusted imageUrl is kept for the retry.
            defaultImageUrl = ImageQualityUtil.getQualityUrl(AppContextHolder.appContext, imageUrl, 1, width);

            final int placeHolderId = R.drawable.wm_page_food_reunion_poi_place_holder;
            final int errorImageId = R.drawable.wm_page_food_reunion_poi_error;
            final int finalWidth = width;
            final int finalHeight = height;
            ImageConfig.Builder builder = ImageLoader.newBuilder();
            builder.context = context;
            builder.url = defaultImageUrl;
            builder.placeholderResId = placeHolderId;
            builder.errorResId = errorImageId;
            builder.cornerRadius = 0;
            // 首次加载失败时上报, 并在开关打开时用原图地址重试
            builder.listener = new ImageConfig.LoadListener() {

                @Override
                public void onFailure(int code, Exception e) {
                    // Every first failure is logged with the raw picture, poi id, spu id and
                    // requested size, whether or not a retry follows.
                    FoodReunionLogUtil.logImageLoadFailed(finalProduct.picture, "fail_first_time", poiId, finalProduct.spuId, finalWidth, finalHeight, e);
                    if (image != null && context != null && retrySwitch != 0) {
                        ImageConfig.Builder retryBuilder = ImageLoader.newBuilder();
                        retryBuilder.context = context;
                        retryBuilder.url = imageUrl;
                        retryBuilder.placeholderResId = placeHolderId;
                        retryBuilder.errorResId = errorImageId;
                        // The retry asks for the unadjusted URL and lets the loader resize it to
                        // the container size at quality level 1.
                        ImageConfig.Builder sizedBuilder = retryBuilder.resize(finalWidth, finalHeight);
                        sizedBuilder.quality = ImageQualityUtil.getQuality(1);
                        sizedBuilder.listener = new ImageConfig.LoadListener() {

                            @Override
                            public void onSuccess() {
                                // A successful retry is reported through the same logging call
                                // with the "success_retry" tag and no exception.
                                FoodReunionLogUtil.logImageLoadFailed(finalProduct.picture, "success_retry", poiId, finalProduct.spuId, finalWidth, finalHeight, null);
                            }

                            @Override
                            public void onFailure(int code, Exception e) {
                            }
                        };
                        sizedBuilder.into(image);
                    }
                }

                @Override
                public void onSuccess() {
                }
            };
            builder.into(image);
        }
    }

    /**
     * 推荐语与标题绑定
     *
     * @param product 商品内容
     */
    private void bindTitle(final ProductFoodReunion product) {
        // The recommend row is shown only when the label text is non-empty; the icon additionally
        // needs a non-empty iconUrl.
        if (null != product.recommendLabel && !TextUtils.isEmpty(product.recommendLabel.text)) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendLabel.setText(product.recommendLabel.text);
            if (null != product.recommendLabel && !TextUtils.isEmpty(product.recommendLabel.iconUrl)) {
                recommendIcon.setVisibility(View.VISIBLE);
                ImageConfig.Builder builder = ImageLoader.newBuilder();
                builder.context = context;
                builder.url = product.recommendLabel.iconUrl;
                builder.into(recommendIcon);
            } else {
                recommendIcon.setVisibility(View.GONE);
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

        // === packageInfo ===
        if (TextUtils.isEmpty(product.productPackageInfo)) {
            packageTitle.setVisibility(View.GONE);
            title.setMaxLines(2);
        } else {
            packageTitle.setText(product.productPackageInfo);
            packageTitle.setVisibility(View.VISIBLE);
            title.setMaxLines(1);
        }
        // === title ===
        title.setText(product.name);
        TextViewUtils.bindText(monthSale, product.monthSalesTip);
        // Reads the poi directly from reunionData rather than through the EMPTY_POI fallback used
        // elsewhere.
        TextViewUtils.bindText(deliveryTime, reunionData.reunionData.poi.deliveryTimeTip);
    }

    /**
     * 价格绑定
     *
     * @param product 商品信息
     */
    private void bindPrice(final ProductFoodReunion product) {
        // A non-empty price is parsed as a double and formatted with the presenter's
        // trimmedDecimalFormat; if parsing fails, the raw string is shown unchanged.
        if (!TextUtils.isEmpty(product.price)) {
            String priceText = product.price;
            try {
                priceText = FoodReunionPresenter.trimmedDecimalFormat.format(Double.parseDouble(product.price));
            } catch (Exception ignored) {
            }
            price.setText(priceText);
            priceSymbol.setVisibility(View.VISIBLE);
        } else {
            price.setText("");
            // With no price, the text is cleared and the currency symbol hidden, so no lone symbol
            // shows.
            priceSymbol.setVisibility(View.GONE);
        }
    }

    /**
     * 原价的绑定
     *
     * @param product 商品信息
     */
    private void bindOriginalPrice(final ProductFoodReunion product) {
        Resources resources = price.getResources();
        if (!TextUtils.isEmpty(product.originPrice)) {
            // The original price is shown through the wm_price_formatter string resource with
            // originPrice as its argument.
            originalPrice.setText(resources.getString(R.string.wm_price_formatter, product.originPrice));
            originalPrice.setVisibility(View.VISIBLE);
        } else {
            originalPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 商品标签绑定
     *
     * @param product 商品信息
     */
    private void bindActivityLabels(final ProductFoodReunion product) {
        // Children are cleared first because the view is rebound for different items.
        labelLayout.removeAllViews();

        // Stays true only if no label with text has a borderColor or backgroundColor; it selects
        // the child height below.
        boolean allPlainLabels = true;
        if (CollectionUtils2.isEmpty(product.productLabels)) {
            labelLayout.setVisibility(View.GONE);
        } else {
            View labelView;
            for (ProductFoodReunion.ProductLabel label : product.productLabels) {
                if (label != null) {
                    // Null labels and labels with empty text are skipped, so a non-empty list can
                    // still produce no children.
                    if (!StringUtils2.isEmpty(label.text)) {
                        // 只要有一个标签带自定义颜色, View 高度即为 17dp, 否则为 15dp
                        if (!StringUtils2.isEmpty(label.borderColor) || !StringUtils2.isEmpty(label.backgroundColor)) {
                            allPlainLabels = false;
                        }
                        labelView = createLabelView(label, labelLayout);
                        if (labelView != null) {
                            labelLayout.addView(labelView);
                        }
                    }
                }
            }
            // The layout is shown only when at least one label view was created; createLabelView
            // returns null on any failure.
            if (labelLayout.getChildCount() == 0) {
                labelLayout.setVisibility(View.GONE);
            } else {
                labelLayout.setVisibility(View.VISIBLE);
                if (allPlainLabels) {
                    labelLayout.setChildHeight(DisplayUtils.dp2px(context, 15f));
                } else {
                    labelLayout.setChildHeight(DisplayUtils.dp2px(context, 17f));
                }
            }
        }

        // After layout, the flow layout reports how many labels actually fit; that count is stored
        // on the bound data and the row is hidden when none fit.
        ViewUtils.postOnLayout(labelLayout, new Runnable() {

            @Override
            public void run() {
                int shownItemCount = labelLayout.getShownItemCount();
                // poiReunionData is read when the runnable runs, so the count goes to whatever
                // data is bound at that moment.
                if (null != poiReunionData) {
                    poiReunionData.shownActivityLabelCount = shownItemCount;
                }
                if (shownItemCount == 0) {
                    labelLayout.setVisibility(View.GONE);
                }
            }
        }, null);
    }

    @Nullable
    private View createLabelView(@NonNull ProductFoodReunion.ProductLabel label, HorizontalFlowLayout parent) {
        try {
            // Any exception here, such as an unparseable textColor or a background that is not a
            // GradientDrawable, makes the method return null so the label is skipped.
            TextView view = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.wm_page_home_food_reunion_activity_label, parent, false);
            view.setText(label.text);
            if (!StringUtils2.isEmpty(label.textColor)) {
                view.setTextColor(android.graphics.Color.parseColor(label.textColor));
            }
            if (StringUtils2.isEmpty(label.borderColor) && StringUtils2.isEmpty(label.backgroundColor)) {
                // Labels with neither border nor background color lose the layout's background
                // entirely.
                view.setBackground(null);
            } else {
                // mutate() keeps the stroke and fill changes on this label's drawable instead of
                // the drawable state shared with other labels inflated from the same layout.
                GradientDrawable myGrad = (GradientDrawable) view.getBackground().mutate();
                int frameColor = ColorUtils.parseColor(label.borderColor, defaultStrokeColor);
                myGrad.setStroke(strokeWidth, frameColor);
                int feelColor = ColorUtils.parseColor(label.backgroundColor, defaultFillColor);
                myGrad.setColor(feelColor);
                // Colored labels get 4dp horizontal padding and no vertical padding, so text does
                // not touch the border.
                int padding = DisplayUtils.dp2px(context, 4f);
                view.setPadding(padding, 0, padding, 0);
            }
            return view;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * 餐馆信息相关绑定
     */
    private void bindPoiInfo() {
        // Uses the EMPTY_POI fallback so name, icon, score and tips bind even without a poi.
        final PoiFoodReunion poi = reunionData.reunionData.poi == null ? ReunionItemDefaults.EMPTY_POI : reunionData.reunionData.poi;
        restaurantName.setText(poi.name);

        // The icon is requested 2 px smaller than 23dp; on a density of 2 that is 46 - 2 = 44 px
        // square.
        int iconSize = DisplayUtils.dp2px(context, 23f) - 2;
        ImageConfig.Builder builder = ImageLoader.newBuilder();
        builder.url = poi.picUrl;
        ImageConfig.Builder sizedBuilder = builder.resize(iconSize, iconSize);
        sizedBuilder.quality = ImageQualityUtil.getQuality(0);
        sizedBuilder.placeholderResId = R.drawable.wm_common_poi_default_icon;
        sizedBuilder.errorResId = R.drawable.wm_common_poi_default_icon;
        // The icon is center-cropped and rounded with radius 100, and the same default icon serves
        // as placeholder and error image.
        sizedBuilder.transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(context, 100)})
                .into(restaurantIcon);

        // A score equal to 0.0 by NumberUtils.isEqual hides the score; otherwise it is shown with
        // the presenter's oneDecimalFormat after the prefix "评分".
        if (NumberUtils.isEqual(poi.wmPoiScore, 0.0)) {
            score.setVisibility(View.GONE);
        } else {
            score.setText("评分" + FoodReunionPresenter.oneDecimalFormat.format(poi.wmPoiScore));
            score.setVisibility(View.VISIBLE);
        }
        TextViewUtils.bindText(deliveryFeeTip, poi.shippingFeeTip);
        // 原始运费
        TextViewUtils.bindText(originalDeliveryFeeTip, poi.originShippingFeeTip);
        // 起送价
        TextViewUtils.bindText(minPriceTip, poi.minPriceTip);
    }

    @Override
    public void onClick(View v) {
        // 点击到商户页
        if (poiReunionData.poi != null && poiReunionData.product != null) {
            // Only when both poi and product are present: the click is reported with the converted
            // position and event id, then the restaurant scheme is opened.
            reportExposure(convertPosition(position), "b_waimai_vj7wuf2o_mc");
            Bundle bundle = new Bundle();
            // The null cast only selects the static INSTANCE field; static field access does not
            // dereference the reference, so no NullPointerException is thrown.
            bundle.putString("ref_list_id", ((ListIDHelper.Holder) null).INSTANCE.getListId("page", BlockNames.homepageMachFeed));
            // Passes the recommend parameters from the bound data to the restaurant page.
            bundle.putString("extra_restaurant_recommend", poiReunionData.getParamsForRestFoodTypeOneOrZero());
            Router.open(context, poiReunionData.poi.restaurantScheme, bundle);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public float getFeedbackOffsetX() {
        // This card adds no horizontal offset to the feedback position.
        return 0f;
    }

    @Override
    public float getFeedbackOffsetY() {
        // This card adds no vertical offset to the feedback position.
        return 0f;
    }
}
