/*
 * Binds one goods (spu) record onto a row view that was already inflated. The constructor looks up
 * each child view once and prepares the shared drawables. bindGoods then fills the views in a
 * fixed order of sections: picture, sale status, name, promotion, sold count, weight and stock,
 * price, cart controls, labels, package contents, DNA tags, description, coupon price and
 * recommend count. Most sections set visibility on both branches, so a recycled row drops the
 * previous item's state. Cart button behaviour is delegated to GoodsSpuViewHelper with the
 * listener given at construction, and a layout-time runnable finally sizes the bottom placeholder
 * from what ended up visible.
 */
package com.sankuai.waimai.business.restaurant.base.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.LayoutUtils;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.utils.HighlightUtils;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.GoodsSpuViewHelper;
import com.sankuai.waimai.store.listener.RemindClickListener;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextStyleHelper;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.goods.AttrValue;
import com.sankuai.waimai.platform.domain.core.goods.GoodsRemind;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.goods.ImageInfo;
import com.sankuai.waimai.platform.restaurant.cdn.CdnConfigManager;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

import java.util.List;

/**
 * All work here touches Android views, so construction and binding must happen on the UI thread.
 * One instance is reused for many goods as the list recycles rows, which is why bindGoods resets
 * views rather than assuming a fresh layout.
 */
public final class GoodsItemViewHolder {
    /**
     * Static redirect handle passed to every PatchProxy.isSupport check in the class. Each method
     * and section asks isSupport first; when it answers true, accessDispatch handles the call and
     * the local body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Root row view. It is also the view postOnLayout waits on at the end of bindGoods, and it
     * must be non-null for the placeholder sizing to run at all.
     */
    public View itemView;
    Context context;
    public ImageView addImage;
    private TextView nameText;
    private TextView descText;
    private TextView soldCountText;
    private TextView praiseText;
    private TextView recommendText;
    private HorizontalFlowLayout dnaTagLayout;
    /**
     * Listener handed to GoodsSpuViewHelper for the add, decrease and sku-choice controls. It is
     * stored once at construction and reused on every bind.
     */
    private GoodsSpuViewHelper.GoodsActionListener callback;
    private ImageView bossRecommendImage;
    private TextView recommendCountText;
    private ImageView newSignImage;
    /**
     * Leading icon for the package text when no icon URL is given, or until a fetched icon
     * arrives. It is already wrapped by wrapWithInset, so it carries the right-hand gap and fixed
     * 26x15 dp size.
     */
    private Drawable defaultDrawable;
    /**
     * Separator icon placed between package product names by appendJoined. Its bounds are fixed
     * once in the constructor because an ImageSpan measures its width and height from the
     * drawable's bounds.
     */
    private Drawable addDrawable;
    /**
     * Pixel gap that wrapWithInset adds to the right of the leading package icon, read once from a
     * dimension resource.
     */
    private int packageTextLeft;
    /**
     * Width in pixels of a single spicy icon. A DNA tag with a nonzero value type gets an icon
     * this wide times that value type.
     */
    private int spicyImageWidth;
    TextView packageProductText;
    private TextView couponPriceTagText;
    private TextView couponPriceHintText;
    /**
     * CDN quality read once at construction and applied to each goods picture request. Because it
     * is cached, later changes to the config singleton reach only holders built afterwards.
     */
    private int imageQuality;
    /**
     * Parent of weightText and stockTipText. The constructor calls findViewById on it directly, so
     * a row layout without this container makes construction throw a NullPointerException.
     */
    ViewGroup weightContainer;
    private TextView weightText;
    private TextView stockTipText;
    /**
     * Spacer at the bottom of the row. The runnable posted at the end of bindGoods rewrites its
     * height on every bind.
     */
    View bottomPlaceHolder;
    /**
     * Keywords for highlighting the name when z is false. When null or empty, the plain spu name
     * is shown through GoodsSpuViewHelper.setSpuName.
     */
    private List<String> highlightKeywords;
    private View foodLayout;
    private ImageView picImage;
    private TextView originalPriceText;
    private TextView promotionInfoText;
    private TextView activityText;
    private TextView activityAdditionText;
    private TextView priceText;
    private ImageView bigPromotionImage;
    private ImageView picShadowImage;
    private TextView statusOutText;
    private TextView cantSaleText;
    private TextView foodCountText;
    private ImageView decImage;
    private RelativeLayout foodCountLayout;
    private ViewGroup skuHotZone;
    private TextView chooseSkuText;
    private TextView skuCountText;
    private ImageView videoIconImage;
    private TextView pricePostfixText;
    private ViewGroup promotionContainer;

    public GoodsItemViewHolder(@NonNull Context context, View view, GoodsSpuViewHelper.GoodsActionListener goodsActionListener) {
        // When PatchProxy redirects the constructor, accessDispatch runs instead and none of the
        // fields below are assigned, so every view field stays null in that case.
        if (PatchProxy.isSupport(new Object[]{context, view, goodsActionListener}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, view, goodsActionListener}, this, quickRedirect, false, "");
            return;
        }
        this.context = context;
        this.callback = goodsActionListener;
        this.itemView = view;
        this.foodLayout = view.findViewById(R.id.ll_stickyfoodList_adapter_food_food);
        this.nameText = (TextView) view.findViewById(R.id.txt_stickyfoodList_adapter_food_name);
        this.priceText = (TextView) view.findViewById(R.id.txt_stickyfoodList_adapter_food_price);
        // The text style helper is applied once here, not per bind, so the style it sets stays on
        // the price view across all recycled items.
        new TextStyleHelper().apply(this.priceText);
        this.pricePostfixText = (TextView) view.findViewById(R.id.txt_stickyfood_price_postfix);
        this.soldCountText = (TextView) view.findViewById(R.id.tv_stickyfood_sold_count);
        this.originalPriceText = (TextView) view.findViewById(R.id.txt_stickyfoodList_adapter_food_original_price);
        this.picImage = (ImageView) view.findViewById(R.id.img_stickydish_pic);
        this.descText = (TextView) view.findViewById(R.id.txt_stickydish_desc);
        this.statusOutText = (TextView) view.findViewById(R.id.txt_stickyfood_status_out);
        this.praiseText = (TextView) view.findViewById(R.id.tv_stickyfood_praise_num);
        this.recommendText = (TextView) view.findViewById(R.id.tv_stickyfood_net_friend_recommend_or_praise);
        this.promotionContainer = (ViewGroup) view.findViewById(R.id.ll_promotion_info);
        this.promotionInfoText = (TextView) view.findViewById(R.id.txt_promotion_info);
        this.activityText = (TextView) view.findViewById(R.id.txt_activity);
        this.activityAdditionText = (TextView) view.findViewById(R.id.txt_activity_addition);
        this.bigPromotionImage = (ImageView) view.findViewById(R.id.img_big_promotion);
        this.picShadowImage = (ImageView) view.findViewById(R.id.img_stickydish_pic_shadow);
        this.cantSaleText = (TextView) view.findViewById(R.id.txt_stickyfood_status_cant_sale);
        this.foodCountLayout = (RelativeLayout) view.findViewById(R.id.layout_food_count);
        this.foodCountText = (TextView) view.findViewById(R.id.txt_foodCount_number);
        this.addImage = (ImageView) view.findViewById(R.id.img_foodCount_add);
        this.decImage = (ImageView) view.findViewById(R.id.img_foodCount_dec);
        this.skuHotZone = (ViewGroup) view.findViewById(R.id.fl_choose_sku_hot_zone);
        this.chooseSkuText = (TextView) view.findViewById(R.id.btn_choose_sku);
        this.skuCountText = (TextView) view.findViewById(R.id.txt_skufood_count);
        this.videoIconImage = (ImageView) view.findViewById(R.id.img_video_icon);
        this.recommendCountText = (TextView) view.findViewById(R.id.txt_stickyfood_recommend_count);
        this.bossRecommendImage = (ImageView) view.findViewById(R.id.image_boss_recommend_content);
        this.packageProductText = (TextView) view.findViewById(R.id.txt_stickyfoodList_adapter_food_package_product);
        this.dnaTagLayout = (HorizontalFlowLayout) view.findViewById(R.id.layout_food_dna_tag);
        this.newSignImage = (ImageView) view.findViewById(R.id.image_new_sign_tag);
        // Dimension and drawable lookups happen once per holder and are shared by every bind. That
        // is why the drawables must not be mutated per item.
        this.packageTextLeft = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_goods_package_txt_left);
        this.addDrawable = context.getResources().getDrawable(R.drawable.wm_restaurant_market_ic_package_product_add_fix);
        // Bounds are set to the drawable's minimum size so the separator ImageSpan has a nonzero
        // size. Without this the span would measure and draw as empty.
        addDrawable.setBounds(0, 0, addDrawable.getMinimumWidth(), addDrawable.getMinimumHeight());
        this.defaultDrawable = wrapWithInset(context.getResources().getDrawable(R.drawable.wm_restaurant_market_ic_package_product_default));
        this.spicyImageWidth = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_goods_dna_one_spicy_image_width);
        this.couponPriceHintText = (TextView) view.findViewById(R.id.tv_coupon_price_hint);
        this.couponPriceTagText = (TextView) view.findViewById(R.id.tv_coupon_price_tag);
        // When PatchProxy redirects the CdnConfigManager lookup, the dispatched Integer is unboxed
        // and used. Otherwise the singleton's imageQuality field is read directly.
        this.imageQuality = PatchProxy.isSupport(new Object[0], null, CdnConfigManager.quickRedirect, true, "", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(new Object[0], null, CdnConfigManager.quickRedirect, true, "")).intValue()
                : CdnConfigManager.getInstance().imageQuality;
        this.weightContainer = (ViewGroup) view.findViewById(R.id.ll_weight_remaining_num_container);
        // Both child lookups go through weightContainer rather than the row, so they find the
        // views only inside that container.
        this.weightText = (TextView) this.weightContainer.findViewById(R.id.tv_goods_weight);
        this.stockTipText = (TextView) this.weightContainer.findViewById(R.id.tv_goods_stock_tip);
        this.bottomPlaceHolder = view.findViewById(R.id.bottom_place_holder);
    }

    /**
     * Sizes a drawable to 26x15 dp and wraps it in an InsetDrawable with packageTextLeft pixels of
     * right inset. The wrapper's bounds include that gap. For example, at density 2 with
     * packageTextLeft of 8, the inner drawable is 52x30 and the wrapper 60x30. Both the default
     * package icon and a fetched bitmap go through here, so they take the same width in the span.
     */
    Drawable wrapWithInset(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{drawable}, this, quickRedirect, false, "");
        }
        int width = DisplayUtils.dp2px(this.context, 26.0f);
        int height = DisplayUtils.dp2px(this.context, 15.0f);
        // The inner drawable gets explicit bounds because the caller may pass a BitmapDrawable
        // whose own size would otherwise decide how large it draws.
        drawable.setBounds(0, 0, width, height);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, 0, 0, this.packageTextLeft, 0);
        // The wrapper's bounds are set by hand because ImageSpan measures from them. Leaving them
        // unset would give the span no width, and the text would overlap the icon.
        insetDrawable.setBounds(0, 0, width + this.packageTextLeft, height);
        return insetDrawable;
    }

    /**
     * Fills every child view from goodsSpu. z selects the highlight colour and plain name,
     * orderManager supplies user, poi id and weight-unit context, and i is the row position stored
     * on the add button. A null goodsSpu returns with all views untouched. Sections run in order,
     * and some read what earlier ones set: the recommend fallback checks recommendText after
     * bindLikeRatioAndPraise, and the placeholder runnable reads the visibility left by the
     * package, DNA and weight sections.
     */
    public final void bindGoods(GoodsSpu goodsSpu, boolean z, OrderManager orderManager, int i) {
        // Becomes 1 when the unit text is shown and 0 otherwise. Together with stockTipShown it
        // decides whether the weight container is visible.
        int weightShown;
        if (PatchProxy.isSupport(new Object[]{goodsSpu, (byte) (z ? 1 : 0), orderManager, Integer.valueOf(i)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpu, (byte) (z ? 1 : 0), orderManager, Integer.valueOf(i)}, this, quickRedirect, false, "");
        } else if (goodsSpu == null) {
        } else {
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else {
                // The picture view is made visible on every bind. The request uses the global
                // ImageQualityUtil quality plus the holder's cached CDN quality. It fits the image
                // to the view, shows a small placeholder while loading and a default goods image
                // on error.
                this.picImage.setVisibility(View.VISIBLE);
                ImageConfig.Builder request = ImageLoader.newRequest();
                request.context = this.context;
                request.url = goodsSpu.getPicture();
                request.quality = ImageQualityUtil.getQuality();
                ImageConfig.Builder sizedRequest = request.cdnQuality(this.imageQuality);
                sizedRequest.scaleType = 4;
                sizedRequest.fitView = true;
                sizedRequest.placeholderRes = R.drawable.wm_comment_img_load_placeholder_small;
                sizedRequest.errorRes = R.drawable.wm_common_good_img_default;
                sizedRequest.into(this.picImage);
            }
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else {
                // Status 0 clears both the overlay text and the picture shadow. Status 1 or 2
                // shows both, as a sold-out overlay. Status 3 hides them here, because the
                // cant-sale text handled later covers that state. Any other status leaves both
                // views as the previous item left them.
                switch (goodsSpu.getStatus()) {
                    case 0:
                        this.statusOutText.setVisibility(View.GONE);
                        this.picShadowImage.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                        this.picShadowImage.setVisibility(View.VISIBLE);
                        this.statusOutText.setVisibility(View.VISIBLE);
                        // An empty status description falls back to the wm_restaurant_sold_out
                        // string, so the overlay never shows blank text.
                        if (TextUtils.isEmpty(goodsSpu.getStatusDescription())) {
                            this.statusOutText.setText(R.string.wm_restaurant_sold_out);
                            break;
                        } else {
                            this.statusOutText.setText(goodsSpu.getStatusDescription());
                            break;
                        }
                    case 3:
                        this.picShadowImage.setVisibility(View.GONE);
                        this.statusOutText.setVisibility(View.GONE);
                        break;
                }
            }
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else {
                // The video icon's visibility follows only whether goodsSpu.videoIcon is empty.
                // The load below is still issued when the view is hidden.
                if (TextUtils.isEmpty(goodsSpu.videoIcon)) {
                    this.videoIconImage.setVisibility(View.GONE);
                } else {
                    this.videoIconImage.setVisibility(View.VISIBLE);
                }
                // Both placeholder and error use the video mark drawable. A URL that fails to load
                // therefore still shows the mark instead of an empty box.
                ImageConfig.Builder videoRequest = ImageLoaderFactory.create();
                videoRequest.context = this.context;
                videoRequest.url = goodsSpu.videoIcon;
                videoRequest.placeholderRes = R.drawable.wm_restaurant_video_mark;
                videoRequest.errorRes = R.drawable.wm_restaurant_video_mark;
                videoRequest.shapeType = 1;
                videoRequest.into(this.videoIconImage);
            }
            // Stays 0 when stockTipText is missing, so in that case only the weight text can keep
            // the weight container visible.
            int stockTipShown = 0;
            if (PatchProxy.isSupport(new Object[]{(byte) (z ? 1 : 0), goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{(byte) (z ? 1 : 0), goodsSpu}, this, quickRedirect, false, "");
            } else if (z) {
                this.nameText.setTextColor(this.context.getResources().getColor(R.color.wm_common_text_highlight));
                GoodsSpuViewHelper.setSpuName(this.nameText, goodsSpu);
            } else {
                this.nameText.setTextColor(this.context.getResources().getColor(R.color.wm_common_text_main));
                // Keyword highlighting runs only when z is false and highlightKeywords has
                // entries. Otherwise the plain main-colour name is used.
                if (ListUtils.isEmpty(this.highlightKeywords)) {
                    GoodsSpuViewHelper.setSpuName(this.nameText, goodsSpu);
                } else {
                    Context highlightContext = this.context;
                    TextView highlightText = this.nameText;
                    String name = goodsSpu.getName();
                    List<String> keywords = this.highlightKeywords;
                    if (PatchProxy.isSupport(new Object[]{highlightContext, highlightText, name, keywords}, null, HighlightUtils.quickRedirect, true, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{highlightContext, highlightText, name, keywords}, null, HighlightUtils.quickRedirect, true, "");
                    } else {
                        // HighlightUtils builds a SpannableString of the name with matches in the
                        // restaurant highlight colour. The false flag is passed through unchanged.
                        SpannableString highlighted = HighlightUtils.highlight(highlightContext, name, keywords, R.color.wm_restaurant_text_highlight_color, false);
                        // Colour 0 is fully transparent, so tapping the spanned name draws no
                        // selection highlight behind it.
                        highlightText.setHighlightColor(0);
                        highlightText.setText(highlighted);
                    }
                }
            }
            // Chooses between two promotion layouts. A user who is not new and falls in the AB
            // experiment gets the activity and addition texts, with promotionInfoText hidden.
            // Everyone else gets promotionInfoText, with the activity texts hidden.
            if (PatchProxy.isSupport(new Object[]{this.bigPromotionImage, this.promotionInfoText, this.activityText, this.activityAdditionText, goodsSpu, R.drawable.wm_restaurant_market_ic_good_promotion_label, orderManager}, null, GoodsSpuViewHelper.quickRedirect, true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{this.bigPromotionImage, this.promotionInfoText, this.activityText, this.activityAdditionText, goodsSpu, R.drawable.wm_restaurant_market_ic_good_promotion_label, orderManager}, null, GoodsSpuViewHelper.quickRedirect, true, "");
            } else {
                boolean isNewUser;
                // New-user status needs both hasUser() and the user's isNewUser(). Without an
                // orderManager the user counts as not new.
                if (orderManager != null) {
                    isNewUser = PatchProxy.isSupport(new Object[0], orderManager, OrderManager.quickRedirect, false, "", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[0], orderManager, OrderManager.quickRedirect, false, "")).booleanValue()
                            : orderManager.hasUser() && orderManager.user.isNewUser();
                } else {
                    isNewUser = false;
                }
                // A null strategy counts as outside the experiment. Otherwise the strategy's
                // experiment name is compared ignoring case.
                ABStrategy strategy = ABTestManager.getInstance().getStrategy("", null);
                boolean inExperiment = strategy != null && "".equalsIgnoreCase(strategy.expName);
                if (!isNewUser && inExperiment) {
                    this.activityText.setVisibility(View.VISIBLE);
                    this.activityAdditionText.setVisibility(View.VISIBLE);
                    this.promotionInfoText.setVisibility(View.GONE);
                    if (PatchProxy.isSupport(new Object[]{this.bigPromotionImage, this.activityText, this.activityAdditionText, goodsSpu, orderManager}, null, GoodsSpuViewHelper.quickRedirect, true, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{this.bigPromotionImage, this.activityText, this.activityAdditionText, goodsSpu, orderManager}, null, GoodsSpuViewHelper.quickRedirect, true, "");
                    } else if (goodsSpu.promotion != null) {
                        // setTextOrHide shows each activity string or hides its view, so an empty
                        // activity or addition text takes no space.
                        TextViewUtils.setTextOrHide(this.activityText, goodsSpu.promotion.activityText);
                        TextViewUtils.setTextOrHide(this.activityAdditionText, goodsSpu.promotion.additionText);
                        if (TextUtils.isEmpty(goodsSpu.promotion.labelPic)) {
                            this.bigPromotionImage.setVisibility(View.GONE);
                        } else {
                            this.bigPromotionImage.setVisibility(View.VISIBLE);
                            // The zero-height check prevents a division by zero. When the height
                            // is 0, the layout params keep whatever size the previous bind gave
                            // them.
                            if (goodsSpu.promotion.height != 0) {
                                // Scales the label to a fixed 15 dp height while keeping the
                                // server's aspect ratio. For example, width 60 and height 20 give
                                // 15 dp × 60 / 20 = 45 dp wide, which is 135 px at density 3.
                                this.bigPromotionImage.getLayoutParams().width = (int) (DisplayUtils.dp2px(this.bigPromotionImage.getContext(), 15.0f) * goodsSpu.promotion.width * 1.0 / goodsSpu.promotion.height);
                                this.bigPromotionImage.getLayoutParams().height = DisplayUtils.dp2px(this.bigPromotionImage.getContext(), 15.0f);
                            }
                            ImageConfig.Builder labelRequest = ImageLoaderFactory.create();
                            labelRequest.url = goodsSpu.promotion.labelPic;
                            labelRequest.into(this.bigPromotionImage);
                        }
                    } else {
                        // Without promotion data, both activity texts are cleared and hidden and
                        // the label image is hidden, so a recycled row shows nothing from the last
                        // item.
                        TextViewUtils.setTextOrHide(this.activityText, (CharSequence) null);
                        TextViewUtils.setTextOrHide(this.activityAdditionText, (CharSequence) null);
                        this.bigPromotionImage.setVisibility(View.GONE);
                    }
                } else {
                    this.activityText.setVisibility(View.GONE);
                    this.activityAdditionText.setVisibility(View.GONE);
                    this.promotionInfoText.setVisibility(View.VISIBLE);
                    if (PatchProxy.isSupport(new Object[]{this.bigPromotionImage, this.promotionInfoText, goodsSpu, R.drawable.wm_restaurant_market_ic_good_promotion_label, orderManager}, null, GoodsSpuViewHelper.quickRedirect, true, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{this.bigPromotionImage, this.promotionInfoText, goodsSpu, R.drawable.wm_restaurant_market_ic_good_promotion_label, orderManager}, null, GoodsSpuViewHelper.quickRedirect, true, "");
                    } else if (this.promotionInfoText != null && goodsSpu.promotion != null) {
                        // An empty promotionTxt hides the text view. Note that the text shown is
                        // getPromotionInfo(), not promotionTxt itself.
                        if (TextUtils.isEmpty(goodsSpu.promotion.promotionTxt)) {
                            this.promotionInfoText.setVisibility(View.GONE);
                        } else {
                            this.promotionInfoText.setVisibility(View.VISIBLE);
                            this.promotionInfoText.setText(goodsSpu.getPromotionInfo());
                            if (!TextUtils.isEmpty(goodsSpu.promotion.skuInfoColor)) {
                                // A server colour is parsed with the emphasize colour as the
                                // fallback when parsing fails. The same colour is used when no
                                // colour is given.
                                this.promotionInfoText.setTextColor(ColorUtils.parseColor(goodsSpu.promotion.skuInfoColor, this.bigPromotionImage.getResources().getColor(R.color.wm_common_text_emphasize)));
                            } else {
                                this.promotionInfoText.setTextColor(this.bigPromotionImage.getResources().getColor(R.color.wm_common_text_emphasize));
                            }
                        }
                        // Without a label picture, the built-in promotion label drawable becomes
                        // the left compound drawable. Its bounds are set first because
                        // setCompoundDrawables uses the drawable's existing bounds.
                        if (TextUtils.isEmpty(goodsSpu.promotion.labelPic)) {
                            this.bigPromotionImage.setVisibility(View.GONE);
                            Drawable labelDrawable = this.bigPromotionImage.getResources().getDrawable(R.drawable.wm_restaurant_market_ic_good_promotion_label);
                            labelDrawable.setBounds(0, 0, labelDrawable.getMinimumWidth(), labelDrawable.getMinimumHeight());
                            this.promotionInfoText.setCompoundDrawables(labelDrawable, null, null, null);
                        } else {
                            this.bigPromotionImage.setVisibility(View.VISIBLE);
                            if (goodsSpu.promotion.height != 0) {
                                this.bigPromotionImage.getLayoutParams().width = (int) (DisplayUtils.dp2px(this.bigPromotionImage.getContext(), 15.0f) * goodsSpu.promotion.width * 1.0 / goodsSpu.promotion.height);
                                this.bigPromotionImage.getLayoutParams().height = DisplayUtils.dp2px(this.bigPromotionImage.getContext(), 15.0f);
                            }
                            // The compound drawable is cleared when a picture label is shown, so a
                            // recycled row never shows both the built-in label and the loaded one.
                            this.promotionInfoText.setCompoundDrawables(null, null, null, null);
                            ImageConfig.Builder labelRequest = ImageLoaderFactory.create();
                            labelRequest.url = goodsSpu.promotion.labelPic;
                            labelRequest.into(this.bigPromotionImage);
                        }
                    } else {
                        // With no promotion data, the info text and label image are both hidden.
                        if (this.promotionInfoText != null) {
                            this.promotionInfoText.setVisibility(View.GONE);
                        }
                        this.bigPromotionImage.setVisibility(View.GONE);
                    }
                }
            }
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else {
                // Only status 3 shows the cant-sale text, using its description or the
                // wm_restaurant_sold_cant string. Statuses 0, 1 and 2 hide it. Any other status
                // leaves it as it was.
                switch (goodsSpu.getStatus()) {
                    case 0:
                        this.cantSaleText.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                        this.cantSaleText.setVisibility(View.GONE);
                        break;
                    case 3:
                        this.cantSaleText.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(goodsSpu.getStatusDescription())) {
                            this.cantSaleText.setText(goodsSpu.getStatusDescription());
                        } else {
                            this.cantSaleText.setText(R.string.wm_restaurant_sold_cant);
                        }
                        List<GoodsRemind> mRemindList = goodsSpu.getmRemindList();
                        // A null or empty remind list removes the click listener, so a recycled
                        // row cannot open the previous item's reminders.
                        if (mRemindList == null || mRemindList.size() <= 0) {
                            this.cantSaleText.setOnClickListener(null);
                            break;
                        } else {
                            // A non-empty remind list makes the cant-sale text clickable through
                            // RemindClickListener, which receives the context and the whole list.
                            this.cantSaleText.setOnClickListener(new RemindClickListener(this.context, mRemindList));
                            break;
                        }
                }
            }
            if (PatchProxy.isSupport(new Object[]{this.soldCountText, goodsSpu}, null, GoodsSpuViewHelper.quickRedirect, true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{this.soldCountText, goodsSpu}, null, GoodsSpuViewHelper.quickRedirect, true, "");
            } else if (this.soldCountText != null) {
                if (TextUtils.isEmpty(goodsSpu.getMonthSaledContent())) {
                    // INVISIBLE rather than GONE keeps the sold-count view's space, so
                    // neighbouring views do not shift between items with and without sales text.
                    this.soldCountText.setVisibility(View.INVISIBLE);
                } else {
                    this.soldCountText.setVisibility(View.VISIBLE);
                    this.soldCountText.setText(goodsSpu.getMonthSaledContent());
                }
            }
            // This may make recommendText visible. The recommend-description fallback further down
            // runs only if it did not.
            GoodsSpuViewHelper.bindLikeRatioAndPraise(this.praiseText, this.recommendText, goodsSpu);
            if (PatchProxy.isSupport(new Object[]{goodsSpu, orderManager}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu, orderManager}, this, quickRedirect, false, "");
            } else if (this.weightContainer != null) {
                // Starts at 1 and drops to 0 only when the stock tip is hidden. It is copied into
                // stockTipShown only if stockTipText exists.
                int stockShown = 1;
                if (this.weightText != null) {
                    if (!TextUtils.isEmpty(goodsSpu.getUnit())) {
                        this.weightText.setText(goodsSpu.getUnit());
                        this.weightText.setVisibility(View.VISIBLE);
                        weightShown = 1;
                    } else {
                        this.weightText.setVisibility(View.GONE);
                        weightShown = 0;
                    }
                } else {
                    weightShown = 0;
                }
                if (this.stockTipText != null) {
                    // The stock tip shows only for stock from 1 to 10. For example, stock 0 or 11
                    // hides it, while stock 5 shows it.
                    if (goodsSpu.stock <= 0 || goodsSpu.stock > 10) {
                        this.stockTipText.setVisibility(View.GONE);
                        stockShown = 0;
                    } else {
                        String stockTip = orderManager != null && orderManager.isWeightUnit() ? "" + goodsSpu.stock + ""
                                : "" + goodsSpu.stock + "";
                        this.stockTipText.setText(stockTip);
                        this.stockTipText.setVisibility(View.VISIBLE);
                    }
                    stockTipShown = stockShown;
                }
                // The container is hidden only when neither the unit nor the stock tip is shown.
                // Either one alone keeps it visible.
                if (weightShown == 0 && stockTipShown == 0) {
                    this.weightContainer.setVisibility(View.GONE);
                } else {
                    this.weightContainer.setVisibility(View.VISIBLE);
                }
            }
            // setBasePrice writes the price text first. The span step below restyles whatever text
            // it produced, so the order of these calls matters.
            GoodsSpuViewHelper.setBasePrice(this.priceText, goodsSpu);
            TextView textView = this.priceText;
            if (PatchProxy.isSupport(new Object[]{textView}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{textView}, this, quickRedirect, false, "");
            } else {
                CharSequence text = textView.getText();
                if (!TextUtils.isEmpty(text)) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    // The first character alone becomes 12 dip and bold (StyleSpan 1 is
                    // Typeface.BOLD, flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE). For text "¥12.5" only
                    // "¥" is restyled. An empty price skips this, so the range 0..1 is never set
                    // on an empty builder.
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 33);
                    spannableStringBuilder.setSpan(new StyleSpan(1), 0, 1, 33);
                    textView.setText(spannableStringBuilder);
                }
            }
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else if (this.pricePostfixText != null) {
                List<GoodsSku> skuList = goodsSpu.getSkuList();
                // The postfix shows only when there are two or more skus. A null list or a single
                // sku hides it.
                if (skuList == null || skuList.size() <= 1) {
                    this.pricePostfixText.setVisibility(View.GONE);
                } else {
                    this.pricePostfixText.setText(R.string.wm_restaurant_price_start);
                    this.pricePostfixText.setVisibility(View.VISIBLE);
                    // The hint colour is read through AppContextHolder.context rather than the
                    // holder's context.
                    this.pricePostfixText.setTextColor(AppContextHolder.context.getResources().getColor(R.color.wm_common_text_hint));
                }
            }
            GoodsSpuViewHelper.setOriginPrice(this.originalPriceText, goodsSpu);
            // The cart count comes from the global OrderCartManager, keyed by the order manager's
            // poi id and the spu id.
            int count = OrderCartManager.getInstance().getCount(orderManager.getPoiId(), goodsSpu.getId());
            // The count clamped to stock drives every displayed count and button below.
            // isAddDisabled is given the raw count instead.
            int clampToStock = GoodsSpuViewHelper.clampToStock(goodsSpu, count);
            boolean isAddDisabled = GoodsSpuViewHelper.isAddDisabled(goodsSpu, count, orderManager);
            GoodsSpuViewHelper.setCartCountText(this.foodCountText, goodsSpu, clampToStock, orderManager);
            // The row position i is stored as the add button's tag before bindAddClick attaches
            // the click handling.
            this.addImage.setTag(Integer.valueOf(i));
            GoodsSpuViewHelper.bindAddClick(this.addImage, goodsSpu, isAddDisabled, this.callback);
            GoodsSpuViewHelper.bindCartButton(this.decImage, goodsSpu, clampToStock, this.callback, orderManager);
            GoodsSpuViewHelper.updateAddButtonVisibility(this.foodCountLayout, goodsSpu, orderManager, clampToStock);
            GoodsSpuViewHelper.bindSkuEntry(this.skuHotZone, this.chooseSkuText, goodsSpu, isAddDisabled, this.callback, orderManager, clampToStock);
            GoodsSpuViewHelper.setCartCountLabel(this.skuCountText, goodsSpu, clampToStock, orderManager);
            // The recommend description is used only when bindLikeRatioAndPraise left
            // recommendText hidden, so like-ratio or praise text takes precedence over it.
            if (this.recommendText.getVisibility() != View.VISIBLE) {
                if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
                } else if (TextUtils.isEmpty(goodsSpu.getRecommendDescription())) {
                    this.recommendText.setVisibility(View.GONE);
                } else {
                    this.recommendText.setVisibility(View.VISIBLE);
                    this.recommendText.setText(goodsSpu.getRecommendDescription());
                }
            }
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else if (TextUtils.isEmpty(goodsSpu.getfoodLabelPic())) {
                this.bossRecommendImage.setVisibility(View.GONE);
            } else {
                this.bossRecommendImage.setVisibility(View.VISIBLE);
                ImageConfig.Builder labelRequest = ImageLoaderFactory.create();
                labelRequest.context = this.context;
                labelRequest.url = goodsSpu.getfoodLabelPic();
                labelRequest.shapeType = 1;
                labelRequest.into(this.bossRecommendImage);
            }
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                ((Boolean) PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "")).booleanValue();
            } else if (goodsSpu.packageProduct == null) {
                this.packageProductText.setVisibility(View.GONE);
            } else {
                List<String> productNames = goodsSpu.packageProduct.products;
                if (productNames != null && productNames.size() != 0) {
                    this.packageProductText.setVisibility(View.VISIBLE);
                    final SpannableStringBuilder packageBuilder = new SpannableStringBuilder();
                    // The builder always starts with the default icon span and then the names
                    // joined by separator icons. The span at the front is the one the fetch
                    // callback replaces.
                    appendSpan(packageBuilder, "", new CenteredImageSpan(this.defaultDrawable, 1), 33);
                    appendJoined(productNames, packageBuilder);
                    // Without an icon URL, the text is set at once. With one, the text is set only
                    // inside the fetch callback, so until then the view keeps its previous text.
                    if (TextUtils.isEmpty(goodsSpu.packageProduct.iconUrl)) {
                        this.packageProductText.setText(packageBuilder);
                    } else {
                        ImageConfig.Builder iconRequest = ImageLoaderFactory.create();
                        iconRequest.context = this.context;
                        iconRequest.url = goodsSpu.packageProduct.iconUrl;
                        // Replaces the leading default icon with the loaded one
                        iconRequest.fetch(new ImageConfig.LoadCallback() {
                            public ChangeQuickRedirect quickRedirect;

                            @Override
                            public final void onLoaded(Bitmap bitmap) {
                                if (PatchProxy.isSupport(new Object[]{bitmap}, this, quickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, quickRedirect, false, "");
                                    return;
                                }
                                // The fetched bitmap goes through wrapWithInset, so it takes
                                // exactly the size and right gap of the default icon and the names
                                // do not shift.
                                Drawable drawable = GoodsItemViewHolder.this.wrapWithInset(new BitmapDrawable(GoodsItemViewHolder.this.context.getResources(), bitmap));
                                packageBuilder.setSpan(new CenteredImageSpan(drawable, 1), 0, 1, 33);
                                // The builder is set on the view again after its span changes, so
                                // the view picks up the new icon.
                                GoodsItemViewHolder.this.packageProductText.setText(packageBuilder);
                            }

                            @Override
                            public final void onFailed() {
                                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                                    return;
                                }
                                // On failure the builder, still holding the default icon, is
                                // shown, so the package names appear either way.
                                GoodsItemViewHolder.this.packageProductText.setText(packageBuilder);
                            }
                        });
                    }
                } else {
                    this.packageProductText.setVisibility(View.GONE);
                }
            }
            // The boolean result is ignored. Only the visibility that bindDnaTags sets matters
            // here and in the placeholder runnable.
            bindDnaTags(goodsSpu);
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else if (TextUtils.isEmpty(goodsSpu.getDescription())) {
                this.descText.setVisibility(View.GONE);
            } else {
                this.descText.setVisibility(View.VISIBLE);
                // The description is trimmed before display, so leading or trailing whitespace
                // does not add blank lines to the row.
                this.descText.setText(goodsSpu.getDescription().trim());
            }
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else {
                // Only the first image of the goods label list is used, and any further entries
                // are ignored.
                List<ImageInfo> goodsLabelUrlsList = goodsSpu.getGoodsLabelUrlsList();
                if (goodsLabelUrlsList == null || goodsLabelUrlsList.isEmpty()) {
                    this.newSignImage.setVisibility(View.GONE);
                } else {
                    ImageInfo imageInfo = goodsLabelUrlsList.get(0);
                    // The label shows only with a non-null entry, a non-null URL and a positive
                    // width and height. Any one failing hides the image.
                    if (imageInfo == null || imageInfo.pictureUrl == null || imageInfo.width <= 0 || imageInfo.height <= 0) {
                        this.newSignImage.setVisibility(View.GONE);
                    } else {
                        this.newSignImage.setVisibility(View.VISIBLE);
                        ImageConfig.Builder signRequest = ImageLoaderFactory.create();
                        signRequest.url = imageInfo.pictureUrl;
                        signRequest.context = this.context;
                        // The image is resized to the width and height sent with the entry, so the
                        // view uses the server's size.
                        signRequest.resize(imageInfo.width, imageInfo.height).into(this.newSignImage);
                    }
                }
            }
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else {
                // For activityType 9, the coupon price hint shows priceDesc when it is non-empty.
                // Every other case hides the hint.
                if (goodsSpu.activityType == 9 && !StringUtils2.isEmpty(goodsSpu.priceDesc)) {
                    this.couponPriceHintText.setText(goodsSpu.priceDesc);
                    this.couponPriceHintText.setVisibility(View.VISIBLE);
                } else {
                    this.couponPriceHintText.setVisibility(View.GONE);
                }
                // activityType 9 hides the whole promotion container and moves promotionTxt into
                // the coupon price tag. Other types hide the tag and show the container again, so
                // a recycled row returns to normal.
                if (goodsSpu.activityType == 9) {
                    this.promotionContainer.setVisibility(View.GONE);
                    if (goodsSpu.promotion == null || StringUtils2.isEmpty(goodsSpu.promotion.promotionTxt)) {
                        this.couponPriceTagText.setVisibility(View.GONE);
                    } else {
                        this.couponPriceTagText.setText(goodsSpu.promotion.promotionTxt);
                        this.couponPriceTagText.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.couponPriceTagText.setVisibility(View.GONE);
                    this.promotionContainer.setVisibility(View.VISIBLE);
                }
            }
            // The recommend count looks only at the first sku. With no skus the view is hidden.
            if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "");
            } else if (ListUtils.isEmpty(goodsSpu.getSkuList())) {
                this.recommendCountText.setVisibility(View.GONE);
            } else {
                GoodsSku goodsSku = goodsSpu.getSkuList().get(0);
                // The count text is shown and set only when the first sku's count is above 1.
                if (goodsSku.getCount() > 1) {
                    this.recommendCountText.setVisibility(View.VISIBLE);
                    this.recommendCountText.setText(String.format("", new Object[]{Integer.valueOf(goodsSku.getCount())}));
                }
            }
            // When this step is redirected, bindGoods returns here and the placeholder height is
            // not recalculated for this item.
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                return;
            }
            // Placeholder sizing is skipped when any of the five views it reads is missing.
            if (!(this.itemView == null || this.packageProductText == null || this.bottomPlaceHolder == null || this.dnaTagLayout == null || this.weightContainer == null)) {
                // The three heights are computed once per bind and captured as finals by the
                // runnable: 40 dp base, 30 dp extra and 10 dp extra.
                final int baseHeight = DisplayUtils.dp2px(AppContextHolder.context, 40.0f);
                final int extraMultiLineHeight = DisplayUtils.dp2px(AppContextHolder.context, 30.0f);
                final int extraDnaHeight = DisplayUtils.dp2px(AppContextHolder.context, 10.0f);
                // Grows the bottom placeholder once the row is laid out
                Runnable placeHolderResizer = new Runnable() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                            return;
                        }
                        int height = baseHeight;
                        boolean packageVisible = GoodsItemViewHolder.this.packageProductText.getVisibility() == View.VISIBLE;
                        boolean dnaVisible = GoodsItemViewHolder.this.dnaTagLayout.getVisibility() == View.VISIBLE;
                        boolean weightVisible = GoodsItemViewHolder.this.weightContainer.getVisibility() == View.VISIBLE;
                        // A package text wrapping past one line, together with a visible weight
                        // container, takes priority over the DNA case. That gives 40 + 30 = 70 dp.
                        // DNA tags with a visible weight container give 40 + 10 = 50 dp, and
                        // anything else stays at 40 dp.
                        if (packageVisible && GoodsItemViewHolder.this.packageProductText.getLineCount() > 1 && weightVisible) {
                            height += extraMultiLineHeight;
                        } else if (dnaVisible && weightVisible) {
                            height += extraDnaHeight;
                        }
                        ViewGroup.LayoutParams layoutParams = GoodsItemViewHolder.this.bottomPlaceHolder.getLayoutParams();
                        layoutParams.height = height;
                        // The height is written back with setLayoutParams, which requests a new
                        // layout so the changed height takes effect.
                        GoodsItemViewHolder.this.bottomPlaceHolder.setLayoutParams(layoutParams);
                    }
                };
                // postOnLayout runs the resizer after the row is laid out. This matters because
                // getLineCount on the package text is only meaningful once that text has been laid
                // out.
                LayoutUtils.postOnLayout(this.itemView, placeHolderResizer, null);
            }
        }
    }

    /**
     * Appends each name in order, with a separator icon span between consecutive names but none
     * after the last. For example, ["A", "B", "C"] gives A, icon, B, icon, C. An empty list
     * appends nothing.
     */
    private void appendJoined(List<String> list, SpannableStringBuilder spannableStringBuilder) {
        if (PatchProxy.isSupport(new Object[]{list, spannableStringBuilder}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, spannableStringBuilder}, this, quickRedirect, false, "");
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            spannableStringBuilder.append((CharSequence) list.get(i));
            // Breaking on the last index is what keeps a trailing separator off the end.
            if (i == size - 1) {
                break;
            }
            appendSpan(spannableStringBuilder, "", new CenteredImageSpan(this.addDrawable, 1), 33);
        }
    }

    /**
     * Appends charSequence to the builder and attaches obj over exactly the range just appended.
     * It records the old length first so the span starts where the new text begins. The flags
     * passed are always 33, SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private void appendSpan(SpannableStringBuilder spannableStringBuilder, CharSequence charSequence, Object obj, int i) {
        if (PatchProxy.isSupport(new Object[]{spannableStringBuilder, charSequence, obj, Integer.valueOf(33)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{spannableStringBuilder, charSequence, obj, Integer.valueOf(33)}, this, quickRedirect, false, "");
            return;
        }
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(charSequence);
        spannableStringBuilder.setSpan(obj, length, spannableStringBuilder.length(), 33);
    }

    /**
     * Rebuilds the DNA tag row from goodsSpu.mGoodSpuDNAList. It returns false and hides the
     * layout when the list is null or empty, and otherwise returns true with the layout visible.
     * Null entries and entries with an empty valueName add no view. So a non-empty list of only
     * such entries still leaves the layout visible but empty.
     */
    private boolean bindDnaTags(GoodsSpu goodsSpu) {
        if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, quickRedirect, false, "")).booleanValue();
        } else if (goodsSpu.mGoodSpuDNAList == null || goodsSpu.mGoodSpuDNAList.isEmpty()) {
            this.dnaTagLayout.setVisibility(View.GONE);
            return false;
        } else {
            this.dnaTagLayout.setVisibility(View.VISIBLE);
            // Old tags are removed first because the holder is recycled. Without this, each bind
            // would append to the previous item's tags.
            this.dnaTagLayout.removeAllViews();
            int size = goodsSpu.mGoodSpuDNAList.size();
            for (int i = 0; i < size; i++) {
                AttrValue attrValue = (AttrValue) goodsSpu.mGoodSpuDNAList.get(i);
                if (attrValue != null) {
                    String str = attrValue.valueName;
                    int valueType = attrValue.getValueType();
                    String str2 = attrValue.iconUrl;
                    ViewGroup viewGroup = null;
                    if (!PatchProxy.isSupport(new Object[]{str, Integer.valueOf(valueType), str2}, this, quickRedirect, false, "", 4611686018427387904L)) {
                        if (!TextUtils.isEmpty(str)) {
                            // The tag is inflated without a parent, so the flow layout gives it
                            // default layout params when addView is called.
                            viewGroup = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.wm_restaurant_market_adapter_goods_dna_tag, null);
                            TextView tagText = (TextView) viewGroup.findViewById(R.id.txt_wm_restaurant_market_adpater_goods_dna_tag);
                            ImageView tagIcon = (ImageView) viewGroup.findViewById(R.id.img_wm_restaurant_market_adpater_goods_dna_tag);
                            // A nonzero value type shows the spicy drawable with a width of
                            // spicyImageWidth times the type. For example, type 3 with a 12 px
                            // unit is 36 px wide. The icon URL is ignored in that case.
                            if (valueType != 0) {
                                tagIcon.setVisibility(View.VISIBLE);
                                tagIcon.setImageResource(R.drawable.wm_restaurant_market_ic_dna_tag_spicy);
                                TextViewUtils.setViewSize(tagIcon, this.spicyImageWidth * valueType, Integer.MIN_VALUE);
                            } else if (TextUtils.isEmpty(str2)) {
                                tagIcon.setVisibility(View.GONE);
                            } else {
                                tagIcon.setVisibility(View.VISIBLE);
                                TextViewUtils.setViewSize(tagIcon, DisplayUtils.dp2px(this.context, 11.0f), Integer.MIN_VALUE);
                                ImageConfig.Builder iconRequest = ImageLoaderFactory.create();
                                iconRequest.context = this.context;
                                iconRequest.url = str2;
                                iconRequest.shapeType = 1;
                                iconRequest.into(tagIcon);
                            }
                            tagText.setText(str);
                        }
                    } else {
                        // When redirected, the dispatched result is used as the tag view, and a
                        // null result adds nothing.
                        viewGroup = (ViewGroup) PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(valueType), str2}, this, quickRedirect, false, "");
                    }
                    if (viewGroup != null) {
                        this.dnaTagLayout.addView(viewGroup);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Image span that draws its drawable centred between the font's ascent and descent, not
     * resting on the baseline. It is used for the leading package icon and the separators between
     * package names.
     */
    public final class CenteredImageSpan extends ImageSpan {
        public ChangeQuickRedirect quickRedirect;

        public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
            // The super constructor always receives alignment 1, ImageSpan.ALIGN_BASELINE. The
            // span's size still comes from ImageSpan, while draw below decides the vertical
            // placement.
            super(drawable, 1);
            if (PatchProxy.isSupport(new Object[]{GoodsItemViewHolder.this, drawable, 1}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{GoodsItemViewHolder.this, drawable, 1}, this, quickRedirect, false, "");
                return;
            }
        }

        // Centers the drawable vertically on the text line
        @Override
        public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            if (PatchProxy.isSupport(new Object[]{canvas, text, start, end, x, top, y, bottom, paint}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{canvas, text, start, end, x, top, y, bottom, paint}, this, quickRedirect, false, "");
                return;
            }
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Finds the midpoint between the ascent and descent lines, then subtracts half the
            // drawable height. For example, with y 100, ascent -30 and descent 8, the midpoint is
            // (100 + 8 + 100 - 30) / 2 = 89. A 30 px drawable then starts at 89 - 15 = 74.
            int translateY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
            // save and restore bracket the translation, so later spans on the same canvas are not
            // drawn shifted.
            canvas.save();
            canvas.translate(x, translateY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
