/*
 * Binds one search result store entry (PoiEntity) into a reused brand-zone list item.
 * onItemViewCreated looks up the child views once. Each onBindItem first recycles the tag views of
 * the previous bind, then starts the brand picture and ad icon loads, whose callbacks write back
 * into brandPicView, adIconView and the item background, and sets status, personal info, name,
 * delivery meta, activity tags and up to three matched products. statusShown is shared by the
 * status branch, bindPersonalInfo and hidePersonalInfo and decides the ad icon margins. Tag views
 * move between labelViews and recycledLabelViews so they are reused across binds, and clicks and a
 * per-bind report go to the PoiItemListener given at construction.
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
 * @description : 品牌专区模式Poi Item
 */
public final class BrandPoiItemHolder extends PoiResultItemView {
    /**
     * Static hook read by each PatchProxy.isSupport check here. When it reports a replacement for
     * a method, accessDispatch runs that replacement and the original body, or the guarded block,
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 品牌专区字段
    ImageView brandPicView;
    /**
     * Package-private so AdIconLoadCallback can set its bitmap or hide it. brandPicView above is
     * shared the same way with BrandPicLoadCallback.
     */
    ImageView adIconView;
    /**
     * Dimming overlay, shown only when onBindItem sets statusType to 1 (status 3 with no
     * closeTips).
     */
    private View restFloatView;


    private ImageView poiImageView;   // 商家图标
    private ImageView promotionIconView;   // 活动气泡图标
    private ImageView typeIconView;   // 类型图标
    private TextView shippingTimeView;   // 营业状态提示

    private LinearLayout personalInfoLayout;    // 个性化信息提示
    private TextView personalInfoView;   // 个性化tips
    private ImageView personalIconView;  // 个性化图标

    private TextView poiNameView;
    private TextView deliveryTimeView;   // 配送时间
    private TextView distanceView;       // 配送距离
    private ImageView deliveryIconView;  // 美团专送图标

    private TextView minPriceView;   // 起送价
    private View minPriceDividerView;   // 起送价分隔符
    private TextView shippingFeeView;   // 配送费
    private TextView originShippingFeeView;   // 原始配送费tips

    private LinearLayout matchedGoodsLayout;  // 匹配的商品菜名

    private ExpandableLabelFlowLayout activitiesLayout;  // 活动气泡列表容器

    /**
     * Recomputed on each bind. The status branch and bindPersonalInfo set it true when they show
     * something, and hidePersonalInfo clears it. The ad icon block then reads it to pick its
     * margins.
     */
    private boolean statusShown;    // 状态项是否已经显示

    /**
     * Holds left, top, right and bottom in that order. It is captured from the layout's own
     * margins the first time the icon is moved, so later binds without a tip can restore them.
     * While it is null, nothing has been moved yet.
     */
    private int[] adIconMargins;    // 广告图标的原始边距

    // 活动气泡展示信息
    private List<LabelView> labelViews;
    /**
     * labelViews holds the tag views handed out by getLabelView during the current bind.
     * recycledLabelViews holds the views freed by recycleLabelViews, which are reused from the
     * front.
     */
    private List<LabelView> recycledLabelViews;

    /**
     * Package-private so PoiItemClickListener can read it at click time. It also builds the
     * product click listeners and receives the per-bind report.
     */
    PoiItemListener clickListener;

    public BrandPoiItemHolder(@NonNull Context context, @NonNull PoiItemListener listener) {
        super(context);
        // If dispatched, the list setup below is skipped as well.
        if (PatchProxy.isSupport(new Object[]{context, listener},
                this, changeQuickRedirect, false, "20aba63b68feb12e265790d683e2aa49", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, listener},
                    this, changeQuickRedirect, false, "20aba63b68feb12e265790d683e2aa49");
            return;
        }
        // LinkedList suits the pool, since getLabelView repeatedly removes index 0.
        labelViews = new LinkedList<>();
        recycledLabelViews = new LinkedList<>();
        statusShown = false;
        clickListener = listener;
    }

    @Override
    public final int getLayoutId() {
        // The ids looked up in onItemViewCreated must exist in this layout, because the bind code
        // uses most of those views without null checks.
        return R.layout.wm_nox_search_result_poi_list_item_brand_template_b;
    }

    @Override
    public final void onItemViewCreated(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view},
                this, changeQuickRedirect, false, "a184d8d9dc3d56205643cf6a4fbf6e64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view},
                    this, changeQuickRedirect, false, "a184d8d9dc3d56205643cf6a4fbf6e64");
            return;
        }
        // 品牌专区view
        brandPicView = view.findViewById(R.id.iv_brand_pic);
        restFloatView = view.findViewById(R.id.view_rest_float);

        poiImageView = view.findViewById(R.id.imageview_poi_image);
        typeIconView = view.findViewById(R.id.imageview_type_icon);

        shippingTimeView = view.findViewById(R.id.textview_shipping_time_info);

        adIconView = view.findViewById(R.id.img_search_poi_item_ad_icon);

        personalInfoLayout = view.findViewById(R.id.layout_personal_info);
        personalIconView = view.findViewById(R.id.img_personal_icon);
        personalInfoView = view.findViewById(R.id.txt_personal_info);


        promotionIconView = view.findViewById(R.id.imageview_promotion_icon);

        poiNameView = view.findViewById(R.id.textview_poi_name);

        deliveryTimeView = view.findViewById(R.id.textview_mt_delivery_time_info);
        distanceView = view.findViewById(R.id.textview_poi_distance);
        deliveryIconView = view.findViewById(R.id.tv_mt_delivery);

        minPriceView = view.findViewById(R.id.textview_min_price);
        minPriceDividerView = view.findViewById(R.id.textview_divider_min_price);
        shippingFeeView = view.findViewById(R.id.textview_shipping_fee);
        originShippingFeeView = view.findViewById(R.id.textview_origin_shipping_fee_tip);
        // Applied once per view, so binds only change the text and visibility of the original fee.
        originShippingFeeView.getPaint().setStrikeThruText(true); //设置删除线
        activitiesLayout = view.findViewById(R.id.layout_activities_container);

        matchedGoodsLayout = view.findViewById(R.id.poi_list_poi_layout_matched_goods);
    }

    public final void applyPixelBackground(int position, Bitmap res) {
        if (PatchProxy.isSupport(new Object[]{position, res},
                this, changeQuickRedirect, false, "c84ed6723e8e1ecab7c3958219166908", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, res},
                    this, changeQuickRedirect, false, "c84ed6723e8e1ecab7c3958219166908");
            return;
        }
        // getPixel takes zero-based coordinates, so width-1 and height-1 address the last column
        // and row. For example, a 240x120 bitmap reads (239, 119). The bitmap must be at least
        // 1x1, because getPixel rejects coordinates outside it.
        int pixel = res.getPixel(res.getWidth() - 1, res.getHeight() - 1);
        // The pixel's full ARGB value, alpha included, replaces any earlier background. onBindItem
        // clears the background with null when an entry has no brand picture.
        this.itemView.setBackgroundColor(pixel);
    }

    @Override
    public final void onBindItem(int position, @NonNull PoiEntity entity) {
        // The order of steps matters. Tag views from the previous bind are recycled before
        // showLabels asks getLabelView for new ones. The status branch runs before the ad icon
        // block because it sets statusShown.
        if (PatchProxy.isSupport(new Object[]{position, entity},
                this, changeQuickRedirect, false, "dd94f758e325e4c00761c8448c0223ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, entity},
                    this, changeQuickRedirect, false, "dd94f758e325e4c00761c8448c0223ca");
            return;
        }

        // 回收标签View
        recycleLabelViews();

        // 加载品牌图片
        if (PatchProxy.isSupport(new Object[]{position, entity},
                this, changeQuickRedirect, false, "20c6598647f84da5bc66aa19b3e44996", 4611686018427387904L)) {
            // Unlike the method-level checks, each inner check guards only its own block. When
            // dispatched, that block's work is replaced and binding continues with the next block.
            PatchProxy.accessDispatch(new Object[]{position, entity},
                    this, changeQuickRedirect, false, "20c6598647f84da5bc66aa19b3e44996");
        } else if(entity.adPoiInfo != null && !TextUtils.isEmpty(entity.adPoiInfo.picUrl)) {
            // The request is sized to 120dp and delivered asynchronously to BrandPicLoadCallback,
            // which captures this bind's position. The view is made visible only when the bitmap
            // arrives.
            ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.newRequest();
            builder.context = context;
            builder.url = entity.adPoiInfo.picUrl;
            ImageConfig.ImageLoadRequest sizedBuilder = builder.size(DisplayUtils.dp2px(context, 120.0f));
            sizedBuilder.quality = ImageQualityUtil.defaultQuality();
            sizedBuilder.load(new BrandPicLoadCallback(this, position));

        }else{
            // With no adPoiInfo or an empty picUrl, the picture is hidden and the earlier
            // pixel-colored background is cleared, since the item view is reused.
            brandPicView.setVisibility(View.GONE);
            itemView.setBackground(null);
        }


        if (PatchProxy.isSupport(new Object[]{position, entity},
                this, changeQuickRedirect, false, "feaacbef40fba92e32ed94ac2250edc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, entity},
                    this, changeQuickRedirect, false, "feaacbef40fba92e32ed94ac2250edc9");
        } else {
            // 绑定商家图标
            loadPoiImageWithError(poiImageView, entity.picUrl, 1,
                    R.drawable.wm_common_poi_list_poi_icon, R.drawable.wm_common_poi_error);

            // 绑定活动图标
            if (!TextUtils.isEmpty(entity.promotionPicUrl)) {
                // Made visible before the load starts. loadPoiImage then uses quality type 0 and
                // placeholder resource 0.
                promotionIconView.setVisibility(View.VISIBLE);
                if (PatchProxy.isSupport(new Object[]{promotionIconView, entity.promotionPicUrl},
                        this, changeQuickRedirect, false, "ee62086c7018770debb280786f1203bc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{promotionIconView, entity.promotionPicUrl},
                            this, changeQuickRedirect, false, "ee62086c7018770debb280786f1203bc");
                } else {
                    loadPoiImage(promotionIconView, entity.promotionPicUrl, 0, 0);
                }
            } else {
                // An empty promotionPicUrl hides the promotion icon.
                promotionIconView.setVisibility(View.GONE);
            }

            // 绑定类型图标
            if (!TextUtils.isEmpty(entity.poiTypeIcon)) {
                typeIconView.setVisibility(View.VISIBLE);
                // The quality is computed before the dispatch check so that the same value is in
                // the argument array handed to a replacement.
                int typeIconQuality = ImageQualityUtil.defaultQuality();
                if (PatchProxy.isSupport(new Object[]{typeIconView, entity.poiTypeIcon, typeIconQuality},
                        this, changeQuickRedirect, false, "1008e647bb52a09a50653e08b05c28ba", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{typeIconView, entity.poiTypeIcon, typeIconQuality},
                            this, changeQuickRedirect, false, "1008e647bb52a09a50653e08b05c28ba");
                } else {
                    ImageConfig.ImageLoadRequest typeIconBuilder = ImageLoaderFactory.newRequest();
                    typeIconBuilder.url = entity.poiTypeIcon;
                    typeIconBuilder.imageType = 1;
                    typeIconBuilder.quality = typeIconQuality;
                    typeIconBuilder.placeholderResId = 0;
                    // An unreadable icon URL falls back to the generic store icon, with no
                    // placeholder while loading.
                    typeIconBuilder.errorResId = R.drawable.wm_common_poi_list_poi_icon;
                    typeIconBuilder.into(typeIconView);
                }
            } else {
                typeIconView.setVisibility(View.GONE);
            }

            // 营业状态提示
            entity.getShippingState();
            entity.getShippingDesc();
            entity.getReservationStatus();

            // A non-empty closeTips wins and uses the close color. Otherwise status 2 shows
            // statusDesc in the busy color, and status 3 shows it in the rest color and sets
            // statusType 1 for the overlay. Any other status shows no tip. For example, empty
            // closeTips, status 3 and statusDesc "Resting" show the tip and the overlay.
            String tipsStr = "";
            int bgColor = 0;
            int statusType = 0;

            if (!TextUtils.isEmpty(entity.closeTips)) {
                tipsStr = entity.closeTips;
                bgColor = R.color.wm_nox_search_item_status_close;
                statusType = 0;
            } else {
                tipsStr = entity.statusDesc;
                switch (entity.status) {
                    case 2:
                        bgColor = R.color.wm_nox_search_item_status_busy;
                        break;
                    case 3:
                        bgColor = R.color.wm_nox_search_item_status_rest;
                        statusType = 1;
                        break;
                    default:
                        tipsStr = "";
                        bgColor = 0;
                        break;
                }
            }

            // bgColor holds a color resource id, where 0 means none. An empty tip with a color
            // set, such as status 2 with an empty statusDesc, also takes the personal-info path.
            if (TextUtils.isEmpty(tipsStr) || bgColor == 0) {
                shippingTimeView.setVisibility(View.GONE);

                // 显示个性化信息
                bindPersonalInfo(entity);

            } else {
                shippingTimeView.setVisibility(View.VISIBLE);
                // Resolves the bgColor resource id to an actual color value before applying it.
                shippingTimeView.setBackgroundColor(context.getResources().getColor(bgColor));
                shippingTimeView.setText(tipsStr);

                // The status tip and the personal info share one slot. hidePersonalInfo clears
                // statusShown, so the flag must be set true after that call, not before.
                hidePersonalInfo();
                statusShown = true;
            }

            if (entity.isShowAdIcon()) {
                // While a tip is showing, the icon is moved to a 2dp left and 17dp bottom margin.
                // The layout's original margins are saved first, and only once, so that later
                // binds restore the layout values rather than the moved ones.
                if (statusShown) {
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) adIconView.getLayoutParams();
                    if (adIconMargins == null) {
                        adIconMargins = new int[]{layoutParams.leftMargin, layoutParams.topMargin,
                                layoutParams.rightMargin, layoutParams.bottomMargin};
                    }
                    layoutParams.setMargins(DisplayUtils.dp2px(context, 2.0f), 0, 0,
                            DisplayUtils.dp2px(context, 17.0f));
                    adIconView.setLayoutParams(layoutParams);
                } else if (adIconMargins != null) {
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) adIconView.getLayoutParams();
                    layoutParams.setMargins(adIconMargins[0], adIconMargins[1], adIconMargins[2],
                            adIconMargins[3]);
                    adIconView.setLayoutParams(layoutParams);
                }
                adIconView.setVisibility(View.VISIBLE);
                // The icon URL is read from shared preferences, defaulting to an empty string. The
                // request is sized to 10dp, and AdIconLoadCallback applies the bitmap or hides the
                // view on failure.
                final String iconUrl = SharedPrefs.getInstance()
                        .getString(PlatformSPKeys.key_poi_ad_icon_url, "");
                ImageConfig.ImageLoadRequest builder =
                        ImageLoaderFactory.newRequest();
                builder.context = context;
                builder.url = iconUrl;
                ImageConfig.ImageLoadRequest sizedBuilder = builder.size(
                        DisplayUtils
                                .dp2px(context, 10.0f));
                sizedBuilder.quality =
                        ImageQualityUtil.quality(2);
                sizedBuilder.load(new AdIconLoadCallback(this));
            } else {
                // Entries that do not want the ad icon hide it without loading anything.
                adIconView.setVisibility(View.GONE);
            }
            // 休息状态遮罩
            if(statusType != 0){
                restFloatView.setVisibility(View.VISIBLE);
            }else{
                restFloatView.setVisibility(View.GONE);
            }
        }

        if (PatchProxy.isSupport(new Object[]{position, entity},
                this, changeQuickRedirect, false, "61ac5f09d5f0c37141c8ecd7fca4cf51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, entity},
                    this, changeQuickRedirect, false, "61ac5f09d5f0c37141c8ecd7fca4cf51");
        } else {
            // Neither bindPoiName nor bindPoiMeta has its own dispatch check; this block's check
            // covers both.
            bindPoiName(position, entity);
            bindPoiMeta(entity, position);
        }

        // Runs after recycleLabelViews at the top of the bind, so getLabelView can reuse the views
        // freed there.
        showLabels(position, entity);
        if (PatchProxy.isSupport(new Object[]{position, entity},
                this, changeQuickRedirect, false, "8eb16d87bc5af3823eb0f648bb4dd39a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, entity},
                    this, changeQuickRedirect, false, "8eb16d87bc5af3823eb0f648bb4dd39a");
        } else if (entity != null) {
            // The layout is made visible here, and showProducts hides it again when productList is
            // empty. The same entity is passed as both PoiBaseInfo and PoiEntity.
            matchedGoodsLayout.setVisibility(View.VISIBLE);
            showProducts(entity, entity, position);
        }
        // The click listener is replaced on every bind so that clicks carry the current position
        // and entity. The report to clickListener comes last, after every view is set.
        initListener(position, entity);
        updateEntityReport(position, entity);
    }

    private void hidePersonalInfo() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, false, "79209a460520804b625aa5a3d120d135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, false, "79209a460520804b625aa5a3d120d135");
            return;
        }
        // Only the outer layout is hidden. The icon and text keep their visibility until
        // bindPersonalInfo sets them again.
        personalInfoLayout.setVisibility(View.GONE);
        statusShown = false;
    }


    // 绑定个性化信息
    private void bindPersonalInfo(final PoiEntity poiEntity) {
        if (PatchProxy.isSupport(new Object[]{poiEntity},
                this, changeQuickRedirect, false, "4c28bb8037ade6a17bd48897e93fa563", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiEntity},
                    this, changeQuickRedirect, false, "4c28bb8037ade6a17bd48897e93fa563");
            return;
        }
        // No individualInfoEntity, or empty text, means there is nothing to show. Because text is
        // known to be non-empty past this point, statusShown always ends true once the layout is
        // shown.
        if (poiEntity.individualInfoEntity == null || TextUtils
                .isEmpty(poiEntity.individualInfoEntity.text)) {
            hidePersonalInfo();
            return;
        }
        personalInfoLayout.setVisibility(View.VISIBLE);

        // The icon is optional; the text alone is enough to show the layout.
        if (TextUtils.isEmpty(poiEntity.individualInfoEntity.iconUrl)) {
            personalIconView.setVisibility(View.GONE);
        } else {
            personalIconView.setVisibility(View.VISIBLE);
            ImageConfig.ImageLoadRequest builder =
                    ImageLoaderFactory.newRequest();
            builder.context = context;
            builder.url = poiEntity.individualInfoEntity.iconUrl;
            builder.imageType = 1;
            builder.quality = ImageQualityUtil.iconQuality();
            builder.into(personalIconView);
            statusShown = true;
        }
        if (TextUtils.isEmpty(poiEntity.individualInfoEntity.text)) {
            personalInfoView.setVisibility(View.GONE);
        } else {
            personalInfoView.setText(poiEntity.individualInfoEntity.text);
            statusShown = true;
        }
    }

    private void loadPoiImage(ImageView imageView, String url, int qualityType, @DrawableRes int defaultImage) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, qualityType, defaultImage},
                this, changeQuickRedirect, false, "8352d1ce3cb3827af4b9256d81fdeb9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, qualityType, defaultImage},
                    this, changeQuickRedirect, false, "8352d1ce3cb3827af4b9256d81fdeb9d");
            return;
        }
        // Same load as loadPoiImageWithError, with the generic store icon as the error image.
        loadPoiImageWithError(imageView, url, qualityType, defaultImage, R.drawable.wm_common_poi_list_poi_icon);
    }

    private void loadPoiImageWithError(ImageView imageView, String url, int qualityType, @DrawableRes int defaultImage, @DrawableRes int errorImage) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, qualityType, defaultImage, errorImage},
                this, changeQuickRedirect, false, "63f4a7f9d88e47e3c1264ab81a0111f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, qualityType, defaultImage, errorImage},
                    this, changeQuickRedirect, false, "63f4a7f9d88e47e3c1264ab81a0111f9");
            return;
        }
        // A missing view is ignored, so a layout without this id does not fail the bind.
        if (imageView == null) {
            return;
        }
        // With an empty URL, the request carries no url, and errorImage is the empty-state
        // resource that remains set.
        if (TextUtils.isEmpty(url)) {
            ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.newRequest();
            builder.emptyResId = R.drawable.wm_common_poi_list_poi_icon;
            builder.emptyResId = errorImage;
            builder.into(imageView);
        } else {
            ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.newRequest();
            builder.url = url;
            builder.imageType = 1;
            // qualityType is mapped through ImageQualityUtil.quality. The store icon passes 1 and
            // the promotion icon passes 0.
            builder.quality = ImageQualityUtil.quality(qualityType);
            builder.placeholderResId = defaultImage;
            builder.errorResId = R.drawable.wm_common_poi_list_poi_icon;
            // Of the two assignments, errorImage is the errorResId that remains.
            builder.errorResId = errorImage;
            builder.into(imageView);
        }
    }

    private void bindPoiName(int position, PoiEntity entity) {
        // The name is set as given. A null name shows as empty text in the TextView.
        poiNameView.setText(entity.name);
    }

    /**
     * Each tip shows its view only when it is non-empty. For example, with minPriceTip "$20" and
     * an empty shippingFeeTip, the min price shows while the fee, the original fee and the divider
     * are hidden.
     */
    private void bindPoiMeta(PoiEntity entity, int position) {
        String deliveryTime = entity.deliveryTimeTip;
        String distance = entity.poiDistance;
        if (!TextUtils.isEmpty(deliveryTime)) {
            deliveryTimeView.setVisibility(View.VISIBLE);
            deliveryTimeView.setText(deliveryTime);
        } else {
            deliveryTimeView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(distance)) {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(distance);
        } else {
            distanceView.setVisibility(View.GONE);
        }

        // The delivery icon is set on every bind, whatever the entity holds.
        deliveryIconView.setImageResource(R.drawable.wm_nox_search_ic_meituan_delivery);

        String minPriceTip = entity.minPriceTip;
        String shippingTip = entity.shippingFeeTip;
        if (!TextUtils.isEmpty(minPriceTip)) {
            minPriceView.setVisibility(View.VISIBLE);
            minPriceView.setText(minPriceTip);
        } else {
            minPriceView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(shippingTip)) {
            shippingFeeView.setVisibility(View.VISIBLE);
            shippingFeeView.setText(shippingTip);
            // The struck-through original fee is shown only next to a current fee, never on its
            // own.
            if (!TextUtils.isEmpty(entity.originShippingFeeTip)) {
                originShippingFeeView.setVisibility(View.VISIBLE);
                originShippingFeeView.setText(entity.originShippingFeeTip);
            } else {
                originShippingFeeView.setVisibility(View.GONE);
            }
        } else {
            shippingFeeView.setVisibility(View.GONE);
            originShippingFeeView.setVisibility(View.GONE);
        }

        // The divider sits between the min price and the fee, so it shows only when both are
        // present.
        if (TextUtils.isEmpty(minPriceTip) || TextUtils.isEmpty(shippingTip)) {
            minPriceDividerView.setVisibility(View.GONE);
        } else {
            minPriceDividerView.setVisibility(View.VISIBLE);
        }

    }

    private void showLabels(int position, @NonNull PoiBaseInfo entity) {
        if (PatchProxy.isSupport(new Object[]{position, entity},
                this, changeQuickRedirect, false, "0109d4ca63ea9d76314741944c5af14b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, entity},
                    this, changeQuickRedirect, false, "0109d4ca63ea9d76314741944c5af14b");
            return;
        }
        // Each labelInfoList entry becomes a tag view. Null entries, empty texts and entries whose
        // build throws are skipped, so three entries with one null give two tags.
        List<PoiBaseInfo.LabelInfo> labelList = entity.labelInfoList;
        List<Object> brandTip = new ArrayList<>();


        List<LabelView> labestViews = new ArrayList<>();


        if (labelList != null) {
            // The text size and the 0.5dp border width are computed once and shared by every tag
            // in this bind.
            float size = context.getResources().getDimension(R.dimen.wm_nox_search_item_text_size_tag);
            int width = DisplayUtils.dp2px(context, 0.5f);
            for (PoiBaseInfo.LabelInfo labelInfo : labelList) {
                if (labelInfo == null) {
                    continue;
                }
                try {
                    String text = labelInfo.text;
                    if (TextUtils.isEmpty(text)) {
                        continue;
                    }
                    // Each color gets a resource default: the emphasize text color for text and
                    // border, and transparent for the background.
                    int textColor = ColorUtils.parseColor(labelInfo.textColor, context.getResources().getColor(R.color.wm_common_text_emphasize));
                    int borderColorTmp =
                            ColorUtils.parseColor(labelInfo.borderColor, context.getResources().getColor(R.color.wm_common_text_emphasize));
                    int bgColorTmp =
                            ColorUtils.parseColor(labelInfo.backgroundColor, context.getResources().getColor(R.color.wm_common_transparent));
                    LabelView labestView =
                            getLabelView(text, size, textColor, width, borderColorTmp, bgColorTmp);
                    if (labestView != null) {
                        labestViews.add(labestView);
                    }
                } catch (Exception w) {
                    // do nothing
                }

            }
        }
        // The container is shown whenever labelInfoList is non-empty. It starts collapsed with the
        // views built above in place of the previous ones.
        if (labelList != null && !labelList.isEmpty()) {
            activitiesLayout.setExpand(false);
            activitiesLayout.resetViews(labestViews, true);
            activitiesLayout.setVisibility(View.VISIBLE);
        } else {
            activitiesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获得活动标签View
     *
     * @param text          标签文字
     * @param size          文字大小
     * @param tipTextColor  文字颜色
     * @param borderWidth   描边宽度
     * @param borderColor   描边颜色
     * @param backgroundColor 背景颜色
     * @return 标签View，若{@code text}为空或{@code size}不大于0则返回{@code null}
     */
    private LabelView getLabelView(String text, float size, int tipTextColor, int borderWidth, int borderColor,
                                   int backgroundColor) {
        if (PatchProxy.isSupport(new Object[]{text, size, tipTextColor, borderWidth, borderColor, backgroundColor},
                this, changeQuickRedirect, false, "76f4b92b8c5c309b399ef5f8efc86551", 4611686018427387904L)) {
            return (LabelView) PatchProxy.accessDispatch(new Object[]{text, size, tipTextColor, borderWidth, borderColor, backgroundColor},
                    this, changeQuickRedirect, false, "76f4b92b8c5c309b399ef5f8efc86551");
        }
        if (TextUtils.isEmpty(text) || size <= 0) {
            return null;
        }
        // A negative border width is clamped to 0, which also selects the no-padding branch below.
        if (borderWidth < 0) {
            borderWidth = 0;
        }

        // 优先复用已回收的labelView
        LabelView labestView;
        // Pooled views are taken from the front. Their bounds are zeroed and compound drawables
        // cleared so nothing from the earlier tag carries over.
        if (!recycledLabelViews.isEmpty()) {
            labestView = recycledLabelViews.remove(0);
            labestView.setLeft(0);
            labestView.setRight(0);
            labestView.setTop(0);
            labestView.setBottom(0);
            labestView.setCompoundDrawables(null, null, null, null);
        } else {
            // Inflated with a null parent, so a new view starts unattached.
            labestView = (LabelView) getInflater().inflate(R.layout.wm_nox_search_poi_list_item_tag, null);
        }
        // A view can have only one parent, so any remaining parent is dropped before
        // activitiesLayout adds the view again.
        ViewParent viewParent = labestView.getParent();
        if (viewParent instanceof ViewManager) {
            ((ViewManager) viewParent).removeView(labestView);
        }
        // Recorded so the next recycleLabelViews returns this view to the pool.
        labelViews.add(labestView);

        // Horizontal padding of 4dp is applied only when there is a border to pad against.
        if (borderWidth == 0) {
            labestView.setPadding(0, 0, 0, 0);
        } else {
            int padding = DisplayUtils.dp2px(context, 4f);
            labestView.setPadding(padding, 0, padding, 0);
        }
        labestView.setRadius(DisplayUtils.dp2px(context, 2.0f));
        labestView.setBorderWidth(borderWidth);
        labestView.setText(text);
        labestView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        // 文字
        labestView.setTextColors(tipTextColor, null, null, null);
        labestView.getBorderColors().setColors(borderColor, null, null, null);
        // 底色
        labestView.getSolidColors().setColors(backgroundColor, null, null, null);
        return labestView;
    }

    /*对labelView进行回收利用*/
    private void recycleLabelViews() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, false, "a713ab016cbc80652744b2f4600a36ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, false, "a713ab016cbc80652744b2f4600a36ee");
            return;
        }
        // Null entries are dropped from both lists first, so the detach loop and later reuse never
        // meet a null.
        for (Iterator<LabelView> recycledLabelView = recycledLabelViews.iterator(); recycledLabelView.hasNext(); ) {
            if (recycledLabelView.next() == null) {
                recycledLabelView.remove();
            }
        }

        for (Iterator<LabelView> labestView = labelViews.iterator(); labestView.hasNext(); ) {
            if (labestView.next() == null) {
                labestView.remove();
            }
        }

        // Each view handed out in the last bind is detached from its parent. Then all of them move
        // to the pool and labelViews starts empty. For example, four tags from the last bind plus
        // one unused pooled view leave five pooled views.
        for (LabelView labestView : labelViews) {
            ViewParent viewParent = labestView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(labestView);
            }
        }
        recycledLabelViews.addAll(labelViews);
        labelViews.clear();
    }

    private void showProducts(PoiBaseInfo entity, PoiEntity poiEntity, int position) {
        if (PatchProxy.isSupport(new Object[]{entity, poiEntity, position},
                this, changeQuickRedirect, false, "4141444507a129e3f4c77392645265e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{entity, poiEntity, position},
                    this, changeQuickRedirect, false, "4141444507a129e3f4c77392645265e8");
            return;
        }
        // At most the first three products are shown, each with weight 1 in a weight sum of 3, so
        // each takes an equal third. Nulls and nameless products are skipped but still use up an
        // index, so [A, null, C, D] shows A and C only.
        int productSize = ListUtils.size(entity.productList);
        if (productSize > 0) {
            // Old product views are removed so a reused item does not keep the previous store's
            // products.
            matchedGoodsLayout.removeAllViews();
            matchedGoodsLayout.setVisibility(View.VISIBLE);
            matchedGoodsLayout.setWeightSum(3);

            for (int i = 0; i < productSize && i < 3; i++) {
                SearchProduct product = entity.productList.get(i);
                if (product != null && !TextUtils.isEmpty(product.productName)) {
                    PoiGoodLabelView goodLabelView = (PoiGoodLabelView) LayoutInflater.from(context)
                            .inflate(
                                    R.layout.wm_nox_search_poi_product_label_a, null);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                                    1);
                    goodLabelView.setLayoutParams(layoutParams);
                    goodLabelView.bindGood(product, poiEntity.type, 0.75f);
                    // The click listener comes from clickListener, built from the product, its
                    // index, the entity and the position.
                    goodLabelView.setOnClickListener(
                            clickListener.createPoiItemView(product, i,
                                    entity, position));
                    matchedGoodsLayout.addView(goodLabelView);

                    // Called during binding, not on a click, once for each product view added.
                    clickListener.onPoiItemViewClick(goodLabelView,
                            entity, product, i, position);
                }
            }

        } else {
            matchedGoodsLayout.setVisibility(View.GONE);
        }
    }

    private void initListener(int position, final PoiEntity entity) {
        if (PatchProxy.isSupport(new Object[]{position, entity},
                this, changeQuickRedirect, false, "e5746d7dc457d3e815e58848e2c9be64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, entity},
                    this, changeQuickRedirect, false, "e5746d7dc457d3e815e58848e2c9be64");
            return;
        }
        // A null entity returns early, leaving whatever listener the item view already had.
        if (entity == null) {
            return;
        }

        // The listener captures this bind's position and entity for use at click time.
        itemView.setOnClickListener(new PoiItemClickListener(this, position, entity));
    }

    /**
     * 通知监听器该item已绑定
     *
     * @param position
     * @param entity
     */
    private void updateEntityReport(int position, PoiEntity entity) {
        if (PatchProxy.isSupport(new Object[]{position, entity},
                this, changeQuickRedirect, false, "fbf10e0e57018795b63e3ef56cdeab89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, entity},
                    this, changeQuickRedirect, false, "fbf10e0e57018795b63e3ef56cdeab89");
            return;
        }
        // Called once at the end of every bind. A null clickListener skips the report.
        if (clickListener != null) {
            clickListener.onPoiItemClick(position, entity);
        }
    }

}
