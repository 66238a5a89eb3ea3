/*
 * Binds one shop entry of a search result to the brand template A row layout, filling the shop
 * icon, a brand picture, a status badge, price and fee texts, activity labels and up to three
 * matched products. onItemViewCreated caches the child views once, then each onBindItem first
 * returns the previous labels to a pool and then fills every part in a fixed order. Shared state
 * survives rebinding of the same recycled row: the label pools, the position the brand picture was
 * requested for, the extra-info flag and the saved ad-icon margins. Image loads finish
 * asynchronously in the nested callback classes, which write back into the row through their item
 * reference.
 */
package com.sankuai.waimai.business.search.ui.result.brand;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.common.view.ExpandableLabelFlowLayout;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.ui.result.PoiResultItemView;
import com.sankuai.waimai.business.search.ui.result.poi.PoiItemListener;
import com.sankuai.waimai.business.search.ui.result.view.PoiGoodLabelView;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.utils.sharedpreference.PlatformSPKeys;
import com.sankuai.waimai.platform.utils.sharedpreference.SharedPrefs;
import com.sankuai.waimai.platform.widget.labelview.LabelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 品牌页模版A
 */
public final class BrandPoiItem extends PoiResultItemView {
    /**
     * Every method passes this field to PatchProxy.isSupport; when that check succeeds, the call
     * goes through PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives product bindings, product click listeners and the item-level calls made in
     * onBindItem and ItemClickListener; only some call sites check it for null.
     */
    PoiItemListener listener;
    /**
     * Package-visible, like adIconView and listener, because the static nested callback classes
     * reach them through their item reference.
     */
    ImageView brandPicView;
    ImageView adIconView;
    private View restFloatView;
    //POI图标
    private ImageView poiImageView;
    //POI类型Icon
    private ImageView poiTypeIconView;
    //配送到达时间文字提示view
    private TextView shippingTimeView;
    //标签展示, 活动信息
    private ExpandableLabelFlowLayout activitiesLayout;
    //人群个性化信息展示
    private LinearLayout personalInfoLayout;//人群个性化信息所在layout
    private ImageView personalIconView;//个性化信息，人群icon
    private TextView personalInfoView;//个性化信息，人群文字描述
    private ImageView promotionIconView;//推广标识
    private TextView nameView;
    private TextView distanceView;
    private TextView minPriceView;
    private View minPriceDividerView;
    private TextView shippingFeeView;
    private TextView originShippingFeeView;
    private LinearLayout matchedGoodsLayout;
    /**
     * Label views handed out during the current bind; recycleLabelViews moves them all into
     * recycledLabelViews at the start of the next bind.
     */
    private List<LabelView> activeLabelViews;
    /**
     * Pool of detached label views that setupLabels reuses before inflating new ones, so a
     * recycled row does not inflate fresh labels on every bind.
     */
    private List<LabelView> recycledLabelViews;
    private View mtDeliveryDividerView;
    /**
     * Set true when a status badge or personal info is shown; loadPoiBaseInfo sets it again on
     * each bind and uses it to move the ad icon out of that area.
     */
    private boolean hasExtraInfo;
    /**
     * Position of the latest brand picture request; BrandPicCallback compares its own position
     * against this to drop results that belong to an earlier bind of this row.
     */
    private int brandPicPosition;
    /**
     * Copy of the ad icon's original margins, taken the first time they are changed, so they can
     * be restored when a later bind has no extra info.
     */
    private ViewGroup.MarginLayoutParams adIconDefaultMargins;

    /**
     * LinkedList lets setupLabels take the head of the pool with remove(0) in constant time.
     */
    public BrandPoiItem(@NonNull Context context, @NonNull PoiItemListener poiItemListener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, poiItemListener}, this, changeQuickRedirect, false, "3692e904ff902e26e3ceef32daef9bbf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, poiItemListener}, this, changeQuickRedirect, false, "3692e904ff902e26e3ceef32daef9bbf");
            return;
        }
        this.activeLabelViews = new LinkedList<>();
        this.recycledLabelViews = new LinkedList<>();
        this.hasExtraInfo = false;
        this.listener = poiItemListener;
    }

    @Override
    public final void onItemViewCreated(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0c304269b1db84c444664016c0e230f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0c304269b1db84c444664016c0e230f4");
            return;
        }
        // The layout from getLayoutId must contain each of these ids; a missing id leaves a null
        // field that the bind methods dereference.
        this.brandPicView = (ImageView) view.findViewById(R.id.iv_brand_pic);
        this.restFloatView = view.findViewById(R.id.view_rest_float);
        this.poiImageView = (ImageView) view.findViewById(R.id.imageview_poi_image);
        this.poiTypeIconView = (ImageView) view.findViewById(R.id.imageview_type_icon);
        this.shippingTimeView = (TextView) view.findViewById(R.id.textview_shipping_time_info);
        this.adIconView = (ImageView) view.findViewById(R.id.img_search_poi_item_ad_icon);
        this.personalInfoLayout = (LinearLayout) view.findViewById(R.id.layout_personal_info);
        this.personalIconView = (ImageView) view.findViewById(R.id.img_personal_icon);
        this.personalInfoView = (TextView) view.findViewById(R.id.txt_personal_info);
        this.promotionIconView = (ImageView) view.findViewById(R.id.imageview_promotion_icon);
        this.nameView = (TextView) view.findViewById(R.id.textview_poi_name);
        this.distanceView = (TextView) view.findViewById(R.id.textview_poi_distance);
        this.minPriceView = (TextView) view.findViewById(R.id.textview_min_price);
        this.minPriceDividerView = view.findViewById(R.id.textview_divider_min_price);
        this.shippingFeeView = (TextView) view.findViewById(R.id.textview_shipping_fee);
        this.originShippingFeeView = (TextView) view.findViewById(R.id.textview_origin_shipping_fee_tip);
        // The strike-through flag sits on the view's paint, so setting it once here crosses out
        // the original fee text on every later bind.
        this.originShippingFeeView.getPaint().setStrikeThruText(true);
        this.mtDeliveryDividerView = view.findViewById(R.id.textview_divider_mt_delivery);
        this.activitiesLayout = (ExpandableLabelFlowLayout) view.findViewById(R.id.layout_activities_container);
        this.matchedGoodsLayout = (LinearLayout) view.findViewById(R.id.poi_list_poi_layout_matched_goods);
    }

    @Override
    public final void onBindItem(int i, @NonNull PoiEntity poiEntity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), poiEntity}, this, changeQuickRedirect, false, "588268ca6befb1708c6c70aec7ab083e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), poiEntity}, this, changeQuickRedirect, false, "588268ca6befb1708c6c70aec7ab083e");
            return;
        }
        // Must run before setupLabels: it detaches last bind's labels and puts them in the pool
        // that setupLabels then draws from.
        recycleLabelViews();
        // 品牌icon
        setBrandPicView(i, poiEntity);

        // poi
        loadPoiBaseInfo(i, poiEntity);
        // 距离
        setPoiBaseInfo(i, poiEntity);
        // 标签们
        setupLabels(i, poiEntity);
        // Each step writes only its own views, except that loadPoiBaseInfo sets hasExtraInfo,
        // which its own ad-icon step reads later.
        setupProducts(i, poiEntity);
        setupItemClick(i, poiEntity);
        // After all views are filled, the listener's onPoiItemClick receives this position and
        // entity, unless PatchProxy takes over this step.
        if (PatchProxy.isSupport(new Object[]{new Integer(i), poiEntity}, this, changeQuickRedirect, false, "88032359ab1ad85dc5dd45406edba24f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), poiEntity}, this, changeQuickRedirect, false, "88032359ab1ad85dc5dd45406edba24f");
        } else if (this.listener != null) {
            this.listener.onPoiItemClick(i, poiEntity);
        }
    }

    private void setBrandPicView(int i, PoiEntity poiEntity) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "de117059f3a66bb69349405c15375cba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "de117059f3a66bb69349405c15375cba");
            return;
        }
        // Recorded before the asynchronous load starts, so that a callback for an older position
        // finds a mismatch and ignores its bitmap.
        this.brandPicPosition = i;
        // A brand picture is loaded only when the ad info has a non-empty brand picture URL.
        // Otherwise the view is hidden and the background picked from an earlier picture is cleared.
        if (poiEntity.adPoiInfo != null && !TextUtils.isEmpty(poiEntity.adPoiInfo.brandPicUrl)) {
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
            request.context = this.context;
            request.url = poiEntity.adPoiInfo.brandPicUrl;
            // The request is resized to 120 dp, converted to pixels for this screen, before
            // loading.
            ImageConfig.ImageLoadRequest sizedRequest = request.resize(DisplayUtils.dp2px(this.context, 120.0f));
            sizedRequest.quality = ImageQualityUtil.getDefaultQuality();
            // The bitmap arrives later in BrandPicCallback, which both shows it and colours the
            // whole row from its corner pixel.
            sizedRequest.load(new BrandPicCallback(this, i));
            return;
        }
        this.brandPicView.setVisibility(View.GONE);
        // A recycled row may still hold the colour set from an earlier brand picture, so it is
        // cleared when this entry has none.
        this.itemView.setBackground(null);
    }

    // 取图片右下角像素作为整个条目的背景色
    public final void applyBackgroundFromBitmap(int i, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), bitmap}, this, changeQuickRedirect, false, "34e178eab5bf66879896017e3e6ac7ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), bitmap}, this, changeQuickRedirect, false, "34e178eab5bf66879896017e3e6ac7ab");
            return;
        }
        // Example: a 120 by 60 bitmap is sampled at pixel (119, 59), and that ARGB value becomes
        // the row's solid background. An empty bitmap would make getPixel throw.
        this.itemView.setBackgroundColor(bitmap.getPixel(bitmap.getWidth() - 1, bitmap.getHeight() - 1));
    }

    /**
     * Fills the shop icon, promotion and type icons, the status badge, personal info, the ad icon
     * and the rest overlay; the status result decides whether personal info may show at all.
     */
    private void loadPoiBaseInfo(int i, PoiEntity poiEntity) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "9ad65e17839fc2c5b56ebb1281eb391f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "9ad65e17839fc2c5b56ebb1281eb391f");
            return;
        }
        // Uses the five-argument overload: quality 1, the list icon as placeholder and the error
        // drawable when loading fails.
        loadImage(this.poiImageView, poiEntity.picUrl, 1, R.drawable.wm_common_poi_list_poi_icon, R.drawable.wm_common_poi_error);
        String promotionPicUrl = poiEntity.promotionPicUrl;
        if (TextUtils.isEmpty(promotionPicUrl)) {
            this.promotionIconView.setVisibility(View.GONE);
        } else {
            this.promotionIconView.setVisibility(View.VISIBLE);
            loadPromotionIcon(this.promotionIconView, promotionPicUrl);
        }
        String poiTypeIcon = poiEntity.poiTypeIcon;
        if (TextUtils.isEmpty(poiTypeIcon)) {
            this.poiTypeIconView.setVisibility(View.GONE);
        } else {
            this.poiTypeIconView.setVisibility(View.VISIBLE);
            loadTypeIcon(this.poiTypeIconView, poiTypeIcon, ImageQualityUtil.getDefaultQuality());
        }
        poiEntity.getShippingState();
        poiEntity.getShippingDesc();
        poiEntity.getReservationStatus();
        String statusText = "";
        int restState = 0;
        int statusColorRes = 0;
        // A non-empty closeTips always wins, shown in the close colour, whatever the status value
        // is.
        if (!TextUtils.isEmpty(poiEntity.closeTips)) {
            statusText = poiEntity.closeTips;
            statusColorRes = R.color.wm_nox_search_item_status_close;
        } else {
            // Only status 2 (busy colour) and 3 (rest colour plus rest overlay) produce a badge;
            // any other value leaves statusText empty and the badge hidden.
            switch (poiEntity.status) {
                case 2:
                    statusText = poiEntity.statusDesc;
                    statusColorRes = R.color.wm_nox_search_item_status_busy;
                    break;
                case 3:
                    statusText = poiEntity.statusDesc;
                    statusColorRes = R.color.wm_nox_search_item_status_rest;
                    restState = 1;
                    break;
            }
        }
        // Example: status 3 with an empty statusDesc hides the badge here, yet restState is still
        // 1, so the rest overlay below is shown anyway.
        if (!TextUtils.isEmpty(statusText) && statusColorRes != 0) {
            this.shippingTimeView.setVisibility(View.VISIBLE);
            this.shippingTimeView.setBackgroundColor(this.context.getResources().getColor(statusColorRes));
            this.shippingTimeView.setText(statusText);
            // A shown status badge and personal info are exclusive: the personal layout is hidden,
            // and then hasExtraInfo is set again because the badge counts as extra info.
            resetPersonalInfo();
            this.hasExtraInfo = true;
        } else {
            this.shippingTimeView.setVisibility(View.GONE);
            if (PatchProxy.isSupport(new Object[]{poiEntity}, this, changeQuickRedirect, false, "c75ad2952f63486c058e46008f4e5076", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poiEntity}, this, changeQuickRedirect, false, "c75ad2952f63486c058e46008f4e5076");
            } else if (poiEntity.individualInfoEntity == null || TextUtils.isEmpty(poiEntity.individualInfoEntity.text)) {
                resetPersonalInfo();
            } else {
                this.personalInfoLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(poiEntity.individualInfoEntity.iconUrl)) {
                    ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
                    request.context = this.context;
                    request.url = poiEntity.individualInfoEntity.iconUrl;
                    request.loadType = 1;
                    request.quality = ImageQualityUtil.getIconQuality();
                    this.personalIconView.setVisibility(View.VISIBLE);
                    request.into(this.personalIconView);
                    this.hasExtraInfo = true;
                } else {
                    this.personalIconView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(poiEntity.individualInfoEntity.text)) {
                    this.personalInfoView.setText(poiEntity.individualInfoEntity.text);
                    this.hasExtraInfo = true;
                } else {
                    this.personalInfoView.setVisibility(View.GONE);
                }
            }
        }
        // The ad icon is placed before its image arrives; AdIconCallback later sets the bitmap or
        // hides the icon if loading fails.
        if (poiEntity.isShowAdIcon()) {
            if (this.hasExtraInfo) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.adIconView.getLayoutParams();
                // The default margins are copied only once, before the first change, because the
                // layout params object is modified in place and would otherwise hold the shifted
                // values.
                if (this.adIconDefaultMargins == null) {
                    this.adIconDefaultMargins = new ViewGroup.MarginLayoutParams(layoutParams);
                }
                // With extra info visible, the icon gets a 2 dp left margin and a 17 dp bottom
                // margin, with top and right set to zero.
                layoutParams.setMargins(DisplayUtils.dp2px(this.context, 2.0f), 0, 0, DisplayUtils.dp2px(this.context, 17.0f));
                this.adIconView.setLayoutParams(layoutParams);
            } else if (this.adIconDefaultMargins != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.adIconView.getLayoutParams();
                layoutParams.setMargins(this.adIconDefaultMargins.leftMargin, this.adIconDefaultMargins.topMargin, this.adIconDefaultMargins.rightMargin, this.adIconDefaultMargins.bottomMargin);
                this.adIconView.setLayoutParams(layoutParams);
            }
            this.adIconView.setVisibility(View.VISIBLE);
            // The icon URL comes from shared preferences under key_poi_ad_icon_url, not from the
            // entity, so every ad row requests the same image at 10 dp.
            String adIconUrl = SharedPrefs.getInstance().getString(PlatformSPKeys.key_poi_ad_icon_url, "");
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
            request.context = this.context;
            request.url = adIconUrl;
            ImageConfig.ImageLoadRequest sizedRequest = request.resize(DisplayUtils.dp2px(this.context, 10.0f));
            sizedRequest.quality = ImageQualityUtil.getQuality(2);
            sizedRequest.load(new AdIconCallback(this));
        } else {
            this.adIconView.setVisibility(View.GONE);
        }
        if (restState != 0) {
            this.restFloatView.setVisibility(View.VISIBLE);
        } else {
            this.restFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the personal info layout and clears hasExtraInfo; callers that show a status badge set
     * the flag true again right after.
     */
    private void resetPersonalInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f544c6548738cd54a1bb8b3a9fb696fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f544c6548738cd54a1bb8b3a9fb696fb");
            return;
        }
        this.personalInfoLayout.setVisibility(View.GONE);
        this.hasExtraInfo = false;
    }

    private void loadPromotionIcon(ImageView imageView, String url) {
        if (PatchProxy.isSupport(new Object[]{imageView, url}, this, changeQuickRedirect, false, "3daf08f2af4543a9e23a0b9725c93618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url}, this, changeQuickRedirect, false, "3daf08f2af4543a9e23a0b9725c93618");
        } else {
            loadImage(imageView, url, ImageQualityUtil.getQuality(0), 0);
        }
    }

    private void loadTypeIcon(ImageView imageView, String url, int quality) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, Integer.valueOf(quality)}, this, changeQuickRedirect, false, "7ff0252d87f29bd72c20acbbefb82582", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, Integer.valueOf(quality)}, this, changeQuickRedirect, false, "7ff0252d87f29bd72c20acbbefb82582");
        } else {
            loadImage(imageView, url, quality, 0);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_nox_search_result_poi_list_item_brand_template_a;
    }

    /**
     * Four-argument form used by the promotion and type icons; it forwards to the five-argument
     * form with the list icon as the error drawable.
     */
    private void loadImage(ImageView imageView, String url, int quality, @DrawableRes int placeholderResId) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, Integer.valueOf(quality), 0}, this, changeQuickRedirect, false, "c40054c1263010278e97ce6ff4d688e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, Integer.valueOf(quality), 0}, this, changeQuickRedirect, false, "c40054c1263010278e97ce6ff4d688e7");
        } else {
            loadImage(imageView, url, quality, 0, R.drawable.wm_common_poi_list_poi_icon);
        }
    }

    /**
     * quality is a level passed to ImageQualityUtil.getQuality, not a final quality value; a null
     * view makes the method do nothing.
     */
    private void loadImage(ImageView imageView, String url, int quality, @DrawableRes int placeholderResId, @DrawableRes int errorResId) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, Integer.valueOf(quality), Integer.valueOf(placeholderResId), Integer.valueOf(errorResId)}, this, changeQuickRedirect, false, "3f688e467e8726dd93141c8028708cd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, Integer.valueOf(quality), Integer.valueOf(placeholderResId), Integer.valueOf(errorResId)}, this, changeQuickRedirect, false, "3f688e467e8726dd93141c8028708cd4");
        } else if (imageView == null) {
        } else {
            // With no URL, no network request is made: the request is sent with only a default
            // drawable and no url or context.
            if (TextUtils.isEmpty(url)) {
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
                request.defaultResId = R.drawable.wm_common_poi_list_poi_icon;
                request.defaultResId = errorResId;
                request.into(imageView);
                return;
            }
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
            request.url = url;
            request.loadType = 1;
            request.quality = ImageQualityUtil.getQuality(quality);
            request.placeholderResId = placeholderResId;
            request.errorResId = R.drawable.wm_common_poi_list_poi_icon;
            request.errorResId = errorResId;
            request.into(imageView);
        }
    }

    /**
     * Builds one LabelView per entry that has content, reusing pooled views, and gives them to
     * activitiesLayout collapsed; the parameter is the PoiEntity passed in as its PoiBaseInfo.
     */
    private void setupLabels(int i, @NonNull PoiBaseInfo poiBaseInfo) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), poiBaseInfo}, this, changeQuickRedirect, false, "574ed7c84aa11f928442a3336cfc044d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), poiBaseInfo}, this, changeQuickRedirect, false, "574ed7c84aa11f928442a3336cfc044d");
            return;
        }
        List<PoiBaseInfo.LabelInfo> labelInfoList = poiBaseInfo.labelInfoList;
        ArrayList labelViews = new ArrayList();
        if (labelInfoList != null) {
            // Text size and border width are computed once, outside the loop, and shared by every
            // label of this bind.
            float textSize = this.context.getResources().getDimension(R.dimen.wm_nox_search_item_text_size_tag);
            int borderWidth = DisplayUtils.dp2px(this.context, 0.5f);
            for (PoiBaseInfo.LabelInfo labelInfo : labelInfoList) {
                if (labelInfo != null) {
                    // A failure while parsing colours or building one label skips only that label;
                    // the loop goes on with the rest.
                    try {
                        String content = labelInfo.content;
                        if (!TextUtils.isEmpty(content)) {
                            // Missing or unparsable colours fall back to the emphasize colour for
                            // text and border, and to transparent for the fill.
                            int textColor = ColorUtils.parseColor(labelInfo.textColor, this.context.getResources().getColor(R.color.wm_common_text_emphasize));
                            int borderColor = ColorUtils.parseColor(labelInfo.borderColor, this.context.getResources().getColor(R.color.wm_common_text_emphasize));
                            int bgColor = ColorUtils.parseColor(labelInfo.bgColor, this.context.getResources().getColor(R.color.wm_common_transparent));
                            LabelView labelView = null;
                            if (PatchProxy.isSupport(new Object[]{content, Float.valueOf(textSize), Integer.valueOf(textColor), Integer.valueOf(borderWidth), Integer.valueOf(borderColor), Integer.valueOf(bgColor)}, this, changeQuickRedirect, false, "6f5fdb48f39f38cad9bbc6ad1592bb59", 4611686018427387904L)) {
                                labelView = (LabelView) PatchProxy.accessDispatch(new Object[]{content, Float.valueOf(textSize), Integer.valueOf(textColor), Integer.valueOf(borderWidth), Integer.valueOf(borderColor), Integer.valueOf(bgColor)}, this, changeQuickRedirect, false, "6f5fdb48f39f38cad9bbc6ad1592bb59");
                            } else if (!TextUtils.isEmpty(content) && !(textSize <= 0.0f)) {
                                int labelBorderWidth;
                                // A negative border width is clamped to 0, and a zero border also
                                // removes the horizontal padding below.
                                if (borderWidth < 0) {
                                    labelBorderWidth = 0;
                                } else {
                                    labelBorderWidth = borderWidth;
                                }
                                // 优先复用已回收的标签view
                                if (!this.recycledLabelViews.isEmpty()) {
                                    labelView = this.recycledLabelViews.remove(0);
                                    // Resets the bounds and compound drawables left from the
                                    // view's previous use, so it is measured and drawn fresh.
                                    labelView.setLeft(0);
                                    labelView.setRight(0);
                                    labelView.setTop(0);
                                    labelView.setBottom(0);
                                    labelView.setCompoundDrawables(null, null, null, null);
                                } else {
                                    labelView = (LabelView) getInflater().inflate(R.layout.wm_nox_search_poi_list_item_tag, (ViewGroup) null);
                                }
                                // A view can have only one parent, so a pooled view still attached
                                // somewhere is removed before activitiesLayout adds it again.
                                ViewParent parent = labelView.getParent();
                                if (parent instanceof ViewManager) {
                                    ((ViewManager) parent).removeView(labelView);
                                }
                                // Tracked as active so the next recycleLabelViews can return it to
                                // the pool.
                                this.activeLabelViews.add(labelView);
                                if (labelBorderWidth == 0) {
                                    labelView.setPadding(0, 0, 0, 0);
                                } else {
                                    // Bordered labels get 4 dp padding on the left and right so
                                    // the text does not touch the border.
                                    int padding = DisplayUtils.dp2px(this.context, 4.0f);
                                    labelView.setPadding(padding, 0, padding, 0);
                                }
                                labelView.setRadius(DisplayUtils.dp2px(this.context, 2.0f));
                                labelView.setBorderWidth(labelBorderWidth);
                                labelView.setText(content);
                                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                labelView.setTextColors(textColor, null, null, null);
                                labelView.getBorderColors().setColors(borderColor, null, null, null);
                                labelView.getSolidColors().setColors(bgColor, null, null, null);
                            }
                            if (labelView != null) {
                                labelViews.add(labelView);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // The layout is shown whenever the input list is non-empty, even if every entry was
        // skipped and labelViews is empty.
        if (labelInfoList != null && !labelInfoList.isEmpty()) {
            this.activitiesLayout.setExpand(false);
            this.activitiesLayout.resetViews(labelViews, true);
            this.activitiesLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.activitiesLayout.setVisibility(View.GONE);
    }

    /**
     * Drops null entries from both pools, detaches each active label from its parent, then moves
     * every active label into the recycled pool and empties the active list.
     */
    private void recycleLabelViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e46cd9875e28406da6e0618436d07b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e46cd9875e28406da6e0618436d07b7");
            return;
        }
        Iterator<LabelView> recycledIterator = this.recycledLabelViews.iterator();
        while (recycledIterator.hasNext()) {
            if (recycledIterator.next() == null) {
                recycledIterator.remove();
            }
        }
        Iterator<LabelView> activeIterator = this.activeLabelViews.iterator();
        while (activeIterator.hasNext()) {
            if (activeIterator.next() == null) {
                activeIterator.remove();
            }
        }
        // Detaching here lets setupLabels hand the views to activitiesLayout again without a
        // parent conflict.
        Iterator<LabelView> detachIterator = this.activeLabelViews.iterator();
        while (detachIterator.hasNext()) {
            LabelView labelView = detachIterator.next();
            ViewParent parent = labelView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(labelView);
            }
        }
        this.recycledLabelViews.addAll(this.activeLabelViews);
        this.activeLabelViews.clear();
    }

    /**
     * Shows the goods area for any non-null entity; bindProducts hides it again when the product
     * list is empty.
     */
    private void setupProducts(int i, PoiEntity poiEntity) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "d2edcfde1e44e32ebf1905d58d9f8d31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "d2edcfde1e44e32ebf1905d58d9f8d31");
            return;
        }
        if (poiEntity != null) {
            this.matchedGoodsLayout.setVisibility(View.VISIBLE);
            bindProducts(poiEntity, poiEntity, i);
        }
    }

    /**
     * Rebuilds the goods row from scratch on each bind, inflating new product views instead of
     * reusing the previous ones.
     */
    private void bindProducts(PoiBaseInfo poiBaseInfo, PoiEntity poiEntity, int i) {
        if (PatchProxy.isSupport(new Object[]{poiBaseInfo, poiEntity, new Integer(i)}, this, changeQuickRedirect, false, "26ece38d055aa992608c5b8af203ccb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiBaseInfo, poiEntity, new Integer(i)}, this, changeQuickRedirect, false, "26ece38d055aa992608c5b8af203ccb9");
            return;
        }
        int productCount = ListUtils.size(poiBaseInfo.productList);
        if (productCount > 0) {
            this.matchedGoodsLayout.removeAllViews();
            this.matchedGoodsLayout.setVisibility(View.VISIBLE);
            // Weight sum 3 with weight 1 per product gives each product a third of the width; with
            // two products, one third stays empty.
            this.matchedGoodsLayout.setWeightSum(3.0f);
            // 最多展示3个匹配商品
            int index = 0;
            // Skipped products still use up an index: with [null, A, B, C] only A and B appear,
            // because C sits at index 3.
            while (index < productCount && index < 3) {
                SearchProduct searchProduct = poiBaseInfo.productList.get(index);
                if (searchProduct != null) {
                    if (!TextUtils.isEmpty(searchProduct.productName)) {
                        PoiGoodLabelView poiGoodLabelView = (PoiGoodLabelView) LayoutInflater.from(this.context).inflate(R.layout.wm_nox_search_poi_product_label_a, (ViewGroup) null);
                        poiGoodLabelView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                        poiGoodLabelView.bindGood(searchProduct, poiEntity.type, 0.75f);
                        // The index passed to the listener is the position in productList, not the
                        // visible slot, so it can skip numbers when products were skipped.
                        poiGoodLabelView.setOnClickListener(this.listener.createPoiItemView(searchProduct, index, poiBaseInfo, i));
                        this.matchedGoodsLayout.addView(poiGoodLabelView);
                        // The listener receives each product view after it is added, together with
                        // the same product, index and row position.
                        this.listener.onPoiItemViewClick(poiGoodLabelView, poiBaseInfo, searchProduct, index, i);
                    }
                }
                index++;
            }
            return;
        }
        this.matchedGoodsLayout.setVisibility(View.GONE);
    }

    private void setupItemClick(int i, PoiEntity poiEntity) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "dd765522055678fc7abc2bae87363b0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "dd765522055678fc7abc2bae87363b0c");
            return;
        }
        if (poiEntity != null) {
            this.itemView.setOnClickListener(new ItemClickListener(this, i, poiEntity));
        }
    }

    /**
     * Visibility follows each text: an empty value hides its view, and the dividers depend on
     * which texts are present.
     */
    private void setPoiBaseInfo(int i, PoiEntity poiEntity) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "a43c44e774dee9424502dfa591ecc5bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), poiEntity}, this, changeQuickRedirect, false, "a43c44e774dee9424502dfa591ecc5bb");
            return;
        }
        this.nameView.setText(poiEntity.name);
        String poiDistance = poiEntity.poiDistance;
        if (!TextUtils.isEmpty(poiDistance)) {
            this.distanceView.setVisibility(View.VISIBLE);
            this.distanceView.setText(poiDistance);
            // The divider beside the distance is tied to the distance text and appears and
            // disappears with it.
            this.mtDeliveryDividerView.setVisibility(View.VISIBLE);
        } else {
            this.distanceView.setVisibility(View.GONE);
            this.mtDeliveryDividerView.setVisibility(View.GONE);
        }
        String minPriceTip = poiEntity.minPriceTip;
        boolean hasMinPrice = !TextUtils.isEmpty(minPriceTip);
        String shippingFeeTip = poiEntity.shippingFeeTip;
        boolean hasShippingFee = !TextUtils.isEmpty(shippingFeeTip);
        if (hasMinPrice) {
            this.minPriceView.setVisibility(View.VISIBLE);
            this.minPriceView.setText(minPriceTip);
        } else {
            this.minPriceView.setVisibility(View.GONE);
        }
        if (hasShippingFee) {
            this.shippingFeeView.setVisibility(View.VISIBLE);
            this.shippingFeeView.setText(shippingFeeTip);
            // The crossed-out original fee is shown only together with a current fee; without a
            // shipping fee both views are hidden.
            String originShippingFeeTip = poiEntity.originShippingFeeTip;
            if (!TextUtils.isEmpty(originShippingFeeTip)) {
                this.originShippingFeeView.setVisibility(View.VISIBLE);
                this.originShippingFeeView.setText(originShippingFeeTip);
            } else {
                this.originShippingFeeView.setVisibility(View.GONE);
            }
        } else {
            this.shippingFeeView.setVisibility(View.GONE);
            this.originShippingFeeView.setVisibility(View.GONE);
        }
        // The divider sits between minimum price and shipping fee, so it shows only when both are
        // present.
        if (hasMinPrice && hasShippingFee) {
            this.minPriceDividerView.setVisibility(View.VISIBLE);
        } else {
            this.minPriceDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row and the position the load was started for, so that a bitmap arriving after the
     * row was rebound can be told apart.
     */
    public static final class BrandPicCallback implements ImageConfig.ImageLoadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final BrandPoiItem item;
        public final int position;

        public BrandPicCallback(BrandPoiItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public final void onFailure() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cb77e83f64a0500b85c463fe0ee551f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cb77e83f64a0500b85c463fe0ee551f");
            } else {
                // On failure the brand picture is hidden; the row background is left as it is.
                this.item.brandPicView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "7631d842605e27a14c2fe66fd5c38e0d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "7631d842605e27a14c2fe66fd5c38e0d");
                return;
            }
            // Example: a load started for position 4 finishes after the row was rebound to
            // position 9, so brandPicPosition is 9 and the bitmap is dropped.
            if (this.position != this.item.brandPicPosition) {
                return;
            }
            this.item.brandPicView.setVisibility(View.VISIBLE);
            this.item.brandPicView.setImageBitmap(bitmap);
            // The picture's bottom-right pixel becomes the background of the whole row.
            this.item.applyBackgroundFromBitmap(this.position, bitmap);
        }
    }

    /**
     * Callback for the shared ad icon image; it holds only the row, because every bind requests
     * the same URL.
     */
    public static final class AdIconCallback implements ImageConfig.ImageLoadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final BrandPoiItem item;

        public AdIconCallback(BrandPoiItem item) {
            this.item = item;
        }

        @Override
        public final void onFailure() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05ad2640b00c1bbbfac883965f325c05", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05ad2640b00c1bbbfac883965f325c05");
            } else {
                // Hides the icon that loadPoiBaseInfo made visible before the load, so a failed
                // load leaves no empty slot.
                this.item.adIconView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "bee954ceaf363c59f4fb462c1b3c6580", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "bee954ceaf363c59f4fb462c1b3c6580");
            } else {
                this.item.adIconView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Captures the position and entity of the bind that installed it; each bind installs a new
     * instance on the item view.
     */
    public static final class ItemClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final BrandPoiItem item;
        public final int position;
        public final PoiEntity poiEntity;

        public ItemClickListener(BrandPoiItem item, int position, PoiEntity poiEntity) {
            this.item = item;
            this.position = position;
            this.poiEntity = poiEntity;
        }

        @Override
        public final void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a33df68a0014466727bc5f899b8bcda3", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a33df68a0014466727bc5f899b8bcda3");
            } else if (this.item.listener != null) {
                // A tap on the row calls the listener's onPoiItemTagClick with a null third
                // argument; nothing is called when the listener is null.
                this.item.listener.onPoiItemTagClick(this.position, this.poiEntity, null);
            }
        }
    }
}
