/*
 * Binds one product (a GoodsSpu) to a row of the fresh-fruit list. createView inflates the row
 * layout and keeps every child view in a public field. bindGoods then fills those fields from a
 * GoodsSpu each time the row is reused, so it relies on createView having run first. Most parts
 * are filled by GoodsSpuViewHelper or by the private helpers here, while the coupon hint, unit and
 * promotion/stock label are worked out inline. Subclasses supply the cart quantity through
 * getCartCount. Row taps go to GoodsClickListener, and cart-button actions go to
 * GoodsActionListener.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.GoodsLabelHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.GoodsSpuViewHelper;
import com.sankuai.waimai.store.listener.RemindClickListener;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsRemind;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.goods.ImageInfo;

import java.util.List;

/**
 * 生鲜列表每个商品条目的控制类
 */
public abstract class FreshFruitBlock extends BaseController {

    /**
     * Hot-patch redirect table checked at the start of each method here; when PatchProxy reports
     * support, the call is dispatched to the patch and the normal body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The view fields below are null until createView assigns them from the inflated layout, and
     * each bind overwrites their content rather than recreating them.
     */
    public ImageView imgFruit;
    public TextView title;
    public TextView price;
    public TextView originalPrice;
    public TextView fruitSoldOut;
    public ImageView stickyDishPicShadow;
    public TextView monthSales;

    public TextView subTitle;
    /**
     * Shown only when the item has neither label pictures nor a description, so the slot under the
     * title is never left empty.
     */
    public TextView black;
    public ViewGroup productLabelPicture;

    public TextView specificationUnit;
    /**
     * Supplies the shop id used for cart lookups, and the piece-unit setting that picks the
     * low-stock suffix; the helpers that draw the cart controls also read it.
     */
    @NonNull
    private OrderManager orderManager;
    @NonNull
    private GoodsSpuViewHelper.GoodsActionListener goodsViewConfig;

    public ImageView imgFoodCountAdd;
    public TextView foodCountNumber;
    public ImageView imgFoodCountDec;
    public View foodCountView;
    public ViewGroup flChooseSkuHotZone;
    public TextView btnChooseSku;
    public FrameLayout addSubCount;
    public TextView praiseNum;
    public TextView canNotSaleTime;
    public TextView friendPraise;
    public TextView skuFoodCount;
    public TextView activityLabel;
    public ImageView imgBigPromotion;
    public TextView couponPriceHint;

    @NonNull
    GoodsClickListener listener;

    /**
     * Only stores the collaborators; no view exists yet, so bindGoods must not run before
     * createView.
     */
    public FreshFruitBlock(@NonNull Context context, @NonNull OrderManager orderManager, @NonNull GoodsSpuViewHelper.GoodsActionListener goodsViewConfig, @NonNull GoodsClickListener listener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, orderManager, goodsViewConfig, listener}, this, patchRedirect, false, "f03ea2504ad1f77bd65c26bf82f3502e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, orderManager, goodsViewConfig, listener}, this, patchRedirect, false, "f03ea2504ad1f77bd65c26bf82f3502e");
            return;
        }
        this.orderManager = orderManager;
        this.goodsViewConfig = goodsViewConfig;
        this.listener = listener;
    }

    /**
     * Returns how many of this SPU from shop poiId are in the cart; bindGoods calls it twice per
     * bind, once for the clamped count and once for the add-disabled check.
     */
    public abstract int getCartCount(long poiId, long spuId);

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "d92cad3229f2b1d5a5c4b6a7d780060a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "d92cad3229f2b1d5a5c4b6a7d780060a");
        }
        // attachToRoot is false, so the view is only returned and the caller's container decides
        // when to add it.
        View inflate = layoutInflater.inflate(R.layout.wm_restaurant_adapter_fresh_fruit_item, viewGroup, false);
        this.imgFruit = (ImageView) inflate.findViewById(R.id.fresh_fruit_img);
        this.title = (TextView) inflate.findViewById(R.id.title);
        this.subTitle = (TextView) inflate.findViewById(R.id.sub_title);
        this.monthSales = (TextView) inflate.findViewById(R.id.month_sales);
        this.black = (TextView) inflate.findViewById(R.id.black);
        this.price = (TextView) inflate.findViewById(R.id.price);
        this.specificationUnit = (TextView) inflate.findViewById(R.id.specification_unit);
        this.canNotSaleTime = (TextView) inflate.findViewById(R.id.can_not_sale_time);
        this.flChooseSkuHotZone = (ViewGroup) inflate.findViewById(R.id.fl_choose_sku_hot_zone);
        this.btnChooseSku = (TextView) inflate.findViewById(R.id.btn_choose_sku);
        this.addSubCount = (FrameLayout) inflate.findViewById(R.id.add_sub_count);
        this.fruitSoldOut = (TextView) inflate.findViewById(R.id.fruit_sold_out);
        this.stickyDishPicShadow = (ImageView) inflate.findViewById(R.id.img_stickydish_pic_shadow);
        this.originalPrice = (TextView) inflate.findViewById(R.id.original_price);
        this.activityLabel = (TextView) inflate.findViewById(R.id.activity_label);
        this.imgBigPromotion = (ImageView) inflate.findViewById(R.id.img_big_promotion);
        this.foodCountView = inflate.findViewById(R.id.ll_foodCount_view);
        this.imgFoodCountAdd = (ImageView) inflate.findViewById(R.id.img_foodCount_add);
        this.foodCountNumber = (TextView) inflate.findViewById(R.id.txt_foodCount_number);
        this.imgFoodCountDec = (ImageView) inflate.findViewById(R.id.img_foodCount_dec);
        this.praiseNum = (TextView) inflate.findViewById(R.id.txt_praise_num);
        this.friendPraise = (TextView) inflate.findViewById(R.id.txt_friend_praise);
        this.skuFoodCount = (TextView) inflate.findViewById(R.id.txt_skufood_count);
        this.productLabelPicture = (ViewGroup) inflate.findViewById(R.id.product_label_picture);
        this.couponPriceHint = (TextView) inflate.findViewById(R.id.tv_coupon_price_hint);
        return inflate;
    }

    /**
     * A null item hides the row with INVISIBLE rather than GONE, so it keeps its space.
     * Otherwise the row is shown and every child is rebound. z picks the highlight title colour
     * instead of the main one.
     */
    public final void bindGoods(@Nullable final GoodsSpu goodsSpu, boolean z) {
        // Patch check; the boolean is boxed as a byte (1 or 0) in the argument array.
        if (PatchProxy.isSupport(new Object[]{goodsSpu, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f3fcdafb7e44abff4980e7f33eb91eab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpu, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f3fcdafb7e44abff4980e7f33eb91eab");
        } else if (goodsSpu != null) {
            View view = getView();
            view.setVisibility(View.VISIBLE);
            // A new listener is set on every bind so it captures the current goodsSpu; a recycled
            // row therefore never reports the item it showed before.
            view.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d00bade213ed10229778fe54b304f18a", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d00bade213ed10229778fe54b304f18a");
                    } else {
                        FreshFruitBlock.this.listener.onGoodsClick(goodsSpu);
                    }
                }
            });
            // Marks the row with a fixed tag string; code that looks the view up by this tag
            // depends on the exact text.
            view.setTag("click_view_tag");
            // The private helpers run first and fill picture, subtitle, sales and sold-out state;
            // the name, price and cart parts follow.
            loadPicture(goodsSpu);
            bindSubTitle(goodsSpu);
            bindMonthSales(goodsSpu);
            bindStatus(goodsSpu);
            GoodsSpuViewHelper.bindLikeRatioAndPraise(this.praiseNum, this.friendPraise, goodsSpu);
            GoodsSpuViewHelper.setSpuName(this.title, goodsSpu);
            // z false gives the main text colour and z true the highlight colour.
            this.title.setTextColor(this.context.getResources().getColor(!z ? R.color.wm_common_text_main : R.color.wm_common_text_highlight));
            GoodsSpuViewHelper.setBasePrice(this.price, goodsSpu);

            // Coupon price hint: shown only when activityType is 9 and priceDesc is non-empty; for
            // example, type 9 with an empty priceDesc, or any other type, hides it with GONE.
            TextView hintView = this.couponPriceHint;
            Object[] hintArgs = {hintView, goodsSpu};
            // This inline block is checked against GoodsSpuViewHelper's redirect table, so a patch
            // for that helper method replaces it.
            if (PatchProxy.isSupport(hintArgs, null, GoodsSpuViewHelper.patchRedirect, true, "7ea25bdc768b99bd9282d25811a2694a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(hintArgs, null, GoodsSpuViewHelper.patchRedirect, true, "7ea25bdc768b99bd9282d25811a2694a");
            } else if (hintView != null && goodsSpu != null && goodsSpu.activityType == 9) {
                if (StringUtils2.isEmpty(goodsSpu.priceDesc)) {
                    hintView.setVisibility(View.GONE);
                } else {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(goodsSpu.priceDesc);
                }
            } else if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }

            // Unit label: more than one SKU shows the price-start string, otherwise a non-empty
            // unit such as "kg" shows "/kg", and with no unit the label is GONE.
            TextView unitView = this.specificationUnit;
            Object[] unitArgs = {unitView, goodsSpu};
            if (PatchProxy.isSupport(unitArgs, null, GoodsSpuViewHelper.patchRedirect, true, "9f5d776de83d0c62d45ff3338731371f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(unitArgs, null, GoodsSpuViewHelper.patchRedirect, true, "9f5d776de83d0c62d45ff3338731371f");
            } else if (unitView != null && goodsSpu != null) {
                List<GoodsSku> skuList = goodsSpu.getSkuList();
                // The test is size > 1, so a list with exactly one SKU falls through to the unit
                // text.
                if (skuList != null && skuList.size() > 1) {
                    unitView.setText(R.string.wm_restaurant_price_start);
                    unitView.setVisibility(View.VISIBLE);
                    unitView.setTextColor(unitView.getResources().getColor(R.color.wm_common_text_hint));
                } else if (!TextUtils.isEmpty(goodsSpu.getUnit())) {
                    unitView.setText("/" + goodsSpu.getUnit());
                    unitView.setVisibility(View.VISIBLE);
                    unitView.setTextColor(unitView.getResources().getColor(R.color.wm_common_text_hint));
                } else {
                    unitView.setVisibility(View.GONE);
                }
            }

            // Promotion area: the promotion image and the activity label are decided together from
            // goodsSpu.promotion and a low-stock text.
            ImageView promotionImage = this.imgBigPromotion;
            TextView promotionLabel = this.activityLabel;
            OrderManager manager = this.orderManager;
            Object[] promotionArgs = {promotionImage, promotionLabel, goodsSpu, manager};
            if (PatchProxy.isSupport(promotionArgs, null, GoodsSpuViewHelper.patchRedirect, true, "2d03f9833d2d221f5b141118f2c468cf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(promotionArgs, null, GoodsSpuViewHelper.patchRedirect, true, "2d03f9833d2d221f5b141118f2c468cf");
            } else {
                Object[] promotionIconArgs = {promotionImage, promotionLabel, goodsSpu, R.drawable.wm_restaurant_goods_promotion_icon, manager};
                if (PatchProxy.isSupport(promotionIconArgs, null, GoodsSpuViewHelper.patchRedirect, true, "8485a861e66d7afd65c062f39ef5cfae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(promotionIconArgs, null, GoodsSpuViewHelper.patchRedirect, true, "8485a861e66d7afd65c062f39ef5cfae");
                } else {
                    // The stock text is computed first because it can appear alone or be appended
                    // to the promotion text.
                    Object[] stockArgs = {goodsSpu, manager};
                    String stockText;
                    if (PatchProxy.isSupport(stockArgs, null, GoodsSpuViewHelper.patchRedirect, true, "04dd1901df0c014255fb4feb1ebf04f7", 4611686018427387904L)) {
                        stockText = (String) PatchProxy.accessDispatch(stockArgs, null, GoodsSpuViewHelper.patchRedirect, true, "04dd1901df0c014255fb4feb1ebf04f7");
                    } else if (goodsSpu != null && goodsSpu.stock > 0 && goodsSpu.stock <= 10) {
                        // low stock hint, counted in pieces or in portions
                        if (manager != null && manager.isPieceUnit()) {
                            // Only stock from 1 to 10 produces text: for example stock 3 gives the
                            // fixed prefix, then 3, then a suffix chosen by isPieceUnit; stock 0
                            // or 11 leads to null. Without a manager the second suffix is used.
                            stockText = "\u4ec5\u5269" + goodsSpu.stock + "\u4ef6";
                        } else {
                            stockText = "\u4ec5\u5269" + goodsSpu.stock + "\u4efd";
                        }
                    } else {
                        // Null makes TextUtils.isEmpty true, so the later checks treat it as no
                        // stock hint.
                        stockText = null;
                    }
                    // The label is used when there is a promotion or a stock hint; otherwise both
                    // views are hidden in the last branch.
                    if (promotionLabel != null && goodsSpu != null && (goodsSpu.promotion != null || !TextUtils.isEmpty(stockText))) {
                        // No promotion but low stock: only the stock text shows, in the emphasize
                        // colour. Any compound drawable from a previous binding is removed and the
                        // promotion image is hidden.
                        if (goodsSpu.promotion == null) {
                            promotionLabel.setVisibility(View.VISIBLE);
                            promotionLabel.setCompoundDrawables(null, null, null, null);
                            promotionLabel.setTextColor(promotionImage.getResources().getColor(R.color.wm_common_text_emphasize));
                            promotionLabel.setText(stockText);
                            promotionImage.setVisibility(View.GONE);
                        } else {
                            // Hidden only when promotionTxt and the stock text are both empty; the
                            // visible text itself comes from getPromotionInfo, not from
                            // promotionTxt.
                            if (TextUtils.isEmpty(goodsSpu.promotion.promotionTxt) && TextUtils.isEmpty(stockText)) {
                                promotionLabel.setVisibility(View.GONE);
                            } else {
                                promotionLabel.setVisibility(View.VISIBLE);
                                String promotionInfo = goodsSpu.getPromotionInfo();
                                // Combines the two texts: with promotion info "A" and stock text
                                // "B" the label reads "A B"; with only "B" it reads "B"; with no
                                // stock text it reads "A".
                                if (!TextUtils.isEmpty(stockText)) {
                                    if (!TextUtils.isEmpty(promotionInfo)) {
                                        stockText = promotionInfo + " " + stockText;
                                    }
                                } else {
                                    stockText = promotionInfo;
                                }
                                promotionLabel.setText(stockText);
                                // Uses the server colour when present; ColorUtils falls back to
                                // the emphasize colour passed as the default.
                                if (!TextUtils.isEmpty(goodsSpu.promotion.skuInfoColor)) {
                                    promotionLabel.setTextColor(ColorUtils.parseColor(goodsSpu.promotion.skuInfoColor, promotionImage.getResources().getColor(R.color.wm_common_text_emphasize)));
                                } else {
                                    promotionLabel.setTextColor(promotionImage.getResources().getColor(R.color.wm_common_text_emphasize));
                                }
                            }
                            // No label picture: the image is hidden and the built-in promotion
                            // icon is drawn left of the text instead.
                            if (TextUtils.isEmpty(goodsSpu.promotion.labelPic)) {
                                promotionImage.setVisibility(View.GONE);
                                Drawable drawable = promotionImage.getResources().getDrawable(R.drawable.wm_restaurant_goods_promotion_icon);
                                // setCompoundDrawables does not size the drawable itself, so the
                                // bounds are set to its minimum size first.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                promotionLabel.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                promotionImage.setVisibility(View.VISIBLE);
                                // Keeps the label picture's aspect ratio at a 15dp height: width
                                // 40 and height 20 give 2 × 15dp in pixels. A height of 0 skips
                                // the resize and leaves the previous layout params in place.
                                if (goodsSpu.promotion.height != 0) {
                                    promotionImage.getLayoutParams().width = (int) (DisplayUtils.dp2px(promotionImage.getContext(), 15.0F) * goodsSpu.promotion.width * 1.0 / goodsSpu.promotion.height);
                                    promotionImage.getLayoutParams().height = DisplayUtils.dp2px(promotionImage.getContext(), 15.0F);
                                }
                                // The picture replaces the icon, so the compound drawable is
                                // cleared to avoid showing both.
                                promotionLabel.setCompoundDrawables(null, null, null, null);
                                ImageConfig.ImageLoadRequest labelRequest = ImageLoaderFactory.create();
                                labelRequest.url = goodsSpu.promotion.labelPic;
                                labelRequest.into(promotionImage);
                            }
                        }
                    } else {
                        // Neither a promotion nor a stock hint: both promotion views are hidden.
                        if (promotionLabel != null) {
                            promotionLabel.setVisibility(View.GONE);
                        }
                        promotionImage.setVisibility(View.GONE);
                    }
                }
            }

            GoodsSpuViewHelper.setOriginPrice(this.originalPrice, goodsSpu);
            // The clamped count is shared by the count text, the decrease button, the add-button
            // visibility and the SKU entry, so they all show the same quantity.
            int clampToStock = GoodsSpuViewHelper.clampToStock(goodsSpu, getCartCount(this.orderManager.getPoiId(), goodsSpu.getId()));
            // Computed once and given to both the add button and the SKU entry, which enable or
            // disable together.
            boolean isAddDisabled = GoodsSpuViewHelper.isAddDisabled(goodsSpu, getCartCount(this.orderManager.getPoiId(), goodsSpu.getId()), this.orderManager);
            GoodsSpuViewHelper.setCartCountText(this.foodCountNumber, goodsSpu, clampToStock, this.orderManager);
            GoodsSpuViewHelper.bindAddClick(this.imgFoodCountAdd, goodsSpu, isAddDisabled, this.goodsViewConfig);
            GoodsSpuViewHelper.bindCartButton(this.imgFoodCountDec, goodsSpu, clampToStock, this.goodsViewConfig, this.orderManager);
            GoodsSpuViewHelper.updateAddButtonVisibility(this.foodCountView, goodsSpu, this.orderManager, clampToStock);
            GoodsSpuViewHelper.bindSkuEntry(this.flChooseSkuHotZone, this.btnChooseSku, goodsSpu, isAddDisabled, this.goodsViewConfig, this.orderManager, clampToStock);
            GoodsSpuViewHelper.setCartCountLabel(this.skuFoodCount, goodsSpu, clampToStock, this.orderManager);
        } else {
            // INVISIBLE, not GONE, so an empty cell keeps its size in the grid.
            getView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the product picture at a width of half the screen minus the item padding, using a
     * placeholder while loading and a fallback image on failure.
     */
    private void loadPicture(final GoodsSpu goodsSpu) {
        Object[] objArr = {this, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cde6a517a4a69fb3d0cb04db173d87a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, goodsSpu}, this, changeQuickRedirect, false, "cde6a517a4a69fb3d0cb04db173d87a5");
            return;
        }
        // The half is integer division before the float padding is subtracted: a 1081px screen
        // with 24px padding gives 540 − 24 = 516.
        int width = (int) ((DisplayUtils.getScreenWidth(this.context) / 2) - this.context.getResources().getDimension(R.dimen.wm_restaurant_fresh_fruit_item_img_padding));
        String picture = goodsSpu.getPicture();
        ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
        request.context = this.context;
        request.url = picture;
        ImageConfig.ImageLoadRequest sizedRequest = request.width(width);
        sizedRequest.quality = ImageQualityUtil.getQuality();
        sizedRequest.placeholderResId = R.drawable.takeout_img_food_detail_default;
        sizedRequest.errorResId = R.drawable.wm_restaurant_pic_goods_default_wide;
        sizedRequest.into(this.imgFruit);
    }

    /**
     * Three outcomes: label pictures with an optional description fallback, a trimmed description
     * alone, or the black placeholder when there is neither.
     */
    private void bindSubTitle(final GoodsSpu goodsSpu) {
        Object[] objArr = {this, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0307c2f6e6ecdb961cf8db46eae7e065", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, goodsSpu}, this, changeQuickRedirect, false, "0307c2f6e6ecdb961cf8db46eae7e065");
            return;
        }
        List<ImageInfo> goodsLabelUrlsList = goodsSpu.getGoodsLabelUrlsList();
        // A null list and an empty list are handled the same way.
        if (goodsLabelUrlsList == null || goodsLabelUrlsList.isEmpty()) {
            if (!TextUtils.isEmpty(goodsSpu.getDescription())) {
                this.productLabelPicture.setVisibility(View.GONE);
                this.subTitle.setVisibility(View.VISIBLE);
                // The description is trimmed, so surrounding spaces or newlines do not change the
                // subtitle layout.
                this.subTitle.setText(goodsSpu.getDescription().trim());
                this.black.setVisibility(View.GONE);
                return;
            }
            this.productLabelPicture.setVisibility(View.GONE);
            this.subTitle.setVisibility(View.GONE);
            this.black.setVisibility(View.VISIBLE);
            return;
        }
        this.subTitle.setVisibility(View.GONE);
        // Uses the same width formula as loadPicture, so labels fit within the picture width.
        int labelWidth = (int) ((DisplayUtils.getScreenWidth(this.context) / 2) - this.context.getResources().getDimension(R.dimen.wm_restaurant_fresh_fruit_item_img_padding));
        // When bindGoodsLabels returns false and a description exists, the subtitle is shown as a
        // fallback under the labels.
        if (!GoodsLabelHelper.bindGoodsLabels(this.context, this.productLabelPicture, goodsLabelUrlsList, labelWidth) && !TextUtils.isEmpty(goodsSpu.getDescription())) {
            this.subTitle.setVisibility(View.VISIBLE);
            this.subTitle.setText(goodsSpu.getDescription().trim());
        }
        this.black.setVisibility(View.GONE);
    }

    /**
     * Sales text uses INVISIBLE when empty, so rows with and without sales keep the same height.
     */
    private void bindMonthSales(GoodsSpu goodsSpu) {
        if (PatchProxy.isSupport(new Object[]{this, goodsSpu}, this, patchRedirect, false, "2448950149a56d5a01b637a186196205", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, goodsSpu}, this, patchRedirect, false, "2448950149a56d5a01b637a186196205");
        } else if (TextUtils.isEmpty(goodsSpu.getMonthSaledContent())) {
            this.monthSales.setVisibility(View.INVISIBLE);
        } else {
            this.monthSales.setVisibility(View.VISIBLE);
            this.monthSales.setText(goodsSpu.getMonthSaledContent());
        }
    }

    /**
     * Status 0 hides all sold-out views. Statuses 1 and 2 show the sold-out overlay and shadow,
     * and status 3 shows the not-for-sale text. Any other value returns without touching the
     * views, so they keep whatever the previous binding set.
     */
    private void bindStatus(GoodsSpu goodsSpu) {
        if (PatchProxy.isSupport(new Object[]{this, goodsSpu}, this, patchRedirect, false, "c397d6a8ccae2c0c3bfe51a3a73c8c7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, goodsSpu}, this, patchRedirect, false, "c397d6a8ccae2c0c3bfe51a3a73c8c7f");
            return;
        }
        switch (goodsSpu.getStatus()) {
            case 0:
                this.fruitSoldOut.setVisibility(View.GONE);
                this.stickyDishPicShadow.setVisibility(View.GONE);
                this.canNotSaleTime.setVisibility(View.GONE);
                return;
            case 1:
            case 2:
                this.fruitSoldOut.setVisibility(View.VISIBLE);
                this.stickyDishPicShadow.setVisibility(View.VISIBLE);
                this.canNotSaleTime.setVisibility(View.GONE);
                // The server status description takes priority; the default sold-out string is
                // used only when it is empty.
                if (!TextUtils.isEmpty(goodsSpu.getStatusDescription())) {
                    this.fruitSoldOut.setText(goodsSpu.getStatusDescription());
                    return;
                } else {
                    this.fruitSoldOut.setText(R.string.wm_restaurant_sold_out);
                    return;
                }
            case 3:
                // The not-for-sale text replaces the sold-out overlay, and the picture shadow is
                // hidden.
                this.canNotSaleTime.setVisibility(View.VISIBLE);
                this.fruitSoldOut.setVisibility(View.GONE);
                this.stickyDishPicShadow.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(goodsSpu.getStatusDescription())) {
                    this.canNotSaleTime.setText(goodsSpu.getStatusDescription());
                } else {
                    this.canNotSaleTime.setText(R.string.wm_restaurant_sold_cant);
                    this.canNotSaleTime.setOnClickListener(null);
                }
                List<GoodsRemind> list = goodsSpu.getmRemindList();
                // The remind list is handed to RemindClickListener, which handles taps on the
                // not-for-sale text.
                this.canNotSaleTime.setOnClickListener(new RemindClickListener(this.context, list));
                return;
            default:
                return;
        }
    }

    /**
     * Implemented by the list owner to react to a tap on a whole row; the tapped GoodsSpu is
     * passed in.
     */
    public interface GoodsClickListener {
        void onGoodsClick(GoodsSpu goodsSpu);
    }
}
