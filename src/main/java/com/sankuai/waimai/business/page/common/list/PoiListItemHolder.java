/*
 * Binds one store (Poi) into a reusable list row and routes the row's clicks to a PoiItemCallback.
 * onViewCreated and initFloatViews must run first to look up the child views. After that, bindData
 * runs a fixed chain of bind steps and then the superclass bind. Each step sets visibility in both
 * branches, so a recycled row never keeps the previous store's state. Formatted texts and
 * shown-tag records are stored back on the Poi. Tag backgrounds, corner size and colors come from
 * the styleConfig object that holders share.
 */
package com.sankuai.waimai.business.page.common.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.list.callback.PoiItemCallback;
import com.sankuai.waimai.business.page.common.mananger.PoiTextFormatter;
import com.sankuai.waimai.business.page.common.widget.ProductLayout;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Poi.RecommendListItem;
import com.sankuai.waimai.platform.domain.core.poi.Product;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;
import com.sankuai.waimai.platform.widget.labelview.LabelView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * poi列表项
 */
public class PoiListItemHolder extends PoiItemHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView typeIconView;

    /**
     * Shown by bindPriceAndDelivery only when the store has insurance, and hidden by hideExtraInfo
     * for self-delivery-only stores; setInsuranceMargin adjusts its right margin next to the
     * delivery icon.
     */
    public ImageView insuranceIconView;

    /**
     * Filled by RecommendTagAdapter when the recommend level type is 1 and by TextTagAdapter
     * otherwise; the activity pre-draw listener reads its shown tags to record their types on the
     * Poi.
     */
    protected FlowTextTagsView recommendTags;


    // 整体item的根view
    private View listItemView;

    // 休息浮层
    private View restFloatView;


    /**
     * Handed to loadAdIcon by bindAdIcon, which happens only when an itemCallback is set.
     */
    public ImageView adIconView;


    /**
     * Holds the same object as the inherited callback and listener fields, all set by
     * setItemCallback; most uses check it for null first.
     */
    protected PoiItemCallback itemCallback;
    /**
     * Hidden once in onViewCreated; bindCheckBox only sets its checked state and click listener,
     * never its visibility.
     */
    CheckBox checkBox;

    private TextView orderNumView;

    protected ImageView poiImageView;
    protected ImageView promotionIconView;
    private TextView selfDeliveryView;
    protected TextView distanceView;
    protected TextView monthSalesView;
    public TextView priceView;
    protected TextView thirdCategoryView;
    private TextView statusView;
    ImageView expandIconView;
    FlowTextTagsView activityTags;
    View activitiesContainer;
    private ImageView moreView;

    private TextView bookStatusView;
    private LabelView bookTimeView;

    private ViewStub productStub;
    private ProductLayout productLayout;

    private TextView nameView;

    private TextView ratingView;
    private ImageView deliveryIconView;

    private LinearLayout friendLayout;

    /**
     * Shared styling state; LabelTagAdapter writes sizeRatio and both drawable caches into it, so
     * anything cached is seen by every holder built with the same instance.
     */
    @NonNull
    public PoiListTagFactory styleConfig;


    private List<TextView> shownTextViews = new ArrayList<>();
    private List<TextView> hiddenTextViews = new ArrayList<>();

    /**
     * bindView shows the more button only while this and showSimilarAndFavorite are both true.
     */
    public boolean showOrderNum = true;


    /**
     * When false, bindOrderNum hides the ordered-count badge whatever the cart holds.
     */
    private boolean orderNumEnabled = true;


    /**
     * Reset to false on every bindActivities; toggled by clicks on the activity container, it
     * picks the arrow icon, max lines and priority ordering.
     */
    boolean tagsExpanded = false;
    // 是否展示更多按钮的开关
    private boolean showSimilarAndFavorite = false;

    /**
     * The preference switch is read once here, with false as the default, so a later change
     * reaches only holders created afterwards.
     */
    public PoiListItemHolder(@NonNull Context context, @NonNull PoiListTagFactory styleConfig) {
        super(context);
        this.styleConfig = styleConfig;
        showSimilarAndFavorite = SpUtils.getBoolean(this.context, "poi_list_show_similar_and_favorite_switch", false);
    }

    /**
     * Poi 列表交互回调
     */
    public final void setItemCallback(PoiItemCallback callback) {
        // The same callback goes into three fields, two inherited and itemCallback used by this
        // class, so they cannot drift apart when set through this method.
        this.callback = callback;
        this.listener = callback;
        this.itemCallback = callback;
    }


    @Override
    public void bindData(final int position, @NonNull final Poi poi) {
        // Order: checkbox, more button, cart count, products, images (which also bind shipping
        // status, ad icon and rest overlay), texts and recommend tags, activity tags, then the
        // superclass bind.
        bindCheckBox(position, poi);
        bindView(position, poi);
        bindOrderNum(position, poi);
        bindProducts(position, poi);
        bindImages(position, poi);

        bindNameRatingAndPrice(position, poi);

        bindActivities(position, poi);
        super.bindData(position, poi);
    }

    /**
     * 建立Poi基本属性与ViewHolder的绑定
     * <p>
     * 初始化整个Holder对应根view的引用
     *
     * @param view 整个item的根view
     */
    @Override
    public void onViewCreated(@NonNull final View view) {
        // Must run before any bindData call, because every bind step dereferences the views looked
        // up here without null checks (statusView excepted).
        initFloatViews(view);

        checkBox = view.findViewById(R.id.checkbox);
        checkBox.setVisibility(View.GONE);

        orderNumView = view.findViewById(R.id.textview_order_num);
        typeIconView = view.findViewById(R.id.imageview_type_icon);
        statusView = view.findViewById(R.id.txt_poiList_adapter_status);

        productStub = view.findViewById(R.id.viewstub_products_layout);
        deliveryIconView = view.findViewById(R.id.imageview_mt_delivery);
        friendLayout = view.findViewById(R.id.friend_layout);
        adIconView = view.findViewById(R.id.img_poi_item_ad_icon);

        // This view is optional in the layout; its params are cast to FrameLayout.LayoutParams, so
        // its parent must be a FrameLayout, and 6dp is added to whatever right margin the layout
        // gave it.
        ImageView floatLayerMore = view.findViewById(R.id.iv_poi_list_float_layer_more);
        if (floatLayerMore != null && floatLayerMore.getLayoutParams() != null) {
            FrameLayout.LayoutParams poiItemFloatLayerMoreLayoutParams = (FrameLayout
                    .LayoutParams) floatLayerMore.getLayoutParams();
            poiItemFloatLayerMoreLayoutParams.setMargins(poiItemFloatLayerMoreLayoutParams.leftMargin,
                    poiItemFloatLayerMoreLayoutParams.topMargin, poiItemFloatLayerMoreLayoutParams
                            .rightMargin + DisplayUtils.dp2px(context, 6.0F), poiItemFloatLayerMoreLayoutParams
                            .bottomMargin);
            floatLayerMore.setLayoutParams(poiItemFloatLayerMoreLayoutParams);
        }
    }

    // 初始化各子view
    public final void initFloatViews(@NonNull View view) {
        // Looks up the views shared by the row and its overlays; public and final, so the lookup
        // is the same for every subclass.
        listItemView = view.findViewById(R.id.list_item_view);
        restFloatView = view.findViewById(R.id.view_rest_float);
        poiImageView = view.findViewById(R.id.imageview_poi_image);
        promotionIconView = view.findViewById(R.id.imageview_promotion_icon);
        nameView = view.findViewById(R.id.textview_poi_name);
        selfDeliveryView = view.findViewById(R.id.self_delivery);
        moreView = view.findViewById(R.id.imageview_more);
        bookStatusView = view.findViewById(R.id.textview_poi_book_status);
        bookTimeView = view.findViewById(R.id.textview_poi_book_time_des);
        ratingView = view.findViewById(R.id.layout_poi_rating_sales);
        monthSalesView = view.findViewById(R.id.textview_month_sales_tip);
        distanceView = view.findViewById(R.id.layout_poi_distance_time);
        priceView = view.findViewById(R.id.layout_poi_price_info);
        insuranceIconView = view.findViewById(R.id.imageview_insurance);
        recommendTags = view.findViewById(R.id.flowlayout_recommend_list_tags);
        activitiesContainer = view.findViewById(R.id.layout_activities_container);
        activityTags = view.findViewById(R.id.flowlayout_activities_line);
        expandIconView = view.findViewById(R.id.imageview_expand_activities);
        thirdCategoryView = view.findViewById(R.id.textview_third_category);
    }

    @Override
    public final void onPositionChanged(final int visibility) {
        // Shows or hides the whole row content by applying the given View visibility constant to
        // the root item view.
        listItemView.setVisibility(visibility);
    }

    /**
     * A null view is ignored. The error drawable depends on the view's current size: a square view
     * gets the goods default and any other shape gets the store error image. Before layout both
     * sizes are 0, so the square default is picked. failIconResId is shown while loading.
     */
    public final void loadImage(ImageView view, String url, final int widthSize, @DrawableRes int failIconResId) {
        if (view == null) {
            return;
        }
        int error = view.getWidth() == view.getHeight() ? com.sankuai.meituan.flashbuy.R.drawable.wm_common_good_img_default : com.sankuai.meituan.flashbuy.R.drawable.wm_common_poi_error;
        ImageConfig.ImageLoadRequest imageLoadBuilder = ImageLoaderFactory.create();
        imageLoadBuilder.url = url;
        imageLoadBuilder.loadType = 1;
        imageLoadBuilder.quality = ImageQualityUtil.getQuality(1);
        imageLoadBuilder.placeholderResId = failIconResId;
        imageLoadBuilder.errorResId = error;
        imageLoadBuilder.into(
                view);
    }

    public void bindCheckBox(final int position, @NonNull final Poi poi) {
        // The listener captures this bind's position and Poi; it is replaced on every bind so a
        // recycled row reports the store it currently shows.
        checkBox.setChecked(poi.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onPoiViewClicked(position, poi, checkBox);
                }
            }
        });
    }

    public void bindOrderNum(int position, @NonNull Poi poi) {
        // The count comes from the global cart only when an itemCallback is set; otherwise it is 0
        // and the badge stays hidden.
        int orderedNum;
        if (itemCallback != null) {
            orderedNum = GlobalCartManager.getInstance().getOrderedNum(poi.getId());
        } else {
            orderedNum = 0;
        }
        // Counts above 99 are capped for display: 150 shows "99+", 7 shows "7"; the 0 case never
        // reaches the text because of the check below.
        String orderedNumText = orderedNum > 99 ? "99+" : String.valueOf(orderedNum);
        if (orderNumEnabled && orderedNum > 0) {
            orderNumView.setText(orderedNumText);
            orderNumView.setVisibility(View.VISIBLE);
        } else {
            orderNumView.setVisibility(View.GONE);
        }
    }

    public void bindProducts(int position, @NonNull Poi poi) {
        // Only template types 2 and 4 show a product row; for other types an already inflated row
        // is hidden and a never inflated stub is left alone.
        if ((poi.getTemplateType() == 2)
                || (poi.getTemplateType() == 4)) {
            if (productLayout == null) {
                // A ViewStub can be inflated only once, so the inflated layout is kept in
                // productLayout and reused by every later bind of this holder.
                productLayout = (ProductLayout) productStub.inflate();
            }
            List<Product> products = poi.getProductList();
            if (products == null || products.isEmpty()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                // Listeners are set again on each bind so clicks report the current position and
                // Poi; long-clicks go to the dislike listener when one is set.
                productLayout.setItemClickListener(new ProductLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(Product product, View view, int index) {
                        if (itemCallback != null) {
                            itemCallback.onProductViewClicked(position, poi, view, product, index);
                        }
                    }
                });
                productLayout.setItemLongClickListener(new ProductLayout.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick() {
                        if (longClickListener != null) {
                            longClickListener.onLongClick();
                        }
                    }
                });
                // The show listener is set with an empty body, so item-show events from the
                // product row do nothing here.
                productLayout.setItemShowListener(new ProductLayout.OnItemShowListener() {
                    @Override
                    public void onItemShow(Product product, View view, int index) {
                    }
                });

                productLayout.setData(products);
            }
        } else {
            if (productLayout != null) {
                productLayout.setVisibility(View.GONE);
            }
        }
    }

    public void bindImages(final int position, @NonNull Poi poi) {
        // poi image
        loadImage(poiImageView, poi.getPicture(), 1, com.sankuai.meituan.flashbuy.R.drawable.wm_common_poi_list_poi_icon);

        String promotionPicUrl = poi.getPromotionPicUrl();

        // An empty or null promotion URL hides the icon; otherwise it is shown before the image
        // request starts.
        if (TextUtils.isEmpty(promotionPicUrl)) {
            promotionIconView.setVisibility(View.GONE);
        } else {
            promotionIconView.setVisibility(View.VISIBLE);
            ImageConfig.ImageLoadRequest imageLoadBuilder = ImageLoaderFactory.create();
            imageLoadBuilder.loadType = 1;
            imageLoadBuilder.quality = ImageQualityUtil.getQuality(2);
            imageLoadBuilder.url = promotionPicUrl;
            imageLoadBuilder.into(
                    promotionIconView);
        }

        String typeIconUrl = poi.getTypeIconUrl();
        // The type icon follows the same rule: shown and loaded only when its URL is non-empty.
        if (!TextUtils.isEmpty(typeIconUrl)) {
            typeIconView.setVisibility(View.VISIBLE);
            ImageConfig.ImageLoadRequest typeIconRequest = ImageLoaderFactory.create();
            typeIconRequest.loadType = 1;
            typeIconRequest.quality = ImageQualityUtil.getQuality(2);
            typeIconRequest.url = typeIconUrl;
            typeIconRequest.into(typeIconView);
        } else {
            typeIconView.setVisibility(View.GONE);
        }

        // Shipping status, ad icon and rest overlay are bound from here, so they are refreshed
        // whenever images are.
        bindShipping(position, poi);
    }

    // 绑定更多按钮
    private void bindView(final int position, final Poi poi) {
        // The listener below is installed even when the button is hidden.
        if (showOrderNum && showSimilarAndFavorite) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the holder itself to the callback along with the position and Poi.
                PoiListItemHolder.this.itemCallback.onPoiItemClicked(position, PoiListItemHolder.this, poi);
            }
        });
    }

    // 设置浮层文本
    public void setStatusLabel(String status, Integer bgColor) {
        // The label shows only with non-empty text and a non-null color; statusView may be absent
        // from the layout, hence the null checks.
        TextView txtview = statusView;
        if (!TextUtils.isEmpty(status) && bgColor != null) {
            if (txtview != null) {
                txtview.setVisibility(View.VISIBLE);
                txtview.setBackgroundColor(bgColor);
                txtview.setText(status);
            }
        } else {
            if (txtview != null) {
                txtview.setVisibility(View.GONE);
            }
        }
    }

    public final void bindShipping(final int position, @NonNull Poi poi) {
        // Precedence: reservation flag 0 or 1 with both texts present uses the reservation tag
        // pair; otherwise close tips win; otherwise state 2 (busy) or 3 (rest) picks the color.
        // Only state 3 shows the rest overlay.
        String shippingStatusTxt = poi.getShippingState();
        String shippingDescTxt = poi.getShippingDesc();
        int reservationFlag = poi.getReservationStatus();
        // 是否展示休息浮层
        boolean showRestFloat = true;
        String statusStr;
        //浮层背景颜色(默认颜色为null)
        Integer statusColorId = null;


        // True when either text is empty or null, which sends the store to the close and state
        // branch even if its reservation flag is 0 or 1.
        boolean isStatusNonexistent = TextUtils.isEmpty(shippingStatusTxt)
                || TextUtils.isEmpty(shippingDescTxt);
        // 预约状态 + 预约时间
        if (!isStatusNonexistent && reservationFlag == 0) {
            // statusStr is filled but statusColorId stays null in both reservation branches, so
            // setStatusLabel hides the label and the ad icon is not treated as below it.
            statusStr = shippingStatusTxt + " " + shippingDescTxt;
            bookStatusView.setVisibility(View.VISIBLE);
            bookTimeView.setVisibility(View.VISIBLE);
            bookStatusView.setBackground(styleConfig.reservationBackground);
            bookStatusView.setText(shippingStatusTxt);
            bookTimeView.setTextColor(styleConfig.reservationStatusColor);
            // The border takes the same status color as the text, so tag text and frame match.
            bookTimeView.getBorderColors().setColors(styleConfig.reservationStatusColor, null, null, null);
            bookTimeView.setText(shippingDescTxt);
            showRestFloat = false;
        } else if (!isStatusNonexistent && reservationFlag == 1) {
            statusStr = shippingStatusTxt;
            bookStatusView.setVisibility(View.VISIBLE);
            bookTimeView.setVisibility(View.VISIBLE);
            bookStatusView.setBackground(styleConfig.reservationOnlyBackground);
            bookStatusView.setText(shippingStatusTxt);
            bookTimeView.setTextColor(styleConfig.reservationOnlyStatusColor);
            bookTimeView.getBorderColors().setColors(styleConfig.reservationOnlyStatusColor, null, null, null);
            bookTimeView.setText(shippingDescTxt);
            showRestFloat = false;
        } else {
            bookStatusView.setVisibility(View.GONE);
            bookTimeView.setVisibility(View.GONE);
            // 关店文案优先
            statusStr = poi.getCloseTips();
            if (!TextUtils.isEmpty(statusStr)) {
                statusColorId = styleConfig.closeStatusColor;
                showRestFloat = false;
            } else {
                statusStr = poi.getStatusDesc();
                int state = poi.getState();
                // Example: state 3 with status text "rest" shows that text on the rest color and
                // the overlay; state 2 shows the busy color without the overlay.
                switch (state) {
                    case 2:
                        statusColorId = styleConfig.busyStatusColor;
                        showRestFloat = false;
                        break;
                    case 3:
                        statusColorId = styleConfig.restStatusColor;
                        break;
                    default:
                        // Any other state clears the text, so the label is hidden and the overlay
                        // stays off.
                        statusStr = "";
                        showRestFloat = false;
                }
            }
        }

        setStatusLabel(statusStr, statusColorId);


        // The ad icon placement depends on whether the status label above it is visible, so it
        // must be bound after statusStr and statusColorId are final.
        bindAdIcon(position, poi, statusStr, statusColorId);
        if (showRestFloat) {
            restFloatView.setVisibility(View.VISIBLE);
        } else {
            restFloatView.setVisibility(View.GONE);
        }
    }


    public void bindAdIcon(int position, @NonNull Poi poi, String statusStr, Integer statusColorId) {
        boolean isBelowStatusLabel = false;
        // Same condition setStatusLabel uses to show the label, so the flag matches what is on
        // screen.
        if (!TextUtils.isEmpty(statusStr) && statusColorId != null) {
            isBelowStatusLabel = true;
        }
        // Without an itemCallback no poi label can be fetched and loadAdIcon is not called.
        if (itemCallback != null) {
            String poiLabel = itemCallback.getPoiLabel(position, poi);
            loadAdIcon(poi, adIconView, context, poiLabel, isBelowStatusLabel);
        }
    }

    private void bindNameRatingAndPrice(final int position, final Poi poi) {
        nameView.setText(poi.getName());
        // Stores with isOnlySelfDelivery equal to 1 show the self-delivery badge and hide the
        // price line, delivery icon and insurance icon; all others get the price and delivery
        // binding.
        if (poi.isOnlySelfDelivery == 1) {
            selfDeliveryView.setVisibility(View.VISIBLE);
            hideExtraInfo();
        } else {
            selfDeliveryView.setVisibility(View.GONE);
            bindPriceAndDelivery(poi);
        }

        // 评分为0时展示无评分文案
        if (poi.getFormattedPoiScore().equals("0.0")) {
            String nonStarText = context.getResources().getString(R.string.wm_page_list_poi_list_item_non_star);
            ratingView.setText(nonStarText);
            Drawable ratingIcon = context.getResources()
                    .getDrawable(R.drawable.wm_page_home_self_delivery_start_for_zero_score);
            ratingView.setCompoundDrawablesWithIntrinsicBounds(ratingIcon, null, null, null);
            ratingView.setTextColor(context.getResources().getColor(R.color.wm_page_common_poi_rating_text_new));
        } else {
            ratingView.setText(poi.getFormattedPoiScore());
            Drawable ratingIcon = context.getResources().getDrawable(R.drawable.wm_page_common_poi_rating_icon);
            ratingView.setCompoundDrawablesWithIntrinsicBounds(ratingIcon, null, null, null);
            ratingView.setTextColor(context.getResources().getColor(R.color.wm_page_common_poi_rating_text));
        }
        TextViewUtils.setBold(ratingView, poi.isTextBold(3));

        bindMonthSales(poi);
        bindDistance(poi);

        bindRecommendTags(poi);
    }

    public void bindMonthSales(Poi poi) {
        // Formatting runs only while poi.monthSales is null; the field is then read back, so once
        // set it is reused on later binds of the same Poi.
        if (poi.monthSales == null) {
            PoiTextFormatter.formatMonthSales(poi);
        }
        monthSalesView.setText(poi.monthSales);
    }

    public void bindDistance(Poi poi) {
        // Same caching rule as month sales, keyed on poi.distanceAndTime being null.
        if (poi.distanceAndTime == null) {
            PoiTextFormatter.formatDistanceAndTime(poi);
        }
        distanceView.setText(poi.distanceAndTime);
    }

    public void hideExtraInfo() {
        // Used for self-delivery-only stores, which show none of price, delivery icon or insurance
        // icon.
        priceView.setVisibility(View.GONE);
        deliveryIconView.setVisibility(View.GONE);
        insuranceIconView.setVisibility(View.GONE);
    }

    public void bindPriceAndDelivery(@NonNull Poi poi) {
        // Same null-keyed caching as the other text lines, using poi.priceAndShipping.
        if (poi.priceAndShipping == null) {
            PoiTextFormatter.formatPriceLine(poi);
        }
        priceView.setText(poi.priceAndShipping);
        if (poi.isMtDelivery()) {
            // The view tag remembers the last drawable resource set, so setImageResource is
            // skipped when the row already shows the same icon; platform delivery is checked
            // before city delivery.
            Integer integer = (Integer) deliveryIconView.getTag();
            if (integer == null || integer != com.sankuai.meituan.flashbuy.R.drawable.wm_page_list_poi_list_item_ic_meituan_delivery) {
                deliveryIconView.setImageResource(com.sankuai.meituan.flashbuy.R.drawable.wm_page_list_poi_list_item_ic_meituan_delivery);
                deliveryIconView.setTag(com.sankuai.meituan.flashbuy.R.drawable.wm_page_list_poi_list_item_ic_meituan_delivery);
            }

            deliveryIconView.setVisibility(View.VISIBLE);
            // A 5 px right margin on the insurance icon when a delivery icon sits beside it, 0
            // when none is shown.
            setInsuranceMargin(5);
        } else if (poi.isCityDelivery()) {
            Integer integer = (Integer) deliveryIconView.getTag();
            if (integer == null || integer != com.sankuai.meituan.flashbuy.R.drawable.wm_page_city_delivery_icon) {
                deliveryIconView.setImageResource(com.sankuai.meituan.flashbuy.R.drawable.wm_page_city_delivery_icon);
                deliveryIconView.setTag(com.sankuai.meituan.flashbuy.R.drawable.wm_page_city_delivery_icon);
            }

            deliveryIconView.setVisibility(View.VISIBLE);
            setInsuranceMargin(5);
        } else {
            setInsuranceMargin(0);
            deliveryIconView.setVisibility(View.GONE);
        }

        if (poi.isInsurance()) {
            insuranceIconView.setVisibility(View.VISIBLE);
            // The insurance icon is loaded by URL into the view each time the store has insurance.
            ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
            request.context = context;
            request.url = poi.getInsuranceIcon();
            request.into(insuranceIconView);

        } else {
            insuranceIconView.setVisibility(View.GONE);
        }
    }

    private void setInsuranceMargin(int margin) {
        // The cast requires the insurance icon's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams insuranceParams = (ConstraintLayout.LayoutParams) insuranceIconView.getLayoutParams();
        insuranceParams.rightMargin = margin;
        insuranceIconView.setLayoutParams(insuranceParams);
    }

    public void bindRecommendTags(@NonNull Poi poi) {
        // Type 1 uses styled tags built from the recommend list and hides the third category; any
        // other type combines the third category, the recommend tip and the recommend list into
        // plain text tags.
        int recommendTagType = poi.getRecommendLevelType();
        String thirdCategoryNameTag = poi.getThirdCategory();

        if (recommendTagType == 1) {
            ArrayList<RecommendListItem> newRecommendItems = poi.getNewRecommendList();

            thirdCategoryView.setVisibility(View.GONE);
            // An empty list hides the whole friend row; the tag view's own visibility is left as
            // it was.
            if (CollectionUtils2.isEmpty(newRecommendItems)) {
                friendLayout.setVisibility(View.GONE);
            } else {
                friendLayout.setVisibility(View.VISIBLE);
                RecommendTagAdapter adapter = new RecommendTagAdapter(newRecommendItems);

                recommendTags.setWithEllipsize(true);

                // Tag padding of 4dp horizontally and 3dp vertically, with a 12dp left icon width,
                // converted to pixels for this display.
                int verticalSpacing = DisplayUtils.dp2px(context, 3.0F);
                int horizontalSpacing = DisplayUtils.dp2px(context, 4.0F);
                int tagLeftIconWidth = DisplayUtils.dp2px(context, 12.0F);
                recommendTags.setTagLeftIconWidth(tagLeftIconWidth);
                recommendTags.setTagPadding(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
                recommendTags.setTextSize(DisplayUtils.dp2px(context, 12.0F));
                recommendTags.setAdapter(adapter);
                recommendTags.setVisibility(View.VISIBLE);
            }
        } else {
            List<RecommendListItem> recommendItems = poi.getNewRecommendList();
            String recommendTip = poi.getRecommendTip();

            if (!TextUtils.isEmpty(recommendTip)) {
                // The tip becomes the first tag. With tip X and list [A, B] the tags are [X, A,
                // B]; with a null list they are [X]. The existing list is copied before insertion,
                // so the Poi's own list is not changed.
                RecommendListItem item = new RecommendListItem();
                item.recommendReason = recommendTip;
                if (recommendItems == null) {
                    recommendItems = new ArrayList<>();
                    recommendItems.add(item);
                } else {
                    recommendItems = new ArrayList<>(recommendItems);
                    recommendItems.add(0, item);
                }
            }
            // The row is hidden only when both the third category and the combined tag list are
            // empty; otherwise each part is shown or hidden on its own.
            if (TextUtils.isEmpty(thirdCategoryNameTag) && CollectionUtils2.isEmpty(recommendItems)) {
                friendLayout.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(thirdCategoryNameTag)) {
                    thirdCategoryView.setVisibility(View.VISIBLE);
                    thirdCategoryView.setText(thirdCategoryNameTag);
                } else {
                    thirdCategoryView.setVisibility(View.GONE);
                }
                friendLayout.setVisibility(View.VISIBLE);

                if (CollectionUtils2.isNotEmpty(recommendItems)) {
                    TextTagAdapter adapter = new TextTagAdapter(recommendItems);
                    recommendTags.setAdapter(adapter);
                    recommendTags.setVisibility(View.VISIBLE);
                } else {
                    recommendTags.setVisibility(View.GONE);
                }

            }
        }

        // Runs for every branch, including when the friend row is hidden.
        trackRecommendTags(recommendTags, poi);

    }

    private void bindActivities(int position, @NonNull Poi poi) {
        // Each bind starts collapsed: one line with tags ordered by priority.
        tagsExpanded = false;

        activityTags.setMaxLine(1);
        activityTags.setShowByPriority(true);
        // With no label info the container and tags are hidden and clicks on the container are
        // turned off.
        if (CollectionUtils2.isEmpty(poi.getLabelInfoList())) {
            activitiesContainer.setVisibility(View.GONE);
            activityTags.setVisibility(View.GONE);
            activitiesContainer.setClickable(false);
        } else {
            activitiesContainer.setVisibility(View.VISIBLE);
            // The adapter is created once per tag view and reused; setPoi swaps the store and
            // notifies the view to rebuild its tags.
            LabelTagAdapter adapter = (LabelTagAdapter) activityTags.getAdapter();
            if (adapter == null) {
                adapter = new LabelTagAdapter(poi);
                activityTags.setAdapter(adapter);
            } else {
                adapter.setPoi(poi);
            }

            activityTags.setVisibility(View.VISIBLE);
            // Each click flips the state: expanded turns off priority ordering and sets max lines
            // to 0; collapsed goes back to 1. The arrow icon follows the state.
            activitiesContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagsExpanded = !tagsExpanded;

                    activityTags.setShowByPriority(!tagsExpanded);
                    activityTags.setMaxLineWithRefresh(tagsExpanded ? 0 : 1);
                    expandIconView.setImageResource(tagsExpanded ? getArrowUpRes() : getArrowDownRes());
                }
            });
            // Cleared on each bind so the pre-draw check below installs the long-click listener
            // again; setOnLongClickListener marks the view long-clickable once more.
            activitiesContainer.setLongClickable(false);

            // A one-shot listener: it removes itself first and then runs after layout, when the
            // number of tags that fit on the line is known. If every tag fits, the arrow is hidden
            // and the container is not clickable.
            activityTags.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    activityTags.getViewTreeObserver().removeOnPreDrawListener(this);

                    if (activityTags.tagItems.size() == activityTags.lineTagItems.size()) {
                        expandIconView.setVisibility(View.GONE);
                        activitiesContainer.setClickable(false);
                    } else {
                        expandIconView.setImageResource(tagsExpanded ? getArrowUpRes() : getArrowDownRes());
                        expandIconView.setVisibility(View.VISIBLE);

                        activitiesContainer.setClickable(true);
                        if (!activitiesContainer.isLongClickable()) {
                            activitiesContainer.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    if (longClickListener != null) {
                                        longClickListener.onLongClick();
                                    }
                                    return true;
                                }
                            });
                        }
                    }

                    // 记录推荐标签的展示类型
                    List<FlowTextTagsView.Tag> shownTags = recommendTags.getShownTagList();
                    // Records the types of the recommend tags currently shown into
                    // poi.shownTagList; every path returns true so drawing continues.
                    if (shownTags != null && shownTags.size() != 0) {
                        if (poi.shownTagList == null) {
                            poi.shownTagList = new LinkedList<>();
                        } else {
                            if (poi.shownRecommendTagList.size() == shownTags.size()) {
                                return true;
                            }
                            poi.shownTagList.clear();
                        }
                        for (FlowTextTagsView.Tag tag : shownTags) {
                            // Only tags whose data is a RecommendListItem add a type; the
                            // instanceof test alone already rejects null data.
                            if (tag.data != null && tag.data instanceof RecommendListItem) {
                                poi.shownTagList.add(((RecommendListItem) tag.data).type);
                            }
                        }
                        return true;
                    }
                    // When no recommend tags are shown, an existing record is emptied rather than
                    // dropped.
                    if (poi.shownTagList != null) {
                        poi.shownTagList.clear();
                    }

                    return true;
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this row; every view looked up in onViewCreated and
        // initFloatViews is expected to exist in it.
        return R.layout.wm_page_list_poi_list_item_layout_normal_a_constraint;
    }

    public int getArrowDownRes() {
        return com.sankuai.meituan.flashbuy.R.drawable.wm_common_ic_arrow_down;
    }

    public int getArrowUpRes() {
        return com.sankuai.meituan.flashbuy.R.drawable.wm_common_ic_arrow_up;
    }

    /**
     * Receives long-clicks from product items and from the activity container when its tags
     * overflow; set through setDislikeListener.
     */
    public interface LongClickListener {
        void onLongClick();
    }

    protected LongClickListener longClickListener;

    public final void setDislikeListener(LongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Turns the store's label info into activity tags, builds their backgrounds from the shared
     * style caches, and records the first-line tag texts on the Poi.
     */
    public final class LabelTagAdapter extends FlowTextTagsView.TagAdapter {
        Poi poi;
        private Drawable couponDrawable;

        public LabelTagAdapter(Poi poi) {
            this.poi = poi;
        }

        void setPoi(Poi poi) {
            this.poi = poi;
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            // A null label list counts as zero tags.
            List<Poi.LabelInfoListItem> menuItemList = poi.getLabelInfoList();
            return menuItemList == null ? 0 : menuItemList.size();
        }

        @Override
        public final void fillTag(int position, @NonNull FlowTextTagsView.Tag tag) {
            Poi.LabelInfoListItem labelInfoItem = poi.getLabelInfoList().get(position);
            // The label's content color, or emphasizeTextColor when the label provides none; the
            // prefix color uses the same default.
            int suffixColor = labelInfoItem.getContentColor(styleConfig.emphasizeTextColor);

            tag.text = labelInfoItem.content;
            tag.preText = labelInfoItem.preContent;
            tag.priority = labelInfoItem.priority;
            tag.textColor = suffixColor;
            tag.preTextColor = labelInfoItem.getPreContentColor(styleConfig.emphasizeTextColor);
            tag.background = null;
            tag.preBackground = null;

            // Type 1 labels use a coupon background that is loaded once per adapter and shared by
            // all its coupon tags; they get no prefix background.
            if (labelInfoItem.type == 1) {
                if (couponDrawable == null) {
                    couponDrawable = PoiListItemHolder.this.context.getResources()
                            .getDrawable(com.sankuai.meituan.flashbuy.R.drawable.wm_page_list_poi_list_item_coupon_bg_owned);
                }
                tag.background = couponDrawable;
            } else {
                String v20BgStyle = labelInfoItem.getTagBgStyle();
                String preContentStyle = labelInfoItem.getPreBgStyle();

                Integer borderColor = labelInfoItem.getFrameColor(styleConfig.emphasizeTextColor);
                // Solid colors default to 0, which is fully transparent.
                Integer solidColor = labelInfoItem.getBackgroundColor(0);
                int preSolidColor = labelInfoItem.getPreBackgroundColor(0);

                // 标签背景按样式缓存
                GradientDrawable tagBackground = null;
                // Tag backgrounds are shared per style key through styleConfig.tagBorderCache. The
                // colors of the first label with a given key are used for every later label with
                // that key. An empty key builds a fresh drawable each time and is not cached.
                if (!TextUtils.isEmpty(v20BgStyle)) {
                    tagBackground = styleConfig.tagBorderCache.get(v20BgStyle);
                }
                if (tagBackground == null) {
                    // A negative sizeRatio means it has not been computed yet; it is set once to
                    // 2dp in pixels on the shared styleConfig and used as the corner radius.
                    if (styleConfig.sizeRatio < 0.0F) {
                        styleConfig.sizeRatio = DisplayUtils.dp2px(styleConfig.context, 2.0F);
                    }
                    tagBackground = new GradientDrawable();
                    tagBackground.setShape(GradientDrawable.RECTANGLE);
                    tagBackground.setCornerRadius(styleConfig.sizeRatio);
                    // The border is 1 px wide and drawn only when the label gives a frame color.
                    if (borderColor != null) {
                        tagBackground.setStroke(1, borderColor.intValue());
                    }
                    if (solidColor != null) {
                        tagBackground.setColor(solidColor.intValue());
                    }
                    if (!TextUtils.isEmpty(v20BgStyle)) {
                        styleConfig.tagBorderCache.put(v20BgStyle, tagBackground);
                    }
                }
                tag.background = tagBackground;

                // The prefix color is laid over opaque white. The default 0 gives pure white, and
                // a half-transparent red 0x80FF0000 gives about 0xFFFF7F7F, so the prefix is
                // always opaque.
                Integer preColor = ColorUtils.compositeColors(preSolidColor, Color.WHITE);
                GradientDrawable preTagBackground = null;
                if (!TextUtils.isEmpty(preContentStyle)) {
                    // Prefix backgrounds are cached in tagBackgroundCache under the prefix style
                    // key, apart from the main-tag border cache; an empty key again builds an
                    // uncached drawable.
                    preTagBackground = styleConfig.tagBackgroundCache.get(preContentStyle);
                }
                if (preTagBackground == null) {
                    if (styleConfig.sizeRatio < 0.0F) {
                        styleConfig.sizeRatio = DisplayUtils.dp2px(styleConfig.context, 2.0F);
                    }
                    preTagBackground = new GradientDrawable();
                    preTagBackground.setShape(GradientDrawable.RECTANGLE);
                    // 仅左侧圆角
                    preTagBackground.setCornerRadii(new float[]{styleConfig.sizeRatio - 1.0F,
                            styleConfig.sizeRatio - 1.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                            styleConfig.sizeRatio - 1.0F, styleConfig.sizeRatio - 1.0F});
                    if (preColor != null) {
                        preTagBackground.setColor(preColor.intValue());
                    }
                    if (!TextUtils.isEmpty(preContentStyle)) {
                        styleConfig.tagBackgroundCache.put(preContentStyle, preTagBackground);
                    }
                }
                tag.preBackground = preTagBackground;
            }

            // The label item is stored on the tag so fillFirstLineTags can rebuild its text later.
            tag.data = labelInfoItem;
        }

        // 把优先级高于末尾标签的头部标签依次移到末尾
        @Override
        public final boolean rotateTags(LinkedList<FlowTextTagsView.Tag> tagList) {
            // Compares against the tag that was last on entry. The loop stops once that tag comes
            // to the front, since its priority is not greater than its own. Priorities [5, 3, 1,
            // 2] become [3, 1, 2, 5], then [1, 2, 5, 3], and the method returns true.
            boolean rotated = false;
            if (tagList != null && tagList.size() > 1) {
                FlowTextTagsView.Tag last = tagList.getLast();
                FlowTextTagsView.Tag first = tagList.getFirst();
                while (first.priority > last.priority) {
                    tagList.removeFirst();
                    tagList.addLast(first);
                    first = tagList.getFirst();
                    rotated = true;
                }
            }
            return rotated;
        }

        @Override
        public final void fillFirstLineTags(LinkedList<FlowTextTagsView.Tag> outTagList) {
            // Runs only while the Poi has no record and the view is collapsed to one line, so the
            // texts are captured once per Poi. A prefix "A" with content "B" is stored as "AB",
            // and a missing prefix adds nothing.
            if (poi.firstLineTags == null && activityTags.maxLine == 1) {
                List<FlowTextTagsView.Tag> shownTagList = activityTags.getShownTagList();
                if (shownTagList != null && shownTagList.size() != 0) {
                    if (poi.firstLineTags == null) {
                        poi.firstLineTags = new ArrayList<>();
                    }
                    for (FlowTextTagsView.Tag tag : shownTagList) {
                        if (tag.data instanceof Poi.LabelInfoListItem) {
                            Poi.LabelInfoListItem labelInfoItem = (Poi.LabelInfoListItem) tag.data;
                            String preContent = TextUtils.isEmpty(labelInfoItem.preContent) ? ""
                                    : labelInfoItem.preContent;
                            poi.firstLineTags.add(preContent + labelInfoItem.content);
                        }
                    }
                } else {
                    // No shown tags leaves the record null, so a later call may try again.
                    poi.firstLineTags = null;
                }
            }
        }
    }

    /**
     * Builds styled recommend tags for level type 1, each with its own rounded background and
     * colors parsed from the item.
     */
    public final class RecommendTagAdapter extends FlowTextTagsView.TagAdapter {
        private List<RecommendListItem> recommendItems;

        public RecommendTagAdapter(@NonNull List<RecommendListItem> recommendItems) {
            this.recommendItems = recommendItems;
        }

        @Override
        public final int getCount() {
            return recommendItems == null ? 0 : recommendItems.size();
        }

        @Override
        public final void fillTag(int position, @NonNull FlowTextTagsView.Tag tag) {
            RecommendListItem recommendItem = recommendItems.get(position);

            // A null item or an empty reason leaves the tag unfilled.
            if (recommendItem == null || StringUtils2.isEmpty(recommendItem.recommendReason)) {
                return;
            }

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(DisplayUtils.dp2px(PoiListItemHolder.this.context, 2.0F));
            // The item's background color string is parsed, with 0xfffff0e9 given as the default;
            // a new drawable with 2dp corners is built for every tag.
            gradientDrawable.setColor(com.sankuai.waimai.foundation.utils.ColorUtils.parseColor(recommendItem.backgroundColor, 0xfffff0e9));
            tag.background = gradientDrawable;

            // bindRecommendItem fills the remaining tag fields before the text color and data are
            // set here.
            bindRecommendItem(recommendItem, tag);

            // Text color is parsed from the item, with 0xFFFE6D27 as the default.
            tag.textColor = com.sankuai.waimai.foundation.utils.ColorUtils.parseColor(recommendItem.contentColor, 0xFFFE6D27);

            tag.data = recommendItem;
        }

    }

    /**
     * Builds plain text tags for the combined tip and recommend list: no background, priority 0, a
     * fixed dark gray color, and the reason as text.
     */
    public final class TextTagAdapter extends FlowTextTagsView.TagAdapter {
        private List<RecommendListItem> recommendItems;

        public TextTagAdapter(List<RecommendListItem> recommendItems) {
            this.recommendItems = recommendItems;
        }

        @Override
        public final int getCount() {
            return recommendItems == null ? 0 : recommendItems.size();
        }

        @Override
        public final void fillTag(int position, @NonNull FlowTextTagsView.Tag tag) {
            // Items can include the tip item built in bindRecommendTags, which carries only
            // recommendReason.
            RecommendListItem recommendItem = recommendItems.get(position);
            tag.background = null;
            tag.priority = 0;
            tag.text = recommendItem.recommendReason;
            tag.textColor = 0xFF333333;
            tag.data = recommendItem;
        }
    }

}
