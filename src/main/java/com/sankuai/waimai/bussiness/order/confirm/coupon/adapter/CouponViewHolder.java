/*
 * Binds one Coupon to a coupon card view. initViews looks up the child views once, and bindData
 * then recolours, fills and shows or hides them for the coupon held in data. The constructor
 * resolves colours and pixel sizes, and mode decides whether "enabled" means the valid flag (mode
 * 1) or status 1 (other modes); mode also gates the mode-2 use buttons. Images go through the
 * image loader with a pass-through transformation when enabled and GrayBitmapTransformation when
 * not. After layout, LabelWidthAdjuster reads the title row and label list through the static
 * getters, and onClick opens shop or scheme pages. Most methods, and many steps inside bindData,
 * first ask PatchProxy whether a replacement exists; if so they dispatch to it and skip the local
 * body.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.meituan.mtimageloader.utils.ViewLayoutUtils;
import com.sankuai.waimai.business.user.api.coupon.model.Coupon;
import com.sankuai.waimai.bussiness.order.confirm.helper.CouponLabelRenderer;
import com.sankuai.waimai.bussiness.order.confirm.image.GrayBitmapTransformation;
import com.sankuai.waimai.business.search.common.view.SingleLineFlowLayout;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;

public final class CouponViewHolder extends BaseCouponViewHolder implements View.OnClickListener {
    /**
     * Passed to every PatchProxy check in this class; when a check reports support,
     * PatchProxy.accessDispatch runs instead and the local code for that step is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout resource for this card, assigned in the static initializer below.
     */
    public static final int layoutId;
    private int auxiliaryColor;
    private ImageView cardIcon;
    private TextView cardToUseText;
    private View chosenView;
    private TextView decimalText;
    private TextView discountSignText;
    private ImageView deliveryIcon;
    private View dividerView;
    /**
     * Replaces every text colour when the coupon is not enabled, so a disabled card reads
     * uniformly greyed.
     */
    private int disableColor;
    private View disableLayout;
    private ViewGroup disableHolder;
    private FrameLayout container;
    private FrameLayout poiLogoContainer;
    private ImageView poiLogo;
    private View exchangeView;
    private int hintColor;
    private View iconLayout;
    private LayoutInflater inflater;
    /**
     * Renders the coupon labels into labelList; it is created in initViews, so bindData needs
     * initViews to have run first.
     */
    private CouponLabelRenderer footerBinder;
    private SingleLineFlowLayout labelList;
    /**
     * Pixel gap (6 dp) that LabelWidthAdjuster keeps between the title and the label list.
     */
    private int labelGap;
    private int mainColor;
    /**
     * Pixel width (20 dp) that LabelWidthAdjuster compares the leftover title-row space against,
     * and subtracts from the labels when space runs short.
     */
    private int minLabelWidth;
    private int moneyColor;
    /**
     * In mode 1, enabled follows Coupon.valid and the disable-reason panel may show. Mode 2 arms
     * the to-use buttons, the exchanged-coupon click and the first-buy price-limit hiding. The
     * constructor sets it to 1.
     */
    private int mode;
    private TextView moneySignText;
    private TextView amountText;

    static {
        layoutId = R.layout.wm_order_confirm_adapter_coupon_wm;
    }
    private TextView priceLimitText;
    /**
     * Decides which coupon ids show the chosen marker; when it is null, no coupon is marked
     * chosen.
     */
    @Nullable
    private CouponCheckCallback selectionFilter;
    /**
     * Pixel width (21 dp) taken off the title row width while the VIP icon is visible.
     */
    private int vipIconSpace;
    private LinearLayout topTitle;
    private TextView titleText;
    private ImageView backgroundView;
    private TextView timeLimitText;

    private TextView toUseText;

    private TextView useLimitsText;

    private ImageView vipIcon;

    private ImageView statusImage;

    /**
     * Static accessors through which LabelWidthAdjuster reads this holder's private views and
     * pixel sizes when it runs after layout.
     */
    public static LinearLayout getTopTitle(CouponViewHolder couponViewHolder) {
        return couponViewHolder.topTitle;
    }

    public static ImageView getVipIcon(CouponViewHolder couponViewHolder) {
        return couponViewHolder.vipIcon;
    }

    public static int getVipIconSpace(CouponViewHolder couponViewHolder) {
        return couponViewHolder.vipIconSpace;
    }

    public static SingleLineFlowLayout getLabelList(CouponViewHolder couponViewHolder) {
        return couponViewHolder.labelList;
    }

    public static int getLabelGap(CouponViewHolder couponViewHolder) {
        return couponViewHolder.labelGap;
    }

    public static TextView getTitleText(CouponViewHolder couponViewHolder) {
        return couponViewHolder.titleText;
    }

    public static int getMinLabelWidth(CouponViewHolder couponViewHolder) {
        return couponViewHolder.minLabelWidth;
    }

    /**
     * Resolves the five text colours and converts 20, 6 and 21 dp to pixels once, so each bind
     * only assigns stored values; at a density of 2 these are roughly 40, 12 and 42 px.
     */
    public CouponViewHolder(Context context, View view, int data, @Nullable CouponCheckCallback couponCheckCallback) {
        super(context, view);
        // When a patch replaces the constructor body, it runs instead, and none of the fields
        // below are set here.
        if (PatchProxy.isSupport(new Object[]{context, view, 1, couponCheckCallback}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, view, 1, couponCheckCallback}, this, changeQuickRedirect, false, "");
            return;
        }
        // Reused by showDisableReasons to inflate one row per disable reason.
        this.inflater = LayoutInflater.from(this.context);
        this.selectionFilter = couponCheckCallback;
        this.mode = 1;
        Resources resources = this.context.getResources();
        this.moneyColor = resources.getColor(R.color.wm_common_text_money);
        this.auxiliaryColor = resources.getColor(R.color.wm_common_text_auxiliary);
        this.hintColor = resources.getColor(R.color.wm_common_text_hint);
        this.disableColor = resources.getColor(R.color.wm_order_confirm_coupon_disable);
        this.mainColor = resources.getColor(R.color.wm_common_text_main);
        this.minLabelWidth = DisplayUtils.dp2px(this.context, 20.0f);
        this.labelGap = DisplayUtils.dp2px(this.context, 6.0f);
        this.vipIconSpace = DisplayUtils.dp2px(this.context, 21.0f);
    }

    /**
     * Looks up every child view once; bindData and onClick rely on these references, so the
     * inflated layout must contain each of these ids.
     */
    @Override
    public void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        this.container = (FrameLayout) view.findViewById(R.id.fl_container);
        this.poiLogoContainer = (FrameLayout) view.findViewById(R.id.wm_poi_exchange_logo_container);
        this.poiLogo = (ImageView) view.findViewById(R.id.img_wm_poi_exchange_icon);
        this.statusImage = (ImageView) view.findViewById(R.id.img_coupon_status);
        this.chosenView = view.findViewById(R.id.view_coupon_chosen);
        this.cardIcon = (ImageView) view.findViewById(R.id.img_wm_card_icon);
        this.iconLayout = view.findViewById(R.id.layout_coupon_icon);
        this.titleText = (TextView) view.findViewById(R.id.txt_coupon_title);
        this.moneySignText = (TextView) view.findViewById(R.id.txt_coupon_money_sign);
        this.amountText = (TextView) view.findViewById(R.id.txt_coupon_amount);
        this.decimalText = (TextView) view.findViewById(R.id.txt_coupon_amount_decimal);
        this.discountSignText = (TextView) view.findViewById(R.id.txt_coupon_discount_sign);
        this.deliveryIcon = (ImageView) view.findViewById(R.id.img_delivery_icon);
        this.vipIcon = (ImageView) view.findViewById(R.id.img_vip_icon);
        this.timeLimitText = (TextView) view.findViewById(R.id.txt_coupon_time_limit);
        this.priceLimitText = (TextView) view.findViewById(R.id.txt_coupon_price_limit);
        this.useLimitsText = (TextView) view.findViewById(R.id.txt_coupon_use_limits);
        this.dividerView = view.findViewById(R.id.view_coupon_divider);
        this.disableHolder = (ViewGroup) view.findViewById(R.id.layout_coupon_disable_holder);
        this.disableLayout = view.findViewById(R.id.layout_coupon_disable);
        this.backgroundView = (ImageView) view.findViewById(R.id.view_coupon_bg);
        this.toUseText = (TextView) view.findViewById(R.id.txt_coupon_to_use);
        this.cardToUseText = (TextView) view.findViewById(R.id.txt_wm_card_coupon_to_use);
        this.exchangeView = view.findViewById(R.id.txt_exchange);
        // The exchange button opens the bound coupon's schemeLink; data is read at click time, so
        // the link always follows the latest bind.
        this.exchangeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                Router.open(CouponViewHolder.this.context, ((Coupon) CouponViewHolder.this.data).schemeLink);
            }
        });
        this.labelList = (SingleLineFlowLayout) view.findViewById(R.id.hf_coupon_label_list);
        // The label renderer gets the footer and divider colours together with the label list it
        // fills in bindData.
        this.footerBinder = new CouponLabelRenderer(this.context.getResources().getColor(R.color.wm_order_confirm_coupon_footer_color), this.context.getResources().getColor(R.color.wm_order_confirm_coupon_driver_color), this.labelList);
        this.topTitle = (LinearLayout) view.findViewById(R.id.wm_order_confirm_top_title);
    }

    /**
     * Applies one coupon in a fixed series of steps: chosen marker, colours, logo, VIP logo,
     * title, VIP icon, labels, limits, status stamp, delivery icon, disable reasons, use buttons,
     * amount and background. Each step sets visibility both ways, so nothing from an earlier bind
     * of this holder survives. The chosen check uses the argument while every later step reads
     * this.data, so both must refer to the same coupon.
     */
    @Override
    public void bindData(@NonNull Object obj, int position) {
        boolean chosen;
        Coupon coupon = (Coupon) obj;
        // 8 is View.GONE; the chosen marker switches to 0 (View.VISIBLE) only when chosen is true.
        int visibility = 8;
        if (PatchProxy.isSupport(new Object[]{coupon, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coupon, position}, this, changeQuickRedirect, false, "");
            return;
        }
        // A coupon is chosen only when it is valid, a filter is present and the filter accepts its
        // couponViewIdAlt; an invalid coupon is not marked whatever the filter says.
        if (!coupon.valid || this.selectionFilter == null || !this.selectionFilter.check(coupon.couponViewIdAlt)) {
            chosen = false;
        } else {
            chosen = true;
        }
        // A patch receives chosen as a byte, 1 for true and 0 for false; when patched, this return
        // ends the whole bind, not only this step.
        if (PatchProxy.isSupport(new Object[]{new Byte(chosen ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(chosen ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        View view = this.chosenView;
        if (chosen) {
            visibility = 0;
        }
        view.setVisibility(visibility);
        boolean enabled;
        // enabled drives every colour, placeholder and transformation below. Mode 1 uses
        // Coupon.valid, and any other mode needs status == 1, so a used coupon (status 2) is
        // disabled in mode 2.
        if (this.mode != 1) {
            enabled = ((Coupon) this.data).status == 1;
        } else {
            enabled = ((Coupon) this.data).valid;
        }
        if (!PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // Enabled text gets the main, auxiliary, money or hint colour by role; disabled text
            // gets disableColor for every field.
            if (enabled) {
                this.titleText.setTextColor(this.mainColor);
                this.timeLimitText.setTextColor(this.auxiliaryColor);
                this.moneySignText.setTextColor(this.moneyColor);
                this.amountText.setTextColor(this.moneyColor);
                this.decimalText.setTextColor(this.moneyColor);
                this.discountSignText.setTextColor(this.moneyColor);
                this.priceLimitText.setTextColor(this.auxiliaryColor);
                this.useLimitsText.setTextColor(this.hintColor);
            } else {
                this.titleText.setTextColor(this.disableColor);
                this.moneySignText.setTextColor(this.disableColor);
                this.amountText.setTextColor(this.disableColor);
                this.decimalText.setTextColor(this.disableColor);
                this.discountSignText.setTextColor(this.disableColor);
                this.timeLimitText.setTextColor(this.disableColor);
                this.priceLimitText.setTextColor(this.disableColor);
                this.useLimitsText.setTextColor(this.disableColor);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
        }
        if (!PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // Without a logo, the icon layout is hidden and the image cleared so a logo from an
            // earlier bind does not stay on screen.
            if (TextUtils.isEmpty(((Coupon) this.data).logoUrl)) {
                this.iconLayout.setVisibility(View.GONE);
                this.cardIcon.setImageURI(null);
            } else {
                this.iconLayout.setVisibility(View.VISIBLE);
                String logoUrl = ((Coupon) this.data).logoUrl;
                ImageConfig.Builder builder = ImageLoaderFactory.create();
                builder.context = this.context;
                builder.url = logoUrl;
                // The icon is resized to the coupon icon dimension and shows the round default
                // placeholder while loading; enabled coupons pass through CouponIconTransformation
                // unchanged, and disabled ones go through GrayBitmapTransformation.
                ImageConfig.Builder sizedBuilder = builder.resize(this.context.getResources().getDimensionPixelSize(R.dimen.wm_order_confirm_coupon_icon_wm));
                sizedBuilder.placeholderResId = R.drawable.wm_common_default_poi_circle;
                sizedBuilder.quality = ImageQualityUtil.getQuality(0);
                sizedBuilder.transform(new BitmapTransformation[]{enabled ? new CouponIconTransformation(this) : new GrayBitmapTransformation()}).into(this.cardIcon);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
        }
        if (!PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // The POI VIP logo container follows poiVipCouponIcon; the same field later picks the
            // card background.
            if (!TextUtils.isEmpty(((Coupon) this.data).poiVipCouponIcon)) {
                this.poiLogoContainer.setVisibility(View.VISIBLE);
                String vipIconUrl = ((Coupon) this.data).poiVipCouponIcon;
                // Loading is skipped when ActivityUtils2 reports the context destroyed, while the
                // container still turns visible with whatever image it held.
                if (!ActivityUtils2.isDestroyed(this.context)) {
                    ImageConfig.Builder builder = ImageLoaderFactory.create();
                    builder.context = this.context;
                    builder.url = vipIconUrl;
                    // The placeholder as well as the transformation follows enabled, so a disabled
                    // card shows the invalid VIP sign before the image arrives.
                    builder.placeholderResId = enabled ? R.drawable.wm_poi_exchage_vip_sign_valid : R.drawable.wm_poi_exchage_vip_sign_invalid;
                    builder.quality = ImageQualityUtil.getQuality(0);
                    builder.transform(new BitmapTransformation[]{enabled ? new CouponLogoTransformation(this) : new GrayBitmapTransformation()}).into(this.poiLogo);
                }
            } else {
                this.poiLogoContainer.setVisibility(View.GONE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
        }
        this.titleText.setText(((Coupon) this.data).title);
        if (!PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // The VIP icon appears only for a coupon that has a couponSign and no logoUrl; a logo
            // always suppresses it.
            if (!TextUtils.isEmpty(((Coupon) this.data).couponSign) && TextUtils.isEmpty(((Coupon) this.data).logoUrl)) {
                this.vipIcon.setVisibility(View.VISIBLE);
                this.vipIcon.setImageResource(enabled ? R.drawable.wm_my_coupon_vip_sign_valid : R.drawable.wm_my_coupon_vip_sign_invalid);
            } else {
                this.vipIcon.setVisibility(View.GONE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
        }
        // Width is reset to wrap_content before the labels are rendered, so LabelWidthAdjuster
        // measures their natural width rather than a width fixed by an earlier bind.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.labelList.getLayoutParams();
        if (this.labelList != null) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.labelList.setLayoutParams(layoutParams);
        }
        // Labels are rendered on every bind; only a non-empty label list schedules the width
        // adjustment after layout.
        this.footerBinder.showPlainLabels(this.context, ((Coupon) this.data).couponLabels, false);
        if (!ListUtils.isEmpty(((Coupon) this.data).couponLabels)) {
            // Label width depends on measured sizes, so adjust it once the layout has run
            ViewLayoutUtils.runOnLayout(this.labelList, new LabelWidthAdjuster(this), null);
        }
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // The price limit text is set here, but its visibility is decided again by
            // showPriceLimit in the amount step.
            this.timeLimitText.setText(((Coupon) this.data).validTime);
            TextViewUtils.setTextOrGone(this.priceLimitText, ((Coupon) this.data).priceLimit);
            // The useLimits text and its divider always share visibility: both are hidden when
            // useLimits is null or empty.
            if (TextUtils.isEmpty(((Coupon) this.data).useLimits)) {
                this.useLimitsText.setVisibility(View.GONE);
                this.dividerView.setVisibility(View.GONE);
            } else {
                this.useLimitsText.setText(((Coupon) this.data).useLimits);
                this.useLimitsText.setVisibility(View.VISIBLE);
                this.dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        ImageView imageView = this.statusImage;
        int statusRes;
        // Status 2, 3 and 4 select the used, expired and freezed stamps; any other status, e.g. 1,
        // passes 0 to setImageOrGone instead of a drawable id.
        switch (((Coupon) this.data).status) {
            case 2:
                statusRes = R.drawable.wm_order_confirm_ic_coupon_stamp_used;
                break;
            case 3:
                statusRes = R.drawable.wm_order_confirm_ic_coupon_stamp_expired;
                break;
            case 4:
                statusRes = R.drawable.wm_order_confirm_ic_coupon_stamp_freezed;
                break;
            default:
                statusRes = 0;
                break;
        }
        TextViewUtils.setImageOrGone(imageView, statusRes);
        if (!PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // The delivery icon shows only when there is no couponSign and shippingType is 1; the
            // drawable picked by enabled is given as the loader's error resource.
            if (TextUtils.isEmpty(((Coupon) this.data).couponSign) && ((Coupon) this.data).shippingType == 1) {
                this.deliveryIcon.setVisibility(View.VISIBLE);
                String url = "";
                ImageConfig.Builder builder = ImageLoaderFactory.create();
                builder.context = this.context;
                builder.url = url;
                builder.errorResId = enabled ? R.drawable.wm_common_bg_meituan_send : R.drawable.wm_order_confirm_coupon_adapter_meituan_send_grey;
                builder.into(this.deliveryIcon);
            } else {
                this.deliveryIcon.setVisibility(View.GONE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
        }
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            boolean showDisable;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                showDisable = (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            } else {
                // The disable panel shows only in mode 1, for an invalid coupon with at least one
                // disableDescriptions entry.
                showDisable = this.mode == 1 && !((Coupon) this.data).valid && CollectionUtils2.isNotEmpty(((Coupon) this.data).disableDescriptions);
            }

            // disableLayout and disableHolder start with the same visibility; the holder may be
            // hidden again once the reasons are checked.
            this.disableLayout.setVisibility(showDisable ? View.VISIBLE : View.GONE);
            this.disableHolder.setVisibility(showDisable ? View.VISIBLE : View.GONE);
            if (showDisable) {
                showDisableReasons(((Coupon) this.data).disableDescriptions);
                if (!PatchProxy.isSupport(new Object[]{
                        (byte) 1}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    // showDisableReasons skips empty entries, so an array of only empty strings
                    // adds no rows; the holder is then hidden if isAllEmpty reports so. The
                    // outcome is also written to the coupon's checked flag, so binding changes the
                    // model.
                    boolean hasReasons = !CollectionUtils2.isAllEmpty(((Coupon) this.data).disableDescriptions);
                    this.disableHolder.setVisibility(hasReasons ? View.VISIBLE : View.GONE);
                    ((Coupon) this.data).checked = hasReasons;
                } else {
                    PatchProxy.accessDispatch(new Object[]{
                            (byte) 1}, this, changeQuickRedirect, false, "");
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (!PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // The to-use button and the card click are armed only in mode 2, for an enabled coupon
            // with poiExchangedCoupon == 1.
            if (this.mode != 2 || !enabled || ((Coupon) this.data).poiExchangedCoupon != 1) {
                this.toUseText.setVisibility(View.GONE);
                this.container.setOnClickListener(null);
                // setOnClickListener(null) leaves the view clickable if an earlier bind armed it,
                // so clickability is cleared explicitly.
                this.container.setClickable(false);
            } else {
                this.toUseText.setVisibility(View.VISIBLE);
                this.container.setOnClickListener(this);
                // buttonText replaces the label only when non-empty; otherwise the text from the
                // layout or an earlier bind remains.
                if (!StringUtils2.isEmpty(((Coupon) this.data).buttonText)) {
                    this.toUseText.setText(((Coupon) this.data).buttonText);
                }
            }
            // The benefit-card first-buy button follows the same mode and enabled rule, keyed on
            // wmBenefitCardFirstBuyCoupon == 1; its click is handled in onClick.
            if (this.mode != 2 || !enabled || ((Coupon) this.data).wmBenefitCardFirstBuyCoupon != 1) {
                this.cardToUseText.setVisibility(View.GONE);
            } else {
                this.cardToUseText.setVisibility(View.VISIBLE);
                this.cardToUseText.setOnClickListener(this);
                if (!StringUtils2.isEmpty(((Coupon) this.data).buttonText)) {
                    this.cardToUseText.setText(((Coupon) this.data).buttonText);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
        }
        if (!PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // Type 2 shows the amount with a discount sign instead of a money sign; both forms
            // split amount into integer and decimal texts with NumberUtils.
            if (((Coupon) this.data).couponType != 2) {
                this.moneySignText.setVisibility(View.VISIBLE);
                this.amountText.setText(NumberUtils.getIntegerPart(((Coupon) this.data).amount));
                this.decimalText.setText(NumberUtils.getDecimalPart(((Coupon) this.data).amount));
                this.discountSignText.setVisibility(View.GONE);
            } else {
                this.moneySignText.setVisibility(View.GONE);
                this.amountText.setText(NumberUtils.getIntegerPart(((Coupon) this.data).amount));
                this.decimalText.setText(NumberUtils.getDecimalPart(((Coupon) this.data).amount));
                this.discountSignText.setVisibility(View.VISIBLE);
            }
            // The price limit is hidden for first-buy benefit-card coupons in mode 2 and, below,
            // for exchange vouchers; every other coupon shows it.
            boolean showPriceLimit = (this.mode == 2 && ((Coupon) this.data).wmBenefitCardFirstBuyCoupon == 1) ? false : true;
            // An exchange voucher hides all amount views, overriding the sign choice above, and
            // shows the exchange button only when enabled; other coupons make the money sign and
            // amount visible again and hide the exchange button.
            if (((Coupon) this.data).poiCouponExchangeVoucher == 1) {
                this.moneySignText.setVisibility(View.GONE);
                this.amountText.setVisibility(View.GONE);
                this.decimalText.setVisibility(View.GONE);
                this.exchangeView.setVisibility(enabled ? View.VISIBLE : View.GONE);
                showPriceLimit = false;
            } else {
                this.moneySignText.setVisibility(View.VISIBLE);
                this.amountText.setVisibility(View.VISIBLE);
                this.decimalText.setVisibility(View.VISIBLE);
                this.exchangeView.setVisibility(View.GONE);
            }
            this.priceLimitText.setVisibility(showPriceLimit ? View.VISIBLE : View.GONE);
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
        }
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // A POI VIP icon selects the big-title-logo card background; otherwise the default
            // white background is used.
            if (!TextUtils.isEmpty(((Coupon) this.data).poiVipCouponIcon)) {
                this.backgroundView.setBackgroundResource(R.drawable.wm_order_confirm_bg_wm_card_coupon_white_big_title_logo);
                return;
            } else {
                this.backgroundView.setBackgroundResource(R.drawable.wm_order_confirm_bg_wm_card_coupon_white_default);
                return;
            }
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    /**
     * Rebuilds the reason rows from scratch: old rows are removed first so rows do not pile up
     * across binds, and one row is inflated per non-empty reason, so {"A", "", "B"} gives two
     * rows.
     */
    private void showDisableReasons(String[] reasons) {
        if (!PatchProxy.isSupport(new Object[]{reasons}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.disableHolder.removeAllViews();
            if (CollectionUtils2.isNotEmpty(reasons)) {
                this.disableHolder.removeAllViews();
                for (String reason : reasons) {
                    if (!TextUtils.isEmpty(reason)) {
                        // Inflating with attachToRoot false applies the holder's layout params,
                        // while addView attaches the row exactly once.
                        View reasonView = this.inflater.inflate(R.layout.wm_order_confirm_view_coupon_disable_reason_wm_new, this.disableHolder, false);
                        ((TextView) reasonView.findViewById(R.id.txt_reason)).setText(reason);
                        this.disableHolder.addView(reasonView);
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{reasons}, this, changeQuickRedirect, false, "");
    }

    /**
     * Handles taps on the card container and on the first-buy button; the exchange button has its
     * own listener set in initViews.
     */
    @Override
    public void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            if (this.container == view) {
                // The click event is logged with poiId only for exchanged coupons in mode 2, the
                // same condition that arms the container in bindData.
                if (((Coupon) this.data).poiExchangedCoupon == 1 && this.mode == 2) {
                    JudasLogger.JudasEventBuilderV1 event = JudasLogger.click("");
                    event.pageInfoKey = AppUtil.generatePageInfoKey(this.context);
                    event.param("", ((Coupon) this.data).poiId).send();
                }
                Coupon coupon = (Coupon) this.data;
                if (!PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    // The shop page opens through coupon.scheme with poiId and title in a Bundle;
                    // a null coupon opens nothing.
                    if (coupon != null) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("", coupon.poiId);
                        bundle.putString("", coupon.title);
                        ShopHelper.open(this.context, coupon.scheme, bundle);
                        return;
                    }
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else if (this.cardToUseText == view && ((Coupon) this.data).wmBenefitCardFirstBuyCoupon == 1 && this.mode == 2) {
                Context context = this.context;
                Router.open(context, ((Coupon) this.data).schemeLink);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
        }
    }
}
