/*
 * Binds one search-result shop entity (PoiEntity) into a list item. The views are looked up once
 * in onItemViewCreated, and bindPoi (reached through onBindItem) then fills them in a fixed order:
 * card style, resolved productShowType, header images, status and personal info, ad icon, rest
 * overlay, info rows, recommend reasons, activity labels, matched goods, click listener, and
 * finally the listener's onPoiItemClick. LabelViews, pre-text tags and goods views are pooled in
 * lists and reused on later binds of the same item. PoiTemplateA$1 to $5 receive this instance and
 * read or change its package-private fields.
 */
package com.sankuai.waimai.business.search.ui.result.poi;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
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
import com.sankuai.waimai.business.search.SearchTracker;
import com.sankuai.waimai.business.search.adapterdelegates.PoiProductAdapter;
import com.sankuai.waimai.business.search.common.data.ProductShowTypeHolder;
import com.sankuai.waimai.business.search.common.view.ExpandableLabelFlowLayout;
import com.sankuai.waimai.business.search.common.view.PoiStateView;
import com.sankuai.waimai.business.search.common.view.RoundedCornerLinearLayout;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.model.HighlightBuffer;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.business.search.ui.result.food.FoodItemBase;
import com.sankuai.waimai.business.search.ui.result.view.PoiGoodLabelView;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.utils.sharedpreference.PlatformSPKeys;
import com.sankuai.waimai.platform.utils.sharedpreference.SharedPrefs;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;
import com.sankuai.waimai.platform.widget.labelview.LabelView;
import com.sankuai.waimai.platform.widget.labelview.PoiTagWithPreTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class PoiTemplateA extends FoodItemBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout personalInfoLayout;
    private ImageView personalIcon;
    private TextView personalInfoText;
    private ViewGroup selfPickupGroup;
    private LinearLayout ratingSalesLayout;
    private ImageView ratingImage;
    private TextView ratingText;
    private TextView monthSalesText;
    private TextView deliveryTimeText;
    private TextView distanceText;
    private TextView minPriceText;
    private View minPriceDivider;
    private TextView shippingFeeText;
    private TextView originShippingFeeText;
    private ImageView deliveryIcon;
    private ExpandableLabelFlowLayout activitiesLayout;
    private PoiStateView poiStateView;
    private LinearLayout matchedGoodsLayout;
    private RecyclerView matchedGoodsRecycler;
    private TextView productRecommendReasonText;
    /**
     * The card style last applied by updateCardStyle. It stays null until the first bind, so the
     * first call always applies one of the two styles.
     */
    private Boolean appliedCardStyle;
    View restFloatView;
    ImageView adIcon;
    /**
     * adIcon's original left, top, right and bottom margins, saved before the first override so
     * they can be restored when a later bind has no top info.
     */
    private int[] adIconBaseMargins;
    TextView poiNameText;
    ImageView insuranceIcon;
    View bottomLayout;
    /**
     * Pixel width of the text column, set by updateCardStyle. It is the limit for the
     * insurance-icon fit check in PoiTemplateA$3, for addRecommendTag and for the product-reason
     * line.
     */
    int contentWidth;
    public View grayLine;
    FlowTextTagsView recommendReasonTags;
    public RoundedCornerLinearLayout contentContainer;
    private ImageView poiImage;
    private ImageView typeIcon;
    private TextView statusText;
    private ImageView promotionIcon;
    /**
     * Holds the LabelViews attached during the current bind. recycleLabelViews moves them into
     * recycledLabelViews, and bindLabels takes them back from there.
     */
    private List<LabelView> usedLabelViews;
    private List<LabelView> recycledLabelViews;
    /**
     * Holds the PoiTagWithPreTextView children gathered from activitiesLayout at the start of
     * bindLabels. They are reused before any new tag is created.
     */
    private List<PoiTagWithPreTextView> recycledPreTextTags;
    /**
     * Set when status text or personal info is shown, and cleared by hidePersonalInfo. bindPoi
     * reads it to choose the ad icon's margins.
     */
    private boolean hasTopInfo;
    private boolean hideStatus;
    /**
     * Pool of goods views taken out of matchedGoodsLayout. Views are reused from the end of the
     * list.
     */
    public ArrayList<View> recycledGoodViews;
    PoiItemListener listener;
    /**
     * Its isSuccess flag picks which card style updateCardStyle applies.
     */
    public SearchShareData shareData;

    /**
     * Adapter entry point; all of the binding happens in bindPoi.
     */
    @Override
    public final void onBindItem(int position, @NonNull PoiEntity data) {
        bindPoi(position, data);
    }

    public PoiTemplateA(@NonNull Context context, @NonNull PoiItemListener poiItemListener, boolean z2) {
        super(context);
        Object[] objArr = {context, poiItemListener, (byte) 0};
        // When PatchProxy reports a redirect for this constructor, construction is dispatched
        // there and none of the fields below are initialised.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3bc36e19fae10f1a7d15b43fb3fcb726", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3bc36e19fae10f1a7d15b43fb3fcb726");
            return;
        }
        this.usedLabelViews = new LinkedList<>();
        this.recycledLabelViews = new LinkedList<>();
        this.recycledPreTextTags = new ArrayList<>();
        this.hasTopInfo = false;
        this.hideStatus = false;
        this.recycledGoodViews = new ArrayList<>();
        this.listener = poiItemListener;
        this.hideStatus = false;
        // Shared search state looked up from this context. It is read again on every bind through
        // updateCardStyle.
        this.shareData = SearchShareData.getInstance(context);
    }

    @Override
    public final void onItemViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec783e8d39a7c97e66f5dfc4892ca913", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec783e8d39a7c97e66f5dfc4892ca913");
            return;
        }
        // Every child view is looked up once here. bindPoi and the helper classes expect these
        // fields to be set before the first bind.
        this.restFloatView = view.findViewById(R.id.view_rest_float);
        this.poiImage = (ImageView) view.findViewById(R.id.imageview_poi_image);
        this.typeIcon = (ImageView) view.findViewById(R.id.imageview_type_icon);
        this.statusText = (TextView) view.findViewById(R.id.textview_shipping_time_info);
        this.adIcon = (ImageView) view.findViewById(R.id.img_search_poi_item_ad_icon);
        this.personalInfoLayout = (LinearLayout) view.findViewById(R.id.layout_personal_info);
        this.personalIcon = (ImageView) view.findViewById(R.id.img_personal_icon);
        this.personalInfoText = (TextView) view.findViewById(R.id.txt_personal_info);
        this.promotionIcon = (ImageView) view.findViewById(R.id.imageview_promotion_icon);
        this.poiNameText = (TextView) view.findViewById(R.id.textview_poi_name);
        this.selfPickupGroup = (ViewGroup) view.findViewById(R.id.view_group_self_pickup);
        this.ratingSalesLayout = (LinearLayout) view.findViewById(R.id.layout_poi_rating_sales);
        this.ratingImage = (ImageView) view.findViewById(R.id.img_rating);
        this.ratingText = (TextView) view.findViewById(R.id.textview_poi_rating_num);
        this.monthSalesText = (TextView) view.findViewById(R.id.textview_month_sales_tip);
        this.deliveryTimeText = (TextView) view.findViewById(R.id.textview_mt_delivery_time_info);
        this.distanceText = (TextView) view.findViewById(R.id.textview_poi_distance);
        this.minPriceText = (TextView) view.findViewById(R.id.textview_min_price);
        this.minPriceDivider = view.findViewById(R.id.textview_divider_min_price);
        this.shippingFeeText = (TextView) view.findViewById(R.id.textview_shipping_fee);
        this.originShippingFeeText = (TextView) view.findViewById(R.id.textview_origin_shipping_fee_tip);
        // Strike-through is set once on the view's paint, so the original shipping fee always
        // renders crossed out on every bind.
        this.originShippingFeeText.getPaint().setStrikeThruText(true);
        this.deliveryIcon = (ImageView) view.findViewById(R.id.imageview_mt_delivery);
        this.poiStateView = (PoiStateView) view.findViewById(R.id.poi_pre_order_view);
        this.activitiesLayout = (ExpandableLabelFlowLayout) view.findViewById(R.id.layout_activities_container);
        this.matchedGoodsLayout = (LinearLayout) view.findViewById(R.id.poi_list_poi_layout_matched_goods);
        this.matchedGoodsRecycler = (RecyclerView) view.findViewById(R.id.poi_list_poi_recycler_matched_goods_b);
        this.insuranceIcon = (ImageView) view.findViewById(R.id.imageview_ontime_insurance);
        this.bottomLayout = view.findViewById(R.id.ll_poiList_adapter_bottom);
        this.grayLine = view.findViewById(R.id.poi_list_common_gray_line);
        this.recommendReasonTags = (FlowTextTagsView) view.findViewById(R.id.poi_recommend_reason_list);
        this.productRecommendReasonText = (TextView) view.findViewById(R.id.product_recommend_reason_list);
        this.contentContainer = (RoundedCornerLinearLayout) view.findViewById(R.id.content_container);
    }

    /** Applies the card margins, padding and corner radius only when the style differs from the last applied one. */
    private void updateCardStyle() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "944f50df6ccec8ddfd504832073b078f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "944f50df6ccec8ddfd504832073b078f");
            return;
        }
        boolean isSuccess = this.shareData.isSuccess();
        if (this.appliedCardStyle == null || this.appliedCardStyle.booleanValue() != isSuccess) {
            if (isSuccess) {
                // In card style the text column is the screen width minus 128dp. For example, a
                // 1080px screen at density 3 gives 1080 - 384 = 696px.
                this.contentWidth = DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dp2px(this.context, 128.0f);
                this.contentContainer.getDelegate().setCornerRadius(DisplayUtils.dp2px(this.context, 6.0f));
                this.contentContainer.setPadding(DisplayUtils.dp2px(this.context, 5.0f), this.contentContainer.getPaddingTop(), DisplayUtils.dp2px(this.context, 8.0f), this.contentContainer.getPaddingBottom());
                // This cast requires contentContainer's parent to supply MarginLayoutParams.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.contentContainer.getLayoutParams();
                marginLayoutParams.rightMargin = DisplayUtils.dp2px(this.context, 12.0f);
                marginLayoutParams.leftMargin = DisplayUtils.dp2px(this.context, 12.0f);
                marginLayoutParams.bottomMargin = DisplayUtils.dp2px(this.context, 8.0f);
            } else {
                // In flat style the width is the screen minus the right-column dimension and 16dp,
                // with no corner radius and no outer margins.
                this.contentWidth = (DisplayUtils.getScreenWidth(this.context) - this.context.getResources().getDimensionPixelSize(R.dimen.wm_nox_search_poi_item_right_width)) - DisplayUtils.dp2px(this.context, 16.0f);
                this.contentContainer.getDelegate().setCornerRadius(DisplayUtils.dp2px(this.context, 0.0f));
                this.contentContainer.setPadding(DisplayUtils.dp2px(this.context, 11.0f), DisplayUtils.dp2px(this.context, 10.0f), DisplayUtils.dp2px(this.context, 16.0f), DisplayUtils.dp2px(this.context, 20.0f));
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.contentContainer.getLayoutParams();
                marginLayoutParams.rightMargin = DisplayUtils.dp2px(this.context, 0.0f);
                marginLayoutParams.leftMargin = DisplayUtils.dp2px(this.context, 0.0f);
                marginLayoutParams.bottomMargin = DisplayUtils.dp2px(this.context, 0.0f);
            }
            // The applied style is recorded so later binds with the same isSuccess skip all of
            // this.
            this.appliedCardStyle = Boolean.valueOf(isSuccess);
        }
    }

    public final void bindPoi(int position, @NonNull PoiEntity poiEntity) {
        Object[] objArr = {Integer.valueOf(position), poiEntity};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1396a12c187cd5dc3aef25425c3bb69f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1396a12c187cd5dc3aef25425c3bb69f");
            return;
        }
        // A null entity hides the whole item and skips all other binding.
        if (poiEntity == null) {
            this.itemView.setVisibility(View.GONE);
            return;
        }
        this.itemView.setVisibility(View.VISIBLE);
        // This runs first because contentWidth, set here, is needed later by the recommend tags
        // and the product reason line.
        updateCardStyle();
        boolean isRecommendResult = poiEntity.isRecommendResult();
        int productShowType = poiEntity.productShowType;
        boolean isTemplateDetail = poiEntity.templateDetail == 4;
        Object[] objArr2 = {Byte.valueOf(isRecommendResult ? (byte) 1 : 0), Integer.valueOf(productShowType), Byte.valueOf(isTemplateDetail ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "ab4f62f680d82b4f8f73d538d4328b09", 4611686018427387904L)) {
            productShowType = ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "ab4f62f680d82b4f8f73d538d4328b09")).intValue();
        } else if (!isRecommendResult && productShowType != 3) {
            if (this.listener != null && this.listener.hasMorePoi()) {
                productShowType = ProductShowTypeHolder.productShowType;
            } else if (this.listener != null && isTemplateDetail) {
                productShowType = ProductShowTypeHolder.productShowType;
            }
        }
        // The resolved type is written back to the entity so the later steps in this bind, and
        // later binds, all see the same type.
        poiEntity.productShowType = productShowType;
        // Detaches the LabelViews from the previous bind into the reuse pool before bindLabels
        // needs them.
        recycleLabelViews();
        Object[] objArr3 = {Integer.valueOf(position), poiEntity};
        // Each sub-step below has its own redirect check, so one step can be dispatched elsewhere
        // while the rest of bindPoi still runs.
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect, false, "fbe21124ceff4b6a1af24c2529c672e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect, false, "fbe21124ceff4b6a1af24c2529c672e0");
        } else {
            // The shop picture loads at quality level 1, with the shop icon as placeholder and the
            // shop error drawable on failure.
            loadImage(this.poiImage, poiEntity.picUrl, 1, R.drawable.wm_common_poi_list_poi_icon, R.drawable.wm_common_poi_error);
            if (!TextUtils.isEmpty(poiEntity.promotionPicUrl)) {
                this.promotionIcon.setVisibility(View.VISIBLE);
                ImageView imageView = this.promotionIcon;
                String promotionPicUrl = poiEntity.promotionPicUrl;
                Object[] objArr4 = {imageView, promotionPicUrl};
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect, false, "ed5f7814580fb9f67b7899939a56f7b0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect, false, "ed5f7814580fb9f67b7899939a56f7b0");
                } else {
                    // The promotion badge uses quality level 0, while the type icon below uses
                    // ImageQualityUtil's default.
                    loadIcon(imageView, promotionPicUrl, ImageQualityUtil.quality(0), 0);
                }
            } else {
                this.promotionIcon.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(poiEntity.poiTypeIcon)) {
                this.typeIcon.setVisibility(View.VISIBLE);
                ImageView imageView = this.typeIcon;
                String poiTypeIcon = poiEntity.poiTypeIcon;
                int quality = ImageQualityUtil.quality();
                Object[] objArr5 = {imageView, poiTypeIcon, Integer.valueOf(quality)};
                if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect, false, "2864dc0d90dddbb8a50c4eb8e9751c8e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect, false, "2864dc0d90dddbb8a50c4eb8e9751c8e");
                } else {
                    loadIcon(imageView, poiTypeIcon, quality, 0);
                }
            } else {
                this.typeIcon.setVisibility(View.GONE);
            }
            String shippingState = poiEntity.getShippingState();
            String shippingDesc = poiEntity.getShippingDesc();
            int reservationStatus = poiEntity.getReservationStatus();
            // reservationStatus 0 and 1 select two different status colors. Any other value, or a
            // missing state or description, hides poiStateView.
            if (!this.hideStatus && !TextUtils.isEmpty(shippingState) && !TextUtils.isEmpty(shippingDesc) && reservationStatus == 0) {
                this.poiStateView.setVisibility(View.VISIBLE);
                this.poiStateView.setState(shippingState, shippingDesc, this.context.getResources().getColor(R.color.wm_nox_search_item_status_reservation));
            } else if (!this.hideStatus && !TextUtils.isEmpty(shippingState) && !TextUtils.isEmpty(shippingDesc) && reservationStatus == 1) {
                this.poiStateView.setVisibility(View.VISIBLE);
                this.poiStateView.setState(shippingState, shippingDesc, this.context.getResources().getColor(R.color.wm_nox_search_item_status_reservation_only));
            } else {
                this.poiStateView.setVisibility(View.GONE);
            }
            // closeTips takes priority over status: when present, it is shown in the close color
            // and the shop is not treated as resting.
            String statusTip = poiEntity.closeTips;
            int statusColor;
            boolean isResting;
            if (!TextUtils.isEmpty(statusTip)) {
                statusColor = R.color.wm_nox_search_item_status_close;
                isResting = false;
            } else {
                statusTip = poiEntity.statusDesc;
                // Only status 2 (busy) and 3 (rest) produce a status line. Any other value clears
                // the tip and sets color 0, so the status text is hidden.
                switch (poiEntity.status) {
                    case 2:
                        statusColor = R.color.wm_nox_search_item_status_busy;
                        isResting = false;
                        break;
                    case 3:
                        statusColor = R.color.wm_nox_search_item_status_rest;
                        isResting = true;
                        break;
                    default:
                        statusTip = "";
                        isResting = false;
                        statusColor = 0;
                        break;
                }
            }
            // Status text and personal info share the top slot. Showing status hides personal
            // info, and personal info is only considered when no status is shown.
            if (!this.hideStatus && !TextUtils.isEmpty(statusTip) && statusColor != 0) {
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setBackgroundColor(this.context.getResources().getColor(statusColor));
                this.statusText.setText(statusTip);
                // hidePersonalInfo resets hasTopInfo, so it is set back to true right after.
                hidePersonalInfo();
                this.hasTopInfo = true;
            } else {
                this.statusText.setVisibility(View.GONE);
                Object[] objArr4 = {poiEntity};
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect, false, "e9290f47ea70c3f3909867fd74113381", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect, false, "e9290f47ea70c3f3909867fd74113381");
                } else if (poiEntity.individualInfoEntity != null && !TextUtils.isEmpty(poiEntity.individualInfoEntity.text)) {
                    this.personalInfoLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(poiEntity.individualInfoEntity.icon)) {
                        this.personalIcon.setVisibility(View.VISIBLE);
                        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                        request.context = this.context;
                        request.url = poiEntity.individualInfoEntity.icon;
                        request.loadMode = 1;
                        request.quality = ImageQualityUtil.iconQuality();
                        request.into(this.personalIcon);
                        this.hasTopInfo = true;
                    } else {
                        this.personalIcon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(poiEntity.individualInfoEntity.text)) {
                        this.personalInfoText.setVisibility(View.VISIBLE);
                        this.personalInfoText.setText(poiEntity.individualInfoEntity.text);
                        this.hasTopInfo = true;
                    } else {
                        this.personalInfoText.setVisibility(View.GONE);
                    }
                } else {
                    hidePersonalInfo();
                }
            }
            if (poiEntity.isShowAdIcon()) {
                // With top info showing, adIcon moves to fixed margins of 2dp left and 17dp
                // bottom. The XML margins are saved on the first override so a later bind without
                // top info can restore them.
                if (this.hasTopInfo) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.adIcon.getLayoutParams();
                    if (this.adIconBaseMargins == null) {
                        this.adIconBaseMargins = new int[]{layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin};
                    }
                    layoutParams.setMargins(DisplayUtils.dp2px(this.context, 2.0f), 0, 0, DisplayUtils.dp2px(this.context, 17.0f));
                    this.adIcon.setLayoutParams(layoutParams);
                } else if (this.adIconBaseMargins != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.adIcon.getLayoutParams();
                    layoutParams.setMargins(this.adIconBaseMargins[0], this.adIconBaseMargins[1], this.adIconBaseMargins[2], this.adIconBaseMargins[3]);
                    this.adIcon.setLayoutParams(layoutParams);
                }
                this.adIcon.setVisibility(View.VISIBLE);
                // The ad icon URL comes from shared preferences, not from the entity, and is empty
                // when unset.
                String adIconUrl = SharedPrefs.getInstance().getString(PlatformSPKeys.key_poi_ad_icon_url, "");
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                request.context = this.context;
                request.url = adIconUrl;
                // The request uses a 10dp width. The bitmap arrives in PoiTemplateA$1, which
                // either sets it or hides adIcon.
                ImageConfig.ImageLoadRequest sizedRequest = request.width(DisplayUtils.dp2px(this.context, 10.0f));
                sizedRequest.quality = ImageQualityUtil.quality(2);
                sizedRequest.into(new PoiTemplateA$1(this));
            } else {
                this.adIcon.setVisibility(View.GONE);
            }
            // The rest overlay needs poiNameText's measured height, so PoiTemplateA$2 is posted to
            // run after layout instead of running now.
            if (!isResting && !this.hideStatus) {
                this.restFloatView.setVisibility(View.GONE);
            } else {
                this.restFloatView.post(new PoiTemplateA$2(this));
            }
        }
        Object[] objArr6 = {Integer.valueOf(position), poiEntity};
        if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect, false, "b931eba5c7211d7d0f4e1fa6082c1f72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect, false, "b931eba5c7211d7d0f4e1fa6082c1f72");
        } else {
            this.poiNameText.setText(poiEntity.name);
            double poiScore = poiEntity.poiScore;
            // poiScore -1 hides the whole rating row, 0 shows an unselected star with no number,
            // and any other score shows a selected star with the score formatted to one decimal
            // place.
            if (!NumberUtils.isEqual(Double.valueOf(poiScore), Double.valueOf(-1.0d)) && !NumberUtils.isEqual(Double.valueOf(poiScore), Double.valueOf(0.0d))) {
                this.ratingSalesLayout.setVisibility(View.VISIBLE);
                this.ratingImage.setVisibility(View.VISIBLE);
                this.ratingImage.setImageResource(R.drawable.wm_common_rating_small_selected);
                this.ratingText.setVisibility(View.VISIBLE);
                this.ratingText.setText(NumberUtils.format(Double.valueOf(poiScore), 1, 1));
            } else if (NumberUtils.isEqual(Double.valueOf(poiScore), Double.valueOf(0.0d))) {
                this.ratingSalesLayout.setVisibility(View.VISIBLE);
                this.ratingImage.setVisibility(View.VISIBLE);
                this.ratingImage.setImageResource(R.drawable.wm_common_rating_small_unselected);
                this.ratingText.setVisibility(View.GONE);
            } else {
                this.ratingSalesLayout.setVisibility(View.GONE);
                this.ratingImage.setVisibility(View.GONE);
                this.ratingText.setVisibility(View.GONE);
            }
            String monthSalesTip = poiEntity.monthSalesTip;
            if (!TextUtils.isEmpty(monthSalesTip)) {
                this.monthSalesText.setVisibility(View.VISIBLE);
                this.monthSalesText.setText(monthSalesTip);
            } else {
                this.monthSalesText.setVisibility(View.GONE);
            }
            // selfPickUpOnly 1 shows the self-pickup group and hides poiStateView if it was
            // visible. It also blanks the delivery time, minimum price and shipping fee below so
            // those views hide. Distance is still shown.
            boolean selfPickUpOnly = poiEntity.selfPickUpOnly == 1;
            if (selfPickUpOnly) {
                this.selfPickupGroup.setVisibility(View.VISIBLE);
                ((TextView) this.selfPickupGroup.findViewById(R.id.self_pickup_desc)).setText(poiEntity.selfPickUpDesc);
                if (this.poiStateView.getVisibility() == View.VISIBLE) {
                    this.poiStateView.setVisibility(View.GONE);
                }
            } else {
                this.selfPickupGroup.setVisibility(View.GONE);
            }
            String deliveryTimeTip = selfPickUpOnly ? "" : poiEntity.deliveryTimeTip;
            String poiDistance = poiEntity.poiDistance;
            if (!TextUtils.isEmpty(deliveryTimeTip)) {
                this.deliveryTimeText.setVisibility(View.VISIBLE);
                this.deliveryTimeText.setText(deliveryTimeTip);
            } else {
                this.deliveryTimeText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(poiDistance)) {
                this.distanceText.setVisibility(View.VISIBLE);
                this.distanceText.setText(poiDistance);
            } else {
                this.distanceText.setVisibility(View.GONE);
            }
            String minPriceTip = selfPickUpOnly ? "" : poiEntity.minPriceTip;
            String shippingFeeTip = selfPickUpOnly ? "" : poiEntity.shippingFeeTip;
            if (!TextUtils.isEmpty(minPriceTip)) {
                this.minPriceText.setVisibility(View.VISIBLE);
                this.minPriceText.setText(minPriceTip);
            } else {
                this.minPriceText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shippingFeeTip)) {
                this.shippingFeeText.setVisibility(View.VISIBLE);
                this.shippingFeeText.setText(shippingFeeTip);
                // The crossed-out original fee only appears next to a current fee.
                if (!TextUtils.isEmpty(poiEntity.originShippingFeeTip)) {
                    this.originShippingFeeText.setVisibility(View.VISIBLE);
                    this.originShippingFeeText.setText(poiEntity.originShippingFeeTip);
                } else {
                    this.originShippingFeeText.setVisibility(View.GONE);
                }
            } else {
                this.shippingFeeText.setVisibility(View.GONE);
                this.originShippingFeeText.setVisibility(View.GONE);
            }
            // The divider only sits between two visible texts. For example, a minimum price with
            // an empty fee hides it.
            if (TextUtils.isEmpty(minPriceTip) || TextUtils.isEmpty(shippingFeeTip)) {
                this.minPriceDivider.setVisibility(View.GONE);
            } else {
                this.minPriceDivider.setVisibility(View.VISIBLE);
            }
            if (selfPickUpOnly) {
                this.deliveryIcon.setVisibility(View.GONE);
                this.insuranceIcon.setVisibility(View.GONE);
            } else {
                Object[] objArr7 = {poiEntity};
                if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect, false, "9f7df77935017bef5c60b48eb803e0fe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect, false, "9f7df77935017bef5c60b48eb803e0fe");
                } else {
                    // deliveryType 1 and 2 each pick a delivery badge, while 0 and any other value
                    // hide the icon.
                    switch (poiEntity.deliveryType) {
                        case 0:
                            this.deliveryIcon.setVisibility(View.GONE);
                            break;
                        case 1:
                            this.deliveryIcon.setVisibility(View.VISIBLE);
                            this.deliveryIcon.setImageResource(R.drawable.wm_nox_search_ic_meituan_delivery);
                            break;
                        case 2:
                            this.deliveryIcon.setVisibility(View.VISIBLE);
                            this.deliveryIcon.setImageResource(R.drawable.wm_nox_search_ic_qcs);
                            break;
                        default:
                            this.deliveryIcon.setVisibility(View.GONE);
                            break;
                    }
                }
                Object[] objArr8 = {poiEntity};
                if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect, false, "695a989997c6013ddf7ae01c333cfc34", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect, false, "695a989997c6013ddf7ae01c333cfc34");
                } else if (poiEntity.insuranceType != 1 && TextUtils.isEmpty(poiEntity.insuranceIcon)) {
                    this.insuranceIcon.setVisibility(View.GONE);
                } else {
                    // Stays hidden until the icon is loaded and known to fit next to the bottom row.
                    this.insuranceIcon.setVisibility(View.GONE);
                    // This 14dp value becomes PoiTemplateA$3's val$iconWidth and is used there as
                    // the target height for its width calculation.
                    int iconHeight = DisplayUtils.dp2px(this.context, 14.0f);
                    ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                    request.context = this.context;
                    request.url = poiEntity.insuranceIcon;
                    ImageConfig.ImageLoadRequest sizedRequest = request.height(iconHeight);
                    sizedRequest.quality = ImageQualityUtil.quality(2);
                    sizedRequest.into(new PoiTemplateA$3(this, iconHeight));
                }
            }
            Object[] objArr9 = {poiEntity, Integer.valueOf(position)};
            if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect, false, "7b606d1c6b412e6ee412715964b8dae2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect, false, "7b606d1c6b412e6ee412715964b8dae2");
            } else {
                // productShowType 2 with products shows the product reason line. Otherwise the
                // shop recommend tags are bound, and only one of the two is made visible here.
                boolean showProductReason = poiEntity.productShowType == 2 && !ListUtils.isEmpty(poiEntity.productList);
                if (!showProductReason) {
                    Object[] objArr10 = {poiEntity};
                    if (PatchProxy.isSupport(objArr10, this, changeQuickRedirect, false, "fdf3cbe2e0ae7465d36c2736b2ccf9a1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr10, this, changeQuickRedirect, false, "fdf3cbe2e0ae7465d36c2736b2ccf9a1");
                    } else {
                        // A null list is swapped for an empty one so addRecommendTag and the
                        // emptiness check always get a list.
                        ArrayList<PoiBaseInfo.RecommendLevel> recommendLevelList = poiEntity.recommendLevelList != null ? poiEntity.recommendLevelList : new ArrayList<PoiBaseInfo.RecommendLevel>();
                        int tagGap = DisplayUtils.dp2px(this.context, 4.0f);
                        // Called before the empty check, so it also runs for an empty list.
                        addRecommendTag(this.recommendReasonTags, this.contentWidth, recommendLevelList, poiEntity, tagGap);
                        if (!ListUtils.isEmpty(recommendLevelList)) {
                            this.recommendReasonTags.setVisibility(View.VISIBLE);
                            // The adapter receives the levels together with the entity's
                            // recommendReasonSS.
                            FoodItemBase.FlowTagsAdapter adapter = new FoodItemBase.FlowTagsAdapter(recommendLevelList, poiEntity.recommendReasonSS);
                            this.recommendReasonTags.setWithEllipsize(true);
                            int verticalPadding = DisplayUtils.dp2px(this.context, 2.0f);
                            int horizontalPadding = DisplayUtils.dp2px(this.context, 4.0f);
                            int leftIconWidth = DisplayUtils.dp2px(this.context, 12.0f);
                            this.recommendReasonTags.setTagLeftIconWidth(leftIconWidth);
                            this.recommendReasonTags.setTagPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                            this.recommendReasonTags.setTextSize(DisplayUtils.dp2px(this.context, 10.0f));
                            this.recommendReasonTags.setAdapter(adapter);
                            this.recommendReasonTags.setVisibility(View.VISIBLE);
                        } else {
                            this.recommendReasonTags.setVisibility(View.GONE);
                        }
                        // A new listener is added on each non-product bind. PoiTemplateA$4 removes
                        // itself on its first pre-draw and records the tags that fitted into
                        // entity.shownRecommendTagList.
                        this.recommendReasonTags.getViewTreeObserver().addOnPreDrawListener(new PoiTemplateA$4(this, poiEntity));
                    }
                } else {
                    this.recommendReasonTags.setVisibility(View.GONE);
                }
                if (showProductReason) {
                    this.productRecommendReasonText.setVisibility(View.VISIBLE);
                    bindProductRecommendReason(poiEntity, position);
                } else {
                    this.productRecommendReasonText.setVisibility(View.GONE);
                }
            }
        }
        // This runs after recycleLabelViews, so the LabelViews from the previous bind are already
        // in the pool.
        bindLabels(position, poiEntity);
        Object[] objArr11 = {Integer.valueOf(position), poiEntity};
        if (PatchProxy.isSupport(objArr11, this, changeQuickRedirect, false, "f32c7b8bdbb8c1ba28e49015c2fea16a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr11, this, changeQuickRedirect, false, "f32c7b8bdbb8c1ba28e49015c2fea16a");
        } else if (poiEntity != null) {
            // Both goods views are hidden first so that only the branch chosen below shows one.
            this.matchedGoodsLayout.setVisibility(View.GONE);
            this.matchedGoodsRecycler.setVisibility(View.GONE);
            // templateDetail 2 uses the horizontal RecyclerView. Otherwise productShowType 1 uses
            // the row of up to three labels in matchedGoodsLayout.
            if (poiEntity.templateDetail == 2) {
                this.matchedGoodsRecycler.setVisibility(View.VISIBLE);
                Object[] objArr12 = {poiEntity, Integer.valueOf(position)};
                if (PatchProxy.isSupport(objArr12, this, changeQuickRedirect, false, "c41a32032cd0fe16347ac488e4b6a799", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr12, this, changeQuickRedirect, false, "c41a32032cd0fe16347ac488e4b6a799");
                } else {
                    // A new layout manager and a new PoiProductAdapter are created on every bind
                    // in this mode.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    this.matchedGoodsRecycler.setLayoutManager(layoutManager);
                    PoiProductAdapter productAdapter = new PoiProductAdapter(this.context, this.listener, poiEntity, position);
                    this.matchedGoodsRecycler.setAdapter(productAdapter);
                }
            } else if (1 == poiEntity.productShowType) {
                this.matchedGoodsLayout.setVisibility(View.VISIBLE);
                // The same entity is passed as both the base info and the entity.
                bindMatchedGoods(poiEntity, poiEntity, position);
            } else {
                this.matchedGoodsLayout.setVisibility(View.GONE);
            }
        }
        Object[] objArr13 = {Integer.valueOf(position), poiEntity};
        if (PatchProxy.isSupport(objArr13, this, changeQuickRedirect, false, "cf655f7ed54bbaf884940d84e6388625", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr13, this, changeQuickRedirect, false, "cf655f7ed54bbaf884940d84e6388625");
        } else {
            int currentShowType = poiEntity.productShowType;
            List<SearchProduct> productList = poiEntity.productList;
            if (currentShowType == 2 && !ListUtils.isEmpty(productList)) {
                // In product mode, tapping the item behaves like tapping the first product,
                // through a listener the host builds. This path uses listener without a null
                // check, so it needs one to be set.
                this.itemView.setOnClickListener(this.listener.createPoiItemView(productList.get(0), 0, poiEntity, position));
            } else {
                this.itemView.setOnClickListener(new PoiTemplateA$5(this, position, poiEntity));
            }
        }
        Object[] objArr14 = {Integer.valueOf(position), poiEntity};
        if (PatchProxy.isSupport(objArr14, this, changeQuickRedirect, false, "531b4aebd00d038e4e97e1c5c3976eb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr14, this, changeQuickRedirect, false, "531b4aebd00d038e4e97e1c5c3976eb3");
        } else if (this.listener != null) {
            // Called once per bind, not on a tap; the tap handler is the one set just above.
            this.listener.onPoiItemClick(position, poiEntity);
        }
        SearchTracker.bindDivider(this.grayLine, poiEntity);
    }

    /**
     * Hides the personal info row and clears hasTopInfo, which bindPoi later reads to place the ad
     * icon.
     */
    private void hidePersonalInfo() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0a000e1cfbb2ac91d1fea772f213904", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0a000e1cfbb2ac91d1fea772f213904");
            return;
        }
        this.personalInfoLayout.setVisibility(View.GONE);
        this.hasTopInfo = false;
    }

    /**
     * Loads an icon at the given quality level, with no placeholder and the shop icon drawable as
     * the error image.
     */
    private void loadIcon(ImageView imageView, String url, int quality, @DrawableRes int placeholderRes) {
        Object[] objArr = {imageView, url, Integer.valueOf(quality), 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "032784881881c5d6f19d0a6308207811", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "032784881881c5d6f19d0a6308207811");
        } else {
            loadImage(imageView, url, quality, 0, R.drawable.wm_common_poi_list_poi_icon);
        }
    }

    /**
     * Loads url into imageView through the platform image loader, and does nothing for a null
     * view.
     */
    private void loadImage(ImageView imageView, String url, int quality, @DrawableRes int placeholderRes, @DrawableRes int errorRes) {
        Object[] objArr = {imageView, url, Integer.valueOf(quality), Integer.valueOf(placeholderRes), Integer.valueOf(errorRes)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c8f3d3a63ce001c4ff31df06d0455e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c8f3d3a63ce001c4ff31df06d0455e7");
        } else if (imageView != null) {
            if (TextUtils.isEmpty(url)) {
                ImageConfig.ImageLoadRequest emptyRequest = ImageLoaderFactory.newRequest();
                emptyRequest.emptyRes = R.drawable.wm_common_poi_list_poi_icon;
                // errorRes overwrites the default assigned just before, so for an empty URL the
                // caller's error drawable is what shows.
                emptyRequest.emptyRes = errorRes;
                emptyRequest.into(imageView);
                return;
            }
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = url;
            request.loadMode = 1;
            // quality is a level that ImageQualityUtil.quality turns into the request value.
            request.quality = ImageQualityUtil.quality(quality);
            request.placeholderRes = placeholderRes;
            request.errorRes = R.drawable.wm_common_poi_list_poi_icon;
            // As in the empty-URL case, the caller's errorRes replaces the shop icon default.
            request.errorRes = errorRes;
            request.into(imageView);
        }
    }

    /**
     * Builds a single line of product names grouped by recommend label, keeping as many whole
     * groups as fit in contentWidth. It then reports each product that made it into the line to
     * the listener.
     */
    private void bindProductRecommendReason(PoiEntity poiEntity, int position) {
        Object[] objArr = {poiEntity, Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fdf6d0d9c084447b6a026bcab112477", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fdf6d0d9c084447b6a026bcab112477");
            return;
        }
        // Text cached from an earlier bind is reused. The width checks and onPoiItemViewClick
        // calls below therefore run only on the first bind of an entity.
        if (poiEntity.productRecmdLabelSB != null) {
            this.productRecommendReasonText.setText(poiEntity.productRecmdLabelSB);
            return;
        }
        // Group the products by their recommend label, in the order the labels first appear.
        HighlightBuffer[] buffers = new HighlightBuffer[poiEntity.productList.size()];
        for (int productIndex = 0; productIndex < poiEntity.productList.size(); productIndex++) {
            SearchProduct searchProduct = poiEntity.productList.get(productIndex);
            String label = searchProduct.productRecommendLabel;
            if (TextUtils.isEmpty(label)) {
                label = "";
            }
            // The slots are scanned in order: the first null slot starts a new group, and the
            // first slot with a matching label gets the product. A null or empty label groups
            // under the empty string. For example, labels A, B, A give slot 0 = A with products 0
            // and 2, and slot 1 = B with product 1.
            for (int slot = 0; slot < buffers.length; slot++) {
                HighlightBuffer highlightBuffer = buffers[slot];
                if (highlightBuffer == null) {
                    HighlightBuffer newBuffer = new HighlightBuffer();
                    buffers[slot] = newBuffer;
                    newBuffer.text = label;
                    // A new group opens with the left quotation mark and then its first product
                    // name.
                    newBuffer.textBuilder.append(this.context.getString(R.string.wm_nox_punctuation_quotation_mark_left)).append(searchProduct.productName);
                    newBuffer.indexes.add(Integer.valueOf(productIndex));
                    break;
                }
                if (!highlightBuffer.text.equals(label)) {
                    continue;
                }
                highlightBuffer.text = label;
                // Later products in the same group are joined with the comma string.
                highlightBuffer.textBuilder.append(this.context.getString(R.string.wm_nox_punctuation_comma));
                highlightBuffer.textBuilder.append(searchProduct.productName);
                highlightBuffer.indexes.add(Integer.valueOf(productIndex));
                break;
            }
        }
        ArrayList<Integer> shownIndexes = new ArrayList<>();
        int maxWidth = this.contentWidth;
        SpannableStringBuilder spannableStringBuilder = null;
        // Groups are joined in slot order, and the first null slot marks the end of the filled
        // groups.
        for (int i = 0; i < buffers.length; i++) {
            HighlightBuffer highlightBuffer = buffers[i];
            if (highlightBuffer == null) {
                break;
            }
            // The closing quote is appended to the buffer's own builder, and the label is kept
            // outside the bold span.
            String text = highlightBuffer.textBuilder.append(this.context.getString(R.string.wm_nox_punctuation_quotation_mark_right)).toString();
            SpannableStringBuilder part = buildBoldText(highlightBuffer.text, text, "");
            // Only the first group can be truncated. If it alone is too wide,
            // buildTruncatedRecommend keeps as many of its names as fit.
            if (i == 0) {
                if (measureTextWidth(part, this.productRecommendReasonText) > maxWidth) {
                    spannableStringBuilder = buildTruncatedRecommend(poiEntity, highlightBuffer, maxWidth, shownIndexes);
                    break;
                }
                shownIndexes.addAll(highlightBuffer.indexes);
                spannableStringBuilder = part;
            } else {
                SpannableStringBuilder combined = new SpannableStringBuilder(spannableStringBuilder);
                combined.append(" ").append(part);
                // Each later group is joined with a space. The first one that makes the line too
                // wide is dropped, along with every group after it.
                if (measureTextWidth(combined, this.productRecommendReasonText) > maxWidth) {
                    break;
                }
                shownIndexes.addAll(highlightBuffer.indexes);
                spannableStringBuilder = combined;
            }
        }
        // The built line is cached on the entity for later binds.
        poiEntity.productRecmdLabelSB = spannableStringBuilder;
        this.productRecommendReasonText.setText(spannableStringBuilder);
        // Every product whose name is in the line is reported with a null view, in the order it
        // appears.
        for (int i = 0; i < shownIndexes.size(); i++) {
            int productIndex = shownIndexes.get(i).intValue();
            SearchProduct searchProduct = poiEntity.productList.get(productIndex);
            this.listener.onPoiItemViewClick(null, poiEntity, searchProduct, productIndex, position);
        }
    }

    /**
     * Adds the group's names one at a time while the label plus the quoted names stays within
     * maxWidth, and records each fitted product in shownIndexes. If even the first name does not
     * fit, buildEllipsizedText shortens it and that product still counts as shown.
     */
    private SpannableStringBuilder buildTruncatedRecommend(PoiBaseInfo poiBaseInfo, HighlightBuffer highlightBuffer, int maxWidth, ArrayList<Integer> shownIndexes) {
        Object[] objArr = {poiBaseInfo, highlightBuffer, Integer.valueOf(maxWidth), shownIndexes};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b77ebaba1e8736372a339fffaf64784d", 4611686018427387904L)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b77ebaba1e8736372a339fffaf64784d");
        }
        String label = highlightBuffer.text;
        SpannableStringBuilder spannableStringBuilder = null;
        ArrayList<Integer> indexes = highlightBuffer.indexes;
        StringBuilder names = new StringBuilder(this.context.getString(R.string.wm_nox_punctuation_quotation_mark_left));
        for (int i = 0; i < indexes.size(); i++) {
            int productIndex = indexes.get(i).intValue();
            names.append(poiBaseInfo.productList.get(productIndex).productName);
            // The candidate always carries the closing quote, so the measured width matches what
            // would be displayed.
            SpannableStringBuilder candidate = buildBoldText(label, names.toString() + this.context.getString(R.string.wm_nox_punctuation_quotation_mark_right), "");
            if (measureTextWidth(candidate, this.productRecommendReasonText) <= maxWidth) {
                // The comma is appended only after a name fits, ready for the next name.
                names.append(this.context.getString(R.string.wm_nox_punctuation_comma));
                shownIndexes.add(Integer.valueOf(productIndex));
                spannableStringBuilder = candidate;
                continue;
            }
            if (i == 0) {
                spannableStringBuilder = buildEllipsizedText(names.toString(), label, "", this.productRecommendReasonText, maxWidth);
                shownIndexes.add(Integer.valueOf(productIndex));
            }
            // Stops at the first name that does not fit, so later names in the group are never
            // tried.
            break;
        }
        return spannableStringBuilder;
    }

    /**
     * Rebuilds activitiesLayout from labelInfoList. Labels with preText become
     * PoiTagWithPreTextView and the rest become LabelView, each taken from its pool when possible.
     */
    private void bindLabels(int position, @NonNull PoiBaseInfo poiBaseInfo) {
        Object[] objArr = {Integer.valueOf(position), poiBaseInfo};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3af542346b0ee32e156566401f1d0810", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3af542346b0ee32e156566401f1d0810");
            return;
        }
        List<PoiBaseInfo.LabelInfo> list = poiBaseInfo.labelInfoList;
        List<View> views = new ArrayList<>();
        // Pre-text tags are collected before removeAllViews so they can be reused below.
        for (int i = 0; i < this.activitiesLayout.getChildCount(); i++) {
            View childAt = this.activitiesLayout.getChildAt(i);
            if (childAt instanceof PoiTagWithPreTextView) {
                this.recycledPreTextTags.add((PoiTagWithPreTextView) childAt);
            }
        }
        this.activitiesLayout.removeAllViews();
        if (list != null) {
            float dimension = this.context.getResources().getDimension(R.dimen.wm_nox_search_item_text_size_tag);
            int borderWidth = DisplayUtils.dp2px(this.context, 0.5f);
            int defaultColor = this.context.getResources().getColor(R.color.wm_common_text_emphasize);
            int transparentColor = this.context.getResources().getColor(R.color.wm_common_transparent);
            for (PoiBaseInfo.LabelInfo labelInfo : list) {
                // Null labels and labels with empty content are skipped.
                if (labelInfo == null) {
                    continue;
                }
                try {
                    String content = labelInfo.content;
                    String preText = labelInfo.preText;
                    if (TextUtils.isEmpty(content)) {
                        continue;
                    }
                    // Colors fall back when they fail to parse: text, border and pre-text colors
                    // use the emphasize color, and both backgrounds use transparent.
                    int contentColor = ColorUtils.parseColor(labelInfo.contentColor, defaultColor);
                    int borderColor = ColorUtils.parseColor(labelInfo.borderColor, defaultColor);
                    int backgroundColor = ColorUtils.parseColor(labelInfo.backgroundColor, transparentColor);
                    int preTextColor = ColorUtils.parseColor(labelInfo.preTextColor, defaultColor);
                    int preTextBackgroundColor = ColorUtils.parseColor(labelInfo.preTextBackgroundColor, transparentColor);
                    View view;
                    if (!TextUtils.isEmpty(preText)) {
                        Object[] tagArgs = {content, preText, Float.valueOf(dimension), Integer.valueOf(contentColor), Integer.valueOf(preTextColor), Integer.valueOf(borderWidth), Integer.valueOf(borderColor), Integer.valueOf(backgroundColor), Integer.valueOf(preTextBackgroundColor)};
                        if (PatchProxy.isSupport(tagArgs, this, changeQuickRedirect, false, "84b81f3951d29d0fcd2343fa8485ba93", 4611686018427387904L)) {
                            view = (View) PatchProxy.accessDispatch(tagArgs, this, changeQuickRedirect, false, "84b81f3951d29d0fcd2343fa8485ba93");
                        } else if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(preText) && !(dimension <= 0.0f)) {
                            // A negative border width is clamped to 0.
                            int width = borderWidth < 0 ? 0 : borderWidth;
                            PoiTagWithPreTextView tagView;
                            if (this.recycledPreTextTags.isEmpty()) {
                                tagView = new PoiTagWithPreTextView(this.context);
                                // New pre-text tags get a wrap-content width and a fixed 15dp
                                // height.
                                tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(this.context, 15.0f)));
                            } else {
                                // Pooled pre-text tags are taken from the front of the list.
                                tagView = this.recycledPreTextTags.remove(0);
                            }
                            view = tagView;
                            tagView.content(content).preText(preText).contentColor(contentColor).preTextColor(preTextColor)
                                    .background(backgroundColor, borderColor, width, DisplayUtils.dp2px(this.context, 2.0f))
                                    .textSize(dimension).preTextBackground(preTextBackgroundColor);
                        } else {
                            view = null;
                        }
                    } else {
                        Object[] labelArgs = {content, Float.valueOf(dimension), Integer.valueOf(contentColor), Integer.valueOf(borderWidth), Integer.valueOf(borderColor), Integer.valueOf(backgroundColor)};
                        if (PatchProxy.isSupport(labelArgs, this, changeQuickRedirect, false, "2c77cdb77b24d3d0f4f23304c3ede7f1", 4611686018427387904L)) {
                            view = (LabelView) PatchProxy.accessDispatch(labelArgs, this, changeQuickRedirect, false, "2c77cdb77b24d3d0f4f23304c3ede7f1");
                        } else if (!TextUtils.isEmpty(content) && !(dimension <= 0.0f)) {
                            int width = borderWidth < 0 ? 0 : borderWidth;
                            LabelView labelView;
                            if (!this.recycledLabelViews.isEmpty()) {
                                // Pooled LabelViews come from the end, and their bounds and
                                // compound drawables are reset because they still hold state from
                                // their last label.
                                labelView = this.recycledLabelViews.remove(this.recycledLabelViews.size() - 1);
                                labelView.setLeft(0);
                                labelView.setRight(0);
                                labelView.setTop(0);
                                labelView.setBottom(0);
                                labelView.setCompoundDrawables(null, null, null, null);
                            } else {
                                labelView = (LabelView) getInflater().inflate(R.layout.wm_nox_search_poi_list_item_tag, null);
                            }
                            view = labelView;
                            // A pooled or inflated view may still have a parent, so it is detached
                            // before the layout adds it.
                            ViewParent parent = labelView.getParent();
                            if (parent instanceof ViewManager) {
                                ((ViewManager) parent).removeView(view);
                            }
                            // The view is tracked so the next bind's recycleLabelViews can return
                            // it to the pool.
                            this.usedLabelViews.add(labelView);
                            // With no border the label gets no padding; otherwise it gets 4dp on
                            // each side.
                            if (width == 0) {
                                labelView.setPadding(0, 0, 0, 0);
                            } else {
                                int horizontalPadding = DisplayUtils.dp2px(this.context, 4.0f);
                                labelView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                            }
                            labelView.setVisibility(View.VISIBLE);
                            labelView.setMaxLines(Integer.MAX_VALUE);
                            labelView.setRadius(DisplayUtils.dp2px(this.context, 2.0f));
                            labelView.setEllipsize(null);
                            labelView.setBorderWidth(width);
                            labelView.setText(content);
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
                            labelView.setTextColors(contentColor, null, null, null);
                            labelView.getBorderColors().setColors(borderColor, null, null, null);
                            labelView.getSolidColors().setColors(backgroundColor, null, null, null);
                        } else {
                            view = null;
                        }
                    }
                    if (view != null) {
                        views.add(view);
                    }
                } catch (Exception e) {
                    // a label that fails to build is left out
                }
            }
        }
        // The layout is shown whenever the list is non-empty, even if every label was skipped. It
        // is collapsed again on each bind.
        if (list != null && !list.isEmpty()) {
            this.activitiesLayout.setExpand(false);
            this.activitiesLayout.resetViews(views, true);
            this.activitiesLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.activitiesLayout.setVisibility(View.GONE);
    }

    /**
     * Detaches every LabelView used in the last bind from its parent and moves it into the reuse
     * pool, leaving usedLabelViews empty.
     */
    private void recycleLabelViews() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88a5908a5bb0800b0560232ba63a1404", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88a5908a5bb0800b0560232ba63a1404");
            return;
        }
        for (LabelView labelView : this.usedLabelViews) {
            ViewParent parent = labelView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(labelView);
            }
        }
        this.recycledLabelViews.addAll(this.usedLabelViews);
        this.usedLabelViews.clear();
    }

    /**
     * Shows up to three products from productList as equal-width label views, reusing pooled
     * views, and wires each one's click listener.
     */
    private void bindMatchedGoods(PoiBaseInfo poiBaseInfo, PoiEntity poiEntity, int position) {
        Object[] objArr = {poiBaseInfo, poiEntity, Integer.valueOf(position)};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e693d60f626cdf5d718d5f2a81c4d409", 4611686018427387904L)) {
            // An empty or null product list hides the row and leaves the existing children in
            // place.
            if (ListUtils.isEmpty(poiBaseInfo.productList)) {
                this.matchedGoodsLayout.setVisibility(View.GONE);
                return;
            }
            // The current children are pooled before they are removed, so the loop below can reuse
            // them.
            int childCount = this.matchedGoodsLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                this.recycledGoodViews.add(this.matchedGoodsLayout.getChildAt(i));
            }
            this.matchedGoodsLayout.removeAllViews();
            // A weight sum of 3 with weight 1 per view keeps each view a third wide, even when
            // fewer than three are shown.
            this.matchedGoodsLayout.setWeightSum(3.0f);
            int min = Math.min(poiBaseInfo.productList.size(), 3);
            for (int i = 0; i < min; i++) {
                final SearchProduct searchProduct = poiBaseInfo.productList.get(i);
                // Null products and products with empty names are skipped without taking a slot.
                // Fewer than three may show, and i still indexes productList.
                if (searchProduct != null && !TextUtils.isEmpty(searchProduct.productName)) {
                    View view = null;
                    if (!this.recycledGoodViews.isEmpty()) {
                        view = this.recycledGoodViews.remove(this.recycledGoodViews.size() - 1);
                    }
                    if (view == null) {
                        view = LayoutInflater.from(this.context).inflate(R.layout.wm_nox_search_poi_product_label_a, (ViewGroup) null);
                        // Only newly inflated views get layout params; pooled views keep the
                        // params they already had.
                        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    }
                    if (view instanceof PoiGoodLabelView) {
                        ((PoiGoodLabelView) view).bindGood(searchProduct, poiEntity.type, 1.0f);
                    }
                    view.setOnClickListener(this.listener.createPoiItemView(searchProduct, i, poiBaseInfo, position));
                    this.matchedGoodsLayout.addView(view);
                    // Reported for each shown product at bind time, with its view and its index in
                    // productList.
                    this.listener.onPoiItemViewClick(view, poiBaseInfo, searchProduct, i, position);
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e693d60f626cdf5d718d5f2a81c4d409");
        }
    }

    /**
     * Returns prefix, then boldText in bold, then suffix. StyleSpan(1) is Typeface.BOLD and flag
     * 17 is SPAN_INCLUSIVE_EXCLUSIVE.
     */
    private SpannableStringBuilder buildBoldText(String prefix, String boldText, String suffix) {
        Object[] objArr = {prefix, boldText, suffix};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f2061da745b56a48279456c0c7e7aef", 4611686018427387904L)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f2061da745b56a48279456c0c7e7aef");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(prefix);
        SpannableString spannableString = new SpannableString(boldText);
        spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 17);
        spannableStringBuilder.append((CharSequence) spannableString);
        spannableStringBuilder.append(suffix);
        return spannableStringBuilder;
    }

    /**
     * Measures by putting the text on the given TextView and measuring it, which overwrites that
     * view's text. A null text or view gives 0.
     */
    private int measureTextWidth(CharSequence charSequence, TextView textView) {
        Object[] objArr = {charSequence, textView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82b04f6a135a32785456186b177a1b01", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82b04f6a135a32785456186b177a1b01")).intValue();
        } else if (charSequence == null || textView == null) {
            return 0;
        } else {
            textView.setText(charSequence);
            // 1073741823 is the largest size a MeasureSpec can hold, so AT_MOST leaves the width
            // effectively unbounded. The height is fixed at 20sp.
            textView.measure(View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(DisplayUtils.sp2px(this.context, 20.0f), View.MeasureSpec.EXACTLY));
            return textView.getMeasuredWidth();
        }
    }

    /** Shortens the names until the text fits, never cutting right after an ideographic comma. */
    private SpannableStringBuilder buildEllipsizedText(String names, String prefix, String suffix, TextView textView, int maxWidth) {
        Object[] objArr = {names, prefix, suffix, textView, Integer.valueOf(maxWidth)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1612f9df0966fc371bb7541f8acdebce", 4611686018427387904L)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1612f9df0966fc371bb7541f8acdebce");
        }
        SpannableStringBuilder spannableStringBuilder = null;
        int length = names.length();
        // Drops one character from the end per pass and retries with the ellipsis string added.
        // For example, 10 characters try lengths 10, 9, 8 and so on. If no length fits, the last
        // candidate built is returned.
        while (true) {
            int end = length;
            if (end <= 0) {
                return spannableStringBuilder;
            }
            if (names.charAt(end - 1) != 12289) {
                spannableStringBuilder = buildBoldText(prefix, names.substring(0, end) + this.context.getString(R.string.wm_nox_punctuation_quotation_ellipsis_quotation_mark), suffix);
                if (measureTextWidth(spannableStringBuilder, textView) <= maxWidth) {
                    return spannableStringBuilder;
                }
            }
            length = end - 1;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_nox_search_result_poi_list_item_poi_template_a;
    }
}
