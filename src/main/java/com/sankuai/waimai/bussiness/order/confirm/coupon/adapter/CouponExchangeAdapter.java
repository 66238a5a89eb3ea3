/*
 * View holder for one exchangeable coupon row: initViews finds the child views in layoutRes,
 * bindData fills them from the Coupon held in data, and onClick handles the exchange button.
 * bindData runs fixed sections in order (card icon, vip logo, amount, texts, delivery icon, vip
 * sign, background). Each section first offers itself to PatchProxy and otherwise sets visibility,
 * text or an image load. The coupon's valid flag picks full color or gray images and the valid or
 * invalid drawables. onClick either opens the coupon's scheme link or shows the exchange dialog
 * with five callbacks, one of which reloads through the CouponView listener.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadRequest;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.user.api.coupon.model.Coupon;
import com.sankuai.waimai.bussiness.order.confirm.coupon.CouponView;
import com.sankuai.waimai.bussiness.order.confirm.coupon.controller.ShowExchangeCouponDialogMethod;
import com.sankuai.waimai.bussiness.order.confirm.image.GrayBitmapTransformation;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

public final class CouponExchangeAdapter extends BaseCouponViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The layout this holder is built for; initViews looks up every view below by id in it, so a
     * missing id leaves a null field, and for the exchange button that fails at
     * setOnClickListener.
     */
    public static final int layoutRes = R.layout.wm_order_confirm_adapter_coupon_exchange_layout;
    public FrameLayout containerLayout;
    public TextView exchangeButton;
    private FrameLayout logoContainer;
    public TextView amountText;
    public TextView amountDecimalText;
    public TextView discountSignText;
    public TextView titleText;
    public TextView timeLimitText;
    public TextView priceLimitText;
    public TextView useLimitsText;
    public TextView moneySignText;
    private ImageView exchangeIcon;
    public ImageView deliveryIcon;
    private ImageView vipIcon;
    public ImageView cardIcon;
    public View couponIconLayout;
    public ImageView couponBgView;

    /**
     * Supplies coupon ids to the exchange dialog and receives reload calls; it may be null, in
     * which case reload is skipped and the address pair stays 0.
     */
    private CouponView listener;
    /**
     * sourceTag goes to the exchange dialog as given and may be null; otherViewIds is handed to
     * setOtherCouponViewIds.
     */
    private String sourceTag;
    private String otherViewIds;

    public CouponExchangeAdapter(@NonNull Context context, @NonNull View root, CouponView listener, @Nullable String sourceTag, String otherViewIds) {
        super(context, root);
        Object[] args = new Object[]{context, root, listener, sourceTag, otherViewIds};
        // When a patch takes over the constructor, the three fields below stay null; notifyReload
        // and onClick already allow a null listener.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.listener = listener;
        this.sourceTag = sourceTag;
        this.otherViewIds = otherViewIds;
    }

    /**
     * Static entry point that the first exchange-dialog callback uses to reach the private
     * listener; it calls reload only when a listener was supplied.
     */
    public static void notifyReload(CouponExchangeAdapter couponExchangeAdapter) {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, couponExchangeAdapter, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, couponExchangeAdapter, changeQuickRedirect, false, "");
            return;
        }
        if (couponExchangeAdapter.listener != null) {
            couponExchangeAdapter.listener.reload();
        }
    }

    @Override
    public final void initViews(View root) {
        Object[] args = new Object[]{root};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.containerLayout = (FrameLayout) root.findViewById(R.id.fl_container);
        this.logoContainer = ((FrameLayout) root.findViewById(R.id.wm_poi_exchange_logo_container));
        this.exchangeIcon = ((ImageView) root.findViewById(R.id.img_wm_poi_exchange_icon));

        this.cardIcon = ((ImageView) root.findViewById(R.id.img_wm_card_icon));
        this.couponIconLayout = root.findViewById(R.id.layout_coupon_icon);
        this.titleText = ((TextView) root.findViewById(R.id.txt_coupon_title));
        this.moneySignText = (TextView) root.findViewById(R.id.txt_coupon_money_sign);
        this.amountText = ((TextView) root.findViewById(R.id.txt_coupon_amount));
        this.amountDecimalText = ((TextView) root.findViewById(R.id.txt_coupon_amount_decimal));
        this.discountSignText = ((TextView) root.findViewById(R.id.txt_coupon_discount_sign));
        this.deliveryIcon = ((ImageView) root.findViewById(R.id.img_delivery_icon));
        this.vipIcon = ((ImageView) root.findViewById(R.id.img_vip_icon));
        this.timeLimitText = ((TextView) root.findViewById(R.id.txt_coupon_time_limit));
        this.priceLimitText = ((TextView) root.findViewById(R.id.txt_coupon_price_limit));
        this.useLimitsText = ((TextView) root.findViewById(R.id.txt_coupon_use_limits));
        this.couponBgView = (ImageView) root.findViewById(R.id.view_coupon_bg);
        this.exchangeButton = (TextView) root.findViewById(R.id.coupon_exchange_operate_btn);
        // Only the exchange button gets this holder as its click listener, so onClick, which never
        // checks which view was clicked, serves only that button.
        this.exchangeButton.setOnClickListener(this);
    }

    @Override
    public final void bindData(@NonNull Object item, int position) {
        Coupon coupon = (Coupon) item;
        Object[] args = new Object[]{coupon, Integer.valueOf(position)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Only the item is tested for null; every value shown below is read from this.data
        // instead.
        if (coupon != null) {
            // isValid picks color or gray images and the valid or invalid drawables in each
            // section that uses it.
            boolean isValid = ((Coupon) this.data).valid;
            // Each section builds its own args array and asks PatchProxy first; a patched section
            // is skipped while later sections still run, and only the last patch check returns
            // from bindData.
            Object[] iconArgs = new Object[]{Byte.valueOf(isValid ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(iconArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(iconArgs, this, changeQuickRedirect, false, "");
            } else if (TextUtils.isEmpty(((Coupon) this.data).logoUrl)) {
                this.couponIconLayout.setVisibility(View.GONE);
                this.cardIcon.setImageURI(null);
            } else {
                this.couponIconLayout.setVisibility(View.VISIBLE);
                final String iconUrl = ((Coupon) this.data).logoUrl;
                // A finishing activity skips the load but leaves couponIconLayout visible.
                if (!ActivityUtils2.isFinishing(context)) {
                    ImageLoadRequest request = ImageLoaderFactory.create();
                    request.context = context;
                    request.url = iconUrl;
                    // The icon is loaded at the size from the coupon icon dimension resource, over
                    // a circular default poi placeholder, with quality level 0.
                    ImageLoadRequest sizedRequest = request.size(context.getResources().getDimensionPixelSize(R.dimen.wm_order_confirm_coupon_icon_wm));
                    sizedRequest.placeholderResId = R.drawable.wm_common_default_poi_circle;
                    sizedRequest.quality = ImageQualityUtil.getQuality(0);
                    // A valid coupon keeps its colors through the identity
                    // CouponExchangeAdapter$6; an invalid one is drawn gray.
                    sizedRequest.transform(new BitmapTransformation[]{isValid ? new CouponExchangeAdapter$6(this) : new GrayBitmapTransformation()}).into(cardIcon);
                }
            }
            Object[] logoArgs = new Object[]{Byte.valueOf(isValid ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(logoArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(logoArgs, this, changeQuickRedirect, false, "");
            } else if (!TextUtils.isEmpty(((Coupon) this.data).poiVipCouponIcon)) {
                this.logoContainer.setVisibility(View.VISIBLE);
                String poiVipCouponIconUrl = ((Coupon) this.data).poiVipCouponIcon;
                if (!ActivityUtils2.isFinishing(context)) {
                    ImageLoadRequest request = ImageLoaderFactory.create();
                    request.context = context;
                    request.url = poiVipCouponIconUrl;
                    request.placeholderResId = isValid ? R.drawable.wm_poi_exchage_vip_sign_valid : R.drawable.wm_poi_exchage_vip_sign_invalid;
                    request.quality = ImageQualityUtil.getQuality(0);
                    request.transform(new BitmapTransformation[]{isValid ? new CouponExchangeAdapter$7(this) : new GrayBitmapTransformation()}).into(exchangeIcon);
                }
            } else {
                this.logoContainer.setVisibility(View.GONE);
            }
            Object[] amountArgs = new Object[0];
            if (PatchProxy.isSupport(amountArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(amountArgs, this, changeQuickRedirect, false, "");
            } else if (((Coupon) this.data).couponType != 2) {
                this.moneySignText.setVisibility(View.VISIBLE);
                this.amountText.setText(NumberUtils.getIntegerPart(((Coupon) this.data).amount));
                this.amountDecimalText.setText(NumberUtils.getDecimalPart(((Coupon) this.data).amount));
                this.discountSignText.setVisibility(View.GONE);
            } else {
                this.moneySignText.setVisibility(View.GONE);
                this.amountText.setText(NumberUtils.getIntegerPart(((Coupon) this.data).amount));
                this.amountDecimalText.setText(NumberUtils.getDecimalPart(((Coupon) this.data).amount));
                this.discountSignText.setVisibility(View.VISIBLE);
            }
            Object[] textArgs = new Object[0];
            if (PatchProxy.isSupport(textArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(textArgs, this, changeQuickRedirect, false, "");
            } else {
                this.titleText.setText(((Coupon) this.data).title);
                this.timeLimitText.setText(((Coupon) this.data).validTime);
                // The two limit texts go through TextViewUtils, while title and validTime are set
                // directly.
                TextViewUtils.setText(this.priceLimitText, ((Coupon) this.data).priceLimit);
                TextViewUtils.setText(this.useLimitsText, ((Coupon) this.data).useLimits);
                // An empty buttonText leaves the button with its current text, which is either the
                // layout default or the text from an earlier bind.
                if (!StringUtils2.isEmpty(((Coupon) this.data).buttonText)) {
                    this.exchangeButton.setText(((Coupon) this.data).buttonText);
                }
            }
            Object[] deliveryArgs = new Object[]{Byte.valueOf(isValid ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(deliveryArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(deliveryArgs, this, changeQuickRedirect, false, "");
            } else if (!TextUtils.isEmpty(((Coupon) this.data).couponSign) || ((Coupon) this.data).shippingType != 1) {
                this.deliveryIcon.setVisibility(View.GONE);
            } else {
                this.deliveryIcon.setVisibility(View.VISIBLE);
                ImageLoadRequest request = ImageLoaderFactory.create();
                request.context = context;
                request.url = "";
                request.errorResId = isValid ? R.drawable.wm_common_bg_meituan_send : R.drawable.wm_order_confirm_coupon_adapter_meituan_send_grey;
                request.into(this.deliveryIcon);
            }
            Object[] vipArgs = new Object[]{Byte.valueOf(isValid ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(vipArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(vipArgs, this, changeQuickRedirect, false, "");
            } else if (!TextUtils.isEmpty(((Coupon) this.data).couponSign) && TextUtils.isEmpty(((Coupon) this.data).logoUrl)) {
                this.vipIcon.setVisibility(View.VISIBLE);
                this.vipIcon.setImageResource(isValid ? R.drawable.wm_my_coupon_vip_sign_valid : R.drawable.wm_my_coupon_vip_sign_invalid);
            } else {
                this.vipIcon.setVisibility(View.GONE);
            }
            Object[] backgroundArgs = new Object[0];
            if (PatchProxy.isSupport(backgroundArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(backgroundArgs, this, changeQuickRedirect, false, "");
                return;
            }
            // The background uses the same poiVipCouponIcon test as the logo container: the
            // title-logo background when an icon URL exists, the default background otherwise.
            if (!TextUtils.isEmpty(((Coupon) this.data).poiVipCouponIcon)) {
                this.couponBgView.setBackgroundResource(R.drawable.wm_order_confirm_bg_wm_card_coupon_exchaged_title_logo);
            } else {
                this.couponBgView.setBackgroundResource(R.drawable.wm_order_confirm_bg_wm_card_coupon_exchaged_default);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        Object[] args = new Object[]{view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Nothing happens while the activity is finishing or before a coupon is held.
        if (!ActivityUtils2.isFinishing(context) && this.data != null) {
            // A batchIndex of 5 opens the coupon's schemeLink; every other value shows the
            // exchange dialog.
            if (((Coupon) this.data).batchIndex != 5) {
                Object[] exchangeArgs = new Object[0];
                if (PatchProxy.isSupport(exchangeArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(exchangeArgs, this, changeQuickRedirect, false, "");
                    return;
                }
                // getCouponIds supplies the address pair: with {12, 34}, addressId is 12 and
                // addressWmPoiId is 34, while a null listener, a null array or an array with fewer
                // than two entries leaves both at 0.
                long[] mLocations = this.listener != null ? this.listener.getCouponIds() : null;
                long addressId = 0;
                long addressWmPoiId = 0;
                if (mLocations != null && mLocations.length >= 2) {
                    addressId = mLocations[0];
                    addressWmPoiId = mLocations[1];
                }
                // this.context must be an Activity for this cast. The five Runnables go in order
                // $1 to $5, followed by the poiId boxed as a Long and couponViewIdAlt.
                new ShowExchangeCouponDialogMethod().setAddressLocation(addressId, addressWmPoiId).setOtherCouponViewIds(this.otherViewIds).call((Activity) this.context, this.sourceTag,
                        new CouponExchangeAdapter$1(this),
                        new CouponExchangeAdapter$2(this),
                        new CouponExchangeAdapter$3(this),
                        new CouponExchangeAdapter$4(this),
                        new CouponExchangeAdapter$5(this),
                        Long.valueOf(((Coupon) this.data).poiId), ((Coupon) this.data).couponViewIdAlt);
                // This click is logged with the poiId once call returns.
                JudasLogger.clickEvent("").withPage("").put("", ((Coupon) this.data).poiId).send();
                return;
            } else {
                Object[] linkArgs = new Object[0];
                if (PatchProxy.isSupport(linkArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(linkArgs, this, changeQuickRedirect, false, "");
                    return;
                }
                // An empty schemeLink does nothing; otherwise the router opens the link and a
                // click event without the poiId is sent.
                if (!StringUtils2.isEmpty(((Coupon) this.data).schemeLink)) {
                    Router.open(this.context, ((Coupon) this.data).schemeLink);
                    JudasLogger.clickEvent("").withPage("").send();
                }
                return;
            }
        }
    }
}
