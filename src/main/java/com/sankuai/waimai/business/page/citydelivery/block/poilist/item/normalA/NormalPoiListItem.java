/*
 * Renders one shop row in a recycler list from a CityDeliveryPoi. shouldShow claims the items with
 * template type 0. onViewCreated caches the row's child views and sizes two inline icons.
 * bindPoiItem fills those views on every bind, in fixed stages: ordered-count badge; pictures,
 * status label and ad icon; name, location, fee and time line; label tags; and the score and
 * recommendation row. Each stage sits behind its own Robust patch check, so a patch can replace
 * one stage while most others still run. Rows are reused, so each stage sets visibility in both
 * branches to clear what an earlier shop left behind.
 */
package com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.model.CityDeliveryPoi;
import com.sankuai.waimai.business.page.common.list.PoiItemHolder;
import com.sankuai.waimai.business.page.common.list.PoiListTagFactory;
import com.sankuai.waimai.business.page.common.list.PoiTagView;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemViewModel;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds this layout's shop-specific views to NormalPoiItemBase, which supplies the context, the
 * typed presenter and the base binding that every override here calls first.
 */
public final class NormalPoiListItem extends NormalPoiItemBase {
    // Robust hot-patch hook checked at the start of each patchable method
    public static ChangeQuickRedirect changeQuickRedirect;
    private View listItemView;
    private View restFloatView;
    private ImageView poiImage;
    private ImageView typeIcon;
    private TextView statusText;
    private ImageView adIcon;
    private TextView orderNumText;
    private ImageView promotionIcon;
    private TextView poiName;
    private TextView thirdCategory;
    private TextView tradeArea;
    private TextView shippingPrice;
    private TextView shippingOriginPrice;
    private View minPriceDivider;
    private TextView deliveryTime;
    private HorizontalFlowLayout activityFlowLayout;
    private View scoreRecommendLayout;
    private TextView scoreText;
    private View scoreLayout;
    private View scoreRecommendDivider;
    private ImageView recommendIcon;
    private TextView recommendInfo;
    private View recommendLayout;
    private ImageView recommendPic;
    /**
     * Both drawables are loaded once per created view and given explicit bounds in onViewCreated.
     * setCompoundDrawables draws a drawable at its own bounds, not at its intrinsic size.
     */
    private Drawable categoryDrawable;
    private Drawable locationDrawable;
    /**
     * Supplies the label tags. bindPoiItem reads its normalTagFactory without a null check, both
     * to return the previous bind's tags and to obtain new ones, so it must be set before the
     * first bind.
     */
    @NonNull
    PoiListTagFactory tagFactory;
    /**
     * Holds the tags handed out during the last bind so the next bind can give them back. It can
     * hold null entries when no tag was produced for a label.
     */
    private List<TextView> tagViews;

    /**
     * Claims only view models whose data reports template type 0; other templates are left to
     * other row types. The cast assumes the view model is a PoiItemViewModel.
     */
    @Override
    public boolean shouldShow(RecyclerItemViewModel itemViewModel) {
        Object[] objArr = new Object[]{itemViewModel};
        ChangeQuickRedirect changeQuickRedirect = NormalPoiListItem.changeQuickRedirect;
        // Each PatchProxy.isSupport check asks whether a hot patch covers this method or stage. If
        // it does, accessDispatch runs the patch and the local code after it is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "993bce8f3845c8d5cf492d94136b8b4a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "993bce8f3845c8d5cf492d94136b8b4a")).booleanValue();
        }
        return ((PoiItemViewModel) itemViewModel).getData().getTemplateType() == 0;
    }

    /**
     * tagViews is created here so that the first bindPoiItem can recycle and clear it like any
     * later bind.
     */
    public NormalPoiListItem(Context context, LogicPresenter presenter) {
        super(context, presenter);
        Object[] objArr = new Object[]{context, presenter};
        ChangeQuickRedirect changeQuickRedirect = NormalPoiListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b09560f38c5abb634a7f1f5166bf1160", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b09560f38c5abb634a7f1f5166bf1160");
            return;
        }
        this.tagViews = new ArrayList<>();
    }

    /**
     * Receives the layout inflated from getLayoutId and lets the base class bind its own views
     * first. It then caches every child view that bindPoiItem touches, so it must run before any
     * bind.
     */
    @Override
    public void onViewCreated(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = NormalPoiListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e717bf002c5cff92c2ea68efce17ed93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e717bf002c5cff92c2ea68efce17ed93");
            return;
        }
        super.onViewCreated(view);
        this.listItemView = view.findViewById(R.id.list_item_view);
        this.restFloatView = view.findViewById(R.id.view_rest_float);
        this.recommendPic = (ImageView) view.findViewById(R.id.imageview_recommend_pic);
        this.scoreRecommendLayout = view.findViewById(R.id.layout_score_recommend);
        this.scoreText = (TextView) view.findViewById(R.id.txt_score);
        this.scoreLayout = view.findViewById(R.id.layout_score);
        this.scoreRecommendDivider = view.findViewById(R.id.score_recommend_divider);
        this.recommendIcon = (ImageView) view.findViewById(R.id.imageview_recommend_icon);
        this.recommendInfo = (TextView) view.findViewById(R.id.txt_recommend_info);
        this.recommendLayout = view.findViewById(R.id.layout_recommend);
        this.orderNumText = (TextView) view.findViewById(R.id.textview_order_num);
        this.poiImage = (ImageView) view.findViewById(R.id.imageview_poi_image);
        this.typeIcon = (ImageView) view.findViewById(R.id.imageview_type_icon);
        this.statusText = (TextView) view.findViewById(R.id.txt_poiList_adapter_status);
        this.adIcon = (ImageView) view.findViewById(R.id.img_poi_item_ad_icon);
        this.promotionIcon = (ImageView) view.findViewById(R.id.imageview_promotion_icon);
        this.poiName = (TextView) view.findViewById(R.id.textview_poi_name);
        this.thirdCategory = (TextView) view.findViewById(R.id.textview_third_category);
        this.categoryDrawable = getContext().getResources().getDrawable(R.drawable.wm_page_list_poi_list_item_ic_category);
        // The category icon is 12dp square. A drawable fresh from resources has empty bounds, so
        // without this call setCompoundDrawables would show nothing beside the category text.
        this.categoryDrawable.setBounds(0, 0, DisplayUtils.dp2px(this.context, 12.0f), DisplayUtils.dp2px(this.context, 12.0f));
        this.locationDrawable = getContext().getResources().getDrawable(R.drawable.wm_page_list_poi_list_item_ic_location);
        // The location pin is 9dp wide and 11dp tall. Both the trade-area and the distance
        // branches of bindPoiItem reuse it.
        this.locationDrawable.setBounds(0, 0, DisplayUtils.dp2px(this.context, 9.0f), DisplayUtils.dp2px(this.context, 11.0f));
        this.tradeArea = (TextView) view.findViewById(R.id.textview_trade_area);
        this.shippingPrice = (TextView) view.findViewById(R.id.textview_shipping_price);
        this.shippingOriginPrice = (TextView) view.findViewById(R.id.textview_shipping_origin_price);
        this.minPriceDivider = view.findViewById(R.id.textview_divider_min_price);
        this.deliveryTime = (TextView) view.findViewById(R.id.textview_mt_delivery_time_info);
        this.activityFlowLayout = (HorizontalFlowLayout) view.findViewById(R.id.flowlayout_activity_list);
    }

    /**
     * Refreshes the whole row for position i. Each stage repeats the patch check with its own key.
     * A patched stage is skipped and the following stages still run. Only the last check returns
     * from the method. hasRecommend starts at 1 and is cleared only when no recommendation is
     * found.
     */
    @Override
    public void bindPoiItem(int i, PoiItemViewModel poiItemViewModel) {
        Object[] objArr = new Object[]{Integer.valueOf(i), poiItemViewModel};
        int hasRecommend = 1;
        ChangeQuickRedirect changeQuickRedirect = NormalPoiListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "825f0f7b2298b912923223fc2d001c07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "825f0f7b2298b912923223fc2d001c07");
            return;
        }
        // The base binding runs first. The data is then cast to CityDeliveryPoi, because every
        // later stage reads fields that exist only on that type.
        super.bindPoiItem(i, poiItemViewModel);
        CityDeliveryPoi cityDeliveryPoi = (CityDeliveryPoi) poiItemViewModel.getData();
        Object[] objArr2 = new Object[]{Integer.valueOf(i), cityDeliveryPoi};
        ChangeQuickRedirect changeQuickRedirect2 = NormalPoiListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7ca211da04fa2e40bc15e791e586a51e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7ca211da04fa2e40bc15e791e586a51e");
        } else {
            // Without a presenter the count is 0, which hides the badge. Examples: a count of 5
            // shows "5", 150 shows "99+", and 0 or any negative count hides the badge.
            int orderedCount = getTypedPresenter() != null ? ((NormalPoiItem) getTypedPresenter()).getOrderedCount(cityDeliveryPoi) : 0;
            String countText = String.valueOf(orderedCount);
            if (orderedCount > 99) {
                countText = "99+";
            }
            if (orderedCount > 0) {
                this.orderNumText.setText(countText);
                this.orderNumText.setVisibility(View.VISIBLE);
            } else {
                this.orderNumText.setVisibility(View.GONE);
            }
        }
        Object[] objArr3 = new Object[]{Integer.valueOf(i), cityDeliveryPoi};
        ChangeQuickRedirect changeQuickRedirect3 = NormalPoiListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "4fe5770405ae9366e337fdcddf659805", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "4fe5770405ae9366e337fdcddf659805");
        } else {
            // Shop picture: a null image view is skipped. An empty URL only sets the size-based
            // fallback as the default image. Otherwise the URL loads with the list icon as the
            // loading image and the fallback as the error image.
            ImageView imageView = this.poiImage;
            String picture = cityDeliveryPoi.getPicture();
            Object[] objArr4 = new Object[]{imageView, picture, Integer.valueOf(1), Integer.valueOf(R.drawable.wm_common_poi_list_poi_icon)};
            ChangeQuickRedirect changeQuickRedirect4 = NormalPoiListItem.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "cb867e2f1715865d477d1176877ca781", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "cb867e2f1715865d477d1176877ca781");
            } else if (imageView != null) {
                // Square image views fall back to the goods placeholder, others to the shop one
                int fallbackRes = imageView.getWidth() == imageView.getHeight() ? R.drawable.wm_common_good_img_default : R.drawable.wm_common_poi_error;
                if (TextUtils.isEmpty(picture)) {
                    ImageConfig.Builder builder = ImageLoaderFactory.create();
                    builder.defaultRes = fallbackRes;
                    builder.into(imageView);
                } else {
                    ImageConfig.Builder builder = ImageLoaderFactory.create();
                    builder.url = picture;
                    builder.type = 1;
                    builder.quality = ImageQualityUtil.getQuality(1);
                    builder.loadingRes = R.drawable.wm_common_poi_list_poi_icon;
                    builder.errorRes = fallbackRes;
                    builder.into(imageView);
                }
            }
            // The promotion and type icons are hidden when their URL is empty, and otherwise made
            // visible before the load starts. Setting visibility in both branches clears an icon
            // left by a previous shop on a reused row.
            String promotionPicUrl = cityDeliveryPoi.getPromotionPicUrl();
            if (TextUtils.isEmpty(promotionPicUrl)) {
                this.promotionIcon.setVisibility(View.GONE);
            } else {
                this.promotionIcon.setVisibility(View.VISIBLE);
                ImageConfig.Builder builder = ImageLoaderFactory.create();
                builder.type = 1;
                builder.quality = ImageQualityUtil.getQuality(2);
                builder.url = promotionPicUrl;
                builder.into(this.promotionIcon);
            }
            String typeIconUrl = cityDeliveryPoi.getTypeIconUrl();
            if (TextUtils.isEmpty(typeIconUrl)) {
                this.typeIcon.setVisibility(View.GONE);
            } else {
                this.typeIcon.setVisibility(View.VISIBLE);
                ImageConfig.Builder builder = ImageLoaderFactory.create();
                builder.type = 1;
                builder.quality = ImageQualityUtil.getQuality(2);
                builder.url = typeIconUrl;
                builder.into(this.typeIcon);
            }
            Object[] objArr5 = new Object[]{Integer.valueOf(i), cityDeliveryPoi};
            ChangeQuickRedirect changeQuickRedirect5 = NormalPoiListItem.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "d6d645b7dd8192fded3a1b3a3b55f457", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "d6d645b7dd8192fded3a1b3a3b55f457");
            } else {
                // Decides the status label text, its background colour and whether the rest
                // overlay covers the row. The label shows only when both a text and a colour were
                // chosen. The two reservation-status branches choose no colour, so they always
                // leave the label hidden.
                String shippingState = cityDeliveryPoi.getShippingState();
                String shippingDesc = cityDeliveryPoi.getShippingDesc();
                int reservationStatus = cityDeliveryPoi.getReservationStatus();
                int backgroundColorRes;
                boolean showRestFloat;
                if (!TextUtils.isEmpty(shippingState) && !TextUtils.isEmpty(shippingDesc) && reservationStatus == 0) {
                    shippingState = shippingState + " " + shippingDesc;
                    backgroundColorRes = 0;
                    showRestFloat = false;
                } else if (TextUtils.isEmpty(shippingState) || TextUtils.isEmpty(shippingDesc) || reservationStatus != 1) {
                    shippingState = cityDeliveryPoi.getCloseTips();
                    if (!TextUtils.isEmpty(shippingState)) {
                        backgroundColorRes = R.color.wm_page_list_poi_list_item_poi_status_background_color_close;
                        showRestFloat = false;
                    } else {
                        // Example: with no close tips, state 3 and status text "Resting", the row
                        // shows a visible "Resting" label on the rest background, and
                        // restFloatView becomes visible.
                        shippingState = cityDeliveryPoi.getStatusDesc();
                        switch (cityDeliveryPoi.getState()) {
                            case 2:
                                backgroundColorRes = R.color.wm_page_list_poi_list_item_poi_status_background_color_busy;
                                showRestFloat = false;
                                break;
                            case 3:
                                backgroundColorRes = R.color.wm_page_list_poi_list_item_poi_status_background_color_rest;
                                showRestFloat = true;
                                break;
                            default:
                                shippingState = "";
                                backgroundColorRes = 0;
                                showRestFloat = false;
                                break;
                        }
                    }
                } else {
                    backgroundColorRes = 0;
                    showRestFloat = false;
                }
                boolean statusShown;
                if (!(TextUtils.isEmpty(shippingState) || backgroundColorRes == 0)) {
                    this.statusText.setVisibility(View.VISIBLE);
                    this.statusText.setBackgroundColor(this.context.getResources().getColor(backgroundColorRes));
                    this.statusText.setText(shippingState);
                    statusShown = true;
                } else {
                    this.statusText.setVisibility(View.GONE);
                    statusShown = false;
                }
                // The ad icon is updated only when a presenter exists, because the presenter
                // supplies its text for this position. loadAdIcon also receives statusShown,
                // computed just above, so this call must stay after the label decision.
                if (getTypedPresenter() != null) {
                    String poiText = ((NormalPoiItem) getTypedPresenter()).getPoiText(i, cityDeliveryPoi);
                    PoiItemHolder.loadAdIcon(cityDeliveryPoi, this.adIcon, this.context, poiText, statusShown);
                }
                // Only state 3 in the close-tips branch turns the overlay on; every other path
                // hides it again.
                if (showRestFloat) {
                    this.restFloatView.setVisibility(View.VISIBLE);
                } else {
                    this.restFloatView.setVisibility(View.GONE);
                }
            }
        }
        Object[] objArr6 = new Object[]{Integer.valueOf(i), cityDeliveryPoi};
        ChangeQuickRedirect changeQuickRedirect6 = NormalPoiListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect6, false, "3122b1786571f897ad15901d849b6d82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect6, false, "3122b1786571f897ad15901d849b6d82");
        } else {
            this.poiName.setText(cityDeliveryPoi.getName());
            String thirdCategory = cityDeliveryPoi.getThirdCategory();
            // An empty category also clears the compound icon, so a reused row does not keep the
            // previous shop's icon next to hidden text.
            if (TextUtils.isEmpty(thirdCategory)) {
                this.thirdCategory.setCompoundDrawables(null, null, null, null);
                this.thirdCategory.setVisibility(View.GONE);
            } else {
                this.thirdCategory.setCompoundDrawables(this.categoryDrawable, null, null, null);
                this.thirdCategory.setVisibility(View.VISIBLE);
                this.thirdCategory.setText(thirdCategory);
            }
            // distanceDisplayControl picks the location text. Value 1 with a trade area shows the
            // trade area in plain weight. Value 0 with a distance shows the distance in bold. Any
            // other case shows the distance in plain weight, or hides the view when there is no
            // distance. Example: control 1, an empty trade area and distance "1.2km" reach the
            // last branch, which shows "1.2km" not bold.
            String distance = cityDeliveryPoi.getDistance();
            if (cityDeliveryPoi.distanceDisplayControl == 1 && !TextUtils.isEmpty(cityDeliveryPoi.tradeArea)) {
                this.tradeArea.setText(cityDeliveryPoi.tradeArea);
                this.tradeArea.setCompoundDrawables(this.locationDrawable, null, null, null);
                this.tradeArea.setVisibility(View.VISIBLE);
                TextViewUtils.setBold(this.tradeArea, false);
            } else if (cityDeliveryPoi.distanceDisplayControl == 0 && !TextUtils.isEmpty(distance)) {
                this.tradeArea.setText(distance);
                this.tradeArea.setCompoundDrawables(this.locationDrawable, null, null, null);
                this.tradeArea.setVisibility(View.VISIBLE);
                TextViewUtils.setBold(this.tradeArea, true);
            } else if (TextUtils.isEmpty(distance)) {
                this.tradeArea.setCompoundDrawables(null, null, null, null);
                this.tradeArea.setVisibility(View.GONE);
            } else {
                this.tradeArea.setText(distance);
                this.tradeArea.setCompoundDrawables(this.locationDrawable, null, null, null);
                this.tradeArea.setVisibility(View.VISIBLE);
                TextViewUtils.setBold(this.tradeArea, false);
            }
            String shippingFeeTip = cityDeliveryPoi.getShippingFeeTip();
            String originShippingFeeTip = cityDeliveryPoi.getOriginShippingFeeTip();
            if (TextUtils.isEmpty(shippingFeeTip)) {
                this.shippingPrice.setVisibility(View.GONE);
            } else {
                this.shippingPrice.setVisibility(View.VISIBLE);
                this.shippingPrice.setText(shippingFeeTip);
                TextViewUtils.setBold(this.shippingPrice, cityDeliveryPoi.isTextBold(6));
            }
            // The original fee is shown or hidden on its own, so it can appear even when the
            // current fee text is empty.
            if (TextUtils.isEmpty(originShippingFeeTip)) {
                this.shippingOriginPrice.setVisibility(View.GONE);
            } else {
                this.shippingOriginPrice.setVisibility(View.VISIBLE);
                this.shippingOriginPrice.setText(originShippingFeeTip);
            }
            String deliveryTimeTip = cityDeliveryPoi.getDeliveryTimeTip();
            if (TextUtils.isEmpty(deliveryTimeTip)) {
                this.deliveryTime.setVisibility(View.GONE);
            } else {
                this.deliveryTime.setVisibility(View.VISIBLE);
                this.deliveryTime.setText(deliveryTimeTip);
                TextViewUtils.setBold(this.deliveryTime, cityDeliveryPoi.isTextBold(2));
            }
            // Reads the visibility set just above, so it must stay after both the fee and the time
            // blocks. The divider shows only when a visible fee sits next to a visible delivery
            // time. The original fee has no effect on it.
            if (this.shippingPrice.getVisibility() == View.VISIBLE && this.deliveryTime.getVisibility() == View.VISIBLE) {
                this.minPriceDivider.setVisibility(View.VISIBLE);
            } else {
                this.minPriceDivider.setVisibility(View.GONE);
            }
        }
        Object[] objArr7 = new Object[]{Integer.valueOf(i), cityDeliveryPoi};
        ChangeQuickRedirect changeQuickRedirect7 = NormalPoiListItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "c6e74a4c2a0ebcda217ec754530d671b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "c6e74a4c2a0ebcda217ec754530d671b");
        } else {
            // Order matters here. Old tags are first detached from the flow layout, then handed
            // back to the factory, then dropped from the list. Each bind therefore starts with no
            // tags, and no tag is handed back twice.
            this.activityFlowLayout.removeAllViews();
            this.tagFactory.normalTagFactory.recycleTags(this.tagViews);
            this.tagViews.clear();
            List labelInfoList = cityDeliveryPoi.getLabelInfoList();
            if (CollectionUtils2.isEmpty(labelInfoList)) {
                this.activityFlowLayout.setVisibility(View.GONE);
            } else {
                // Null items and items with empty content are skipped. Every tag that is produced
                // gets the same literal text colour and background arguments.
                for (Poi.LabelInfoListItem labelInfoListItem : (List<Poi.LabelInfoListItem>) labelInfoList) {
                    if (!(labelInfoListItem == null || TextUtils.isEmpty(labelInfoListItem.content))) {
                        String content = labelInfoListItem.content;
                        PoiListTagFactory.NormalTagFactory normalTagFactory = this.tagFactory.normalTagFactory;
                        Object[] tagArgs = new Object[]{content, Integer.valueOf(-13421773), Integer.valueOf(1295201075), Integer.valueOf(0)};
                        ChangeQuickRedirect tagRedirect = PoiListTagFactory.NormalTagFactory.changeQuickRedirect;
                        PoiTagView tagView;
                        if (PatchProxy.isSupport(tagArgs, normalTagFactory, tagRedirect, false, "4b7f872018e84d5b2178e2777177fa0c", 4611686018427387904L)) {
                            tagView = (PoiTagView) PatchProxy.accessDispatch(tagArgs, normalTagFactory, tagRedirect, false, "4b7f872018e84d5b2178e2777177fa0c");
                        } else if (TextUtils.isEmpty(content)) {
                            tagView = null;
                        } else {
                            tagView = (PoiTagView) normalTagFactory.obtainTagView();
                            tagView.setText(content);
                            tagView.setTextColor(-13421773);
                            tagView.setTagBackground(1295201075, 0);
                        }
                        // The tag is recorded even when it is null, but only non-null tags are
                        // added to the layout.
                        this.tagViews.add(tagView);
                        if (tagView != null) {
                            this.activityFlowLayout.addView(tagView);
                        }
                    }
                }
                // The layout becomes visible whenever the label list is non-empty, even if every
                // entry in it was skipped.
                this.activityFlowLayout.setVisibility(View.VISIBLE);
            }
        }
        Object[] objArr8 = new Object[]{Integer.valueOf(i), cityDeliveryPoi};
        ChangeQuickRedirect changeQuickRedirect8 = NormalPoiListItem.changeQuickRedirect;
        // Unlike the earlier stages, a patch here returns from the method. The recommendation
        // picture, score and recommendation views then keep what the previous bind set.
        if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect8, false, "0e4301d7ad6b27996a6ba878bb29e90c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect8, false, "0e4301d7ad6b27996a6ba878bb29e90c");
            return;
        }
        // The recommendation picture always ends up with an image. With no URL it shows the
        // bundled picture. With a URL, that same bundled picture is shown while loading and on
        // failure.
        if (TextUtils.isEmpty(cityDeliveryPoi.poiRecommendPicUrl)) {
            ImageConfig.Builder builder = ImageLoader.createDefault();
            builder.defaultRes = R.drawable.wm_page_citydelivery_poi_item_recommend_picture;
            builder.into(this.recommendPic);
        } else {
            ImageConfig.Builder builder = ImageLoader.createDefault();
            builder.url = cityDeliveryPoi.poiRecommendPicUrl;
            builder.loadingRes = R.drawable.wm_page_citydelivery_poi_item_recommend_picture;
            builder.errorRes = R.drawable.wm_page_citydelivery_poi_item_recommend_picture;
            builder.quality = ImageQualityUtil.getQuality(1);
            builder.type = 1;
            builder.into(this.recommendPic);
        }
        double commentRate = cityDeliveryPoi.getCommentRate();
        int hasScore;
        // A rate of -1 or 0 means the shop has no score to show
        if (NumberUtils.isEqual(Double.valueOf(commentRate), Double.valueOf(-1.0d)) || NumberUtils.isEqual(Double.valueOf(commentRate), Double.valueOf(0.0d))) {
            this.scoreLayout.setVisibility(View.GONE);
            hasScore = 0;
        } else {
            // hasScore and hasRecommend record which half of the row is shown. The divider and
            // container decisions at the end depend on them.
            this.scoreText.setText(cityDeliveryPoi.getFormattedPoiScore());
            this.scoreLayout.setVisibility(View.VISIBLE);
            hasScore = 1;
        }
        ArrayList<Poi.RecommendListItem> newRecommendList = cityDeliveryPoi.getNewRecommendList();
        // Only the first recommendation is used. An empty list or a null first item hides the
        // recommendation part. When the first item has no icon URL, its reason still shows but the
        // icon is hidden.
        if (ListUtils.isEmpty(newRecommendList) || newRecommendList.get(0) == null) {
            this.recommendLayout.setVisibility(View.GONE);
            hasRecommend = 0;
        } else {
            Poi.RecommendListItem recommendListItem = newRecommendList.get(0);
            this.recommendInfo.setText(recommendListItem.recommendReason);
            if (TextUtils.isEmpty(recommendListItem.icon)) {
                this.recommendIcon.setVisibility(View.GONE);
            } else {
                this.recommendIcon.setVisibility(View.VISIBLE);
                ImageConfig.Builder builder = ImageLoader.createDefault();
                builder.url = recommendListItem.icon;
                builder.type = 1;
                builder.into(this.recommendIcon);
            }
            this.recommendLayout.setVisibility(View.VISIBLE);
        }
        // With both score and recommendation, the divider and the container show. With exactly
        // one, the container shows without the divider. With neither, the whole container is
        // hidden.
        if (hasScore == 0 || hasRecommend == 0) {
            this.scoreRecommendDivider.setVisibility(View.GONE);
        } else {
            this.scoreRecommendDivider.setVisibility(View.VISIBLE);
        }
        if (hasScore == 0 && hasRecommend == 0) {
            this.scoreRecommendLayout.setVisibility(View.GONE);
        } else {
            this.scoreRecommendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The layout inflated for this row. It must contain every id that onViewCreated looks up,
     * since each of those views is used without a null check.
     */
    @Override
    public int getLayoutId() {
        return R.layout.wm_page_list_poi_list_item_layout_normal_a;
    }
}
