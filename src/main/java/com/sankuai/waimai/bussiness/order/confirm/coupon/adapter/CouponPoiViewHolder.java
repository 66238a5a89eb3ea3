/*
 * Fills one coupon row of the order-confirm coupon list from a Coupon. The constructor caches the
 * inflater and four colours, and initViews finds the child views, sets the amount font and builds
 * two label renderers; bindData relies on all of these. The type given at construction picks a
 * goods-coupon layout (3) or a shop-coupon one (any other value). isSelectable, or validity for
 * goods coupons, chooses applyUsedStyle or applyNormalStyle, which set colours and load a colour
 * or grey image. Apart from getActionListener, each method first asks PatchProxy whether a patch
 * handles the call and, if so, skips its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.user.api.coupon.model.Coupon;
import com.sankuai.waimai.business.user.api.coupon.model.CouponLabel;
import com.sankuai.waimai.bussiness.order.base.log.OrderLogConfig;
import com.sankuai.waimai.bussiness.order.confirm.helper.CouponLabelRenderer;
import com.sankuai.waimai.bussiness.order.confirm.image.GrayBitmapTransformation;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.roundview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class CouponPoiViewHolder extends BaseCouponViewHolder {
    /**
     * Row layout resource, assigned once in the static block.
     */
    public static final int layoutId;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only through the static getActionListener, which ConfirmClickListener calls.
     */
    private CouponActionListener actionListener;
    private LayoutInflater inflater;
    /**
     * Fills labelList for shop coupons, while goodLabelHelper fills goodLabelList for goods
     * coupons. Each branch of bindData hides the renderer it doesn't use.
     */
    private CouponLabelRenderer labelHelper;
    private HorizontalFlowLayout labelList;
    private CouponLabelRenderer goodLabelHelper;
    private HorizontalFlowLayout goodLabelList;
    private View priceContainer;
    /**
     * A value of 3 selects the goods-coupon branch of bindData and skuUrl for images; any other
     * value selects the shop-coupon branch and poiUrl.
     */
    private int type;
    private Resources resources;
    /**
     * Resolved once in the constructor. applyUsedStyle mixes the main, money and auxiliary
     * colours, while applyNormalStyle uses the expired colour throughout.
     */
    private int textColorMain;
    private int textColorMoney;
    private int textColorAuxiliary;
    private int textColorExpired;
    /**
     * In mode 1, isSelectable reads the valid flag and the disable overlay can appear. In other
     * modes, isSelectable needs status 1, and mode 2 also adds the detail click and the to-use
     * hint.
     */
    private int mode;
    /**
     * When present, it is asked with couponViewIdAlt whether a valid coupon is drawn as chosen;
     * with no callback, no row is chosen.
     */
    @Nullable
    private CouponCheckCallback disableListener;
    private TextView packageNumText;
    public ViewGroup itemLayout;
    public View disableLayout;
    public ViewGroup disableHolder;
    public RoundedImageView poiImage;
    public TextView moneySignText;
    public TextView moneyValueText;
    public TextView amountDecimalText;
    public TextView discountSignText;
    public TextView titleText;
    public TextView priceLimitText;
    public TextView useConditionText;
    public TextView useRuleText;
    public TextView useRule2Text;
    public ImageView statusImage;
    public LinearLayout couponLayout;
    public TextView expireDateText;
    public TextView moneyOffPoiNameText;
    public LinearLayout amountContainer;
    public TextView toUseText;
    public View chosenView;

    static {
        layoutId = R.layout.wm_order_confirm_adapter_coupon_poi;
    }

    /**
     * Static so that ConfirmClickListener can reach the private field through its holder; unlike
     * the other methods it has no PatchProxy check.
     */
    public static CouponActionListener getActionListener(CouponPoiViewHolder holder) {
        return holder.actionListener;
    }

    public CouponPoiViewHolder(Context context, View parentView, int mode, int type, @Nullable CouponCheckCallback disableListener, String text) {
        super(context, parentView);
        Object[] parameters = {context, parentView, Integer.valueOf(1), Integer.valueOf(type), disableListener, null};
        // When a patch handles construction it returns here, leaving inflater, type, the callback
        // and the colours at their defaults.
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        this.inflater = LayoutInflater.from(this.context);
        this.mode = 1;
        this.type = type;
        this.disableListener = disableListener;

        // Colours are looked up once here, so each bind only calls setTextColor.
        this.resources = this.context.getResources();
        this.textColorMain = this.resources.getColor(R.color.wm_common_text_main);
        this.textColorMoney = this.resources.getColor(R.color.wm_common_text_money);
        this.textColorAuxiliary = this.resources.getColor(R.color.wm_common_text_auxiliary);
        this.textColorExpired = this.resources.getColor(R.color.wm_order_confirm_voucher_color_type_expired);
    }

    @Override
    public final void initViews(View view) {
        Object[] parameters = {view};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        // bindData and the style helpers use every reference found here without a null check, so
        // the row layout must contain all these ids.
        this.priceContainer = view.findViewById(R.id.ll_price_container);
        this.itemLayout = (ViewGroup)view.findViewById(R.id.coupon_item_layout);
        this.poiImage = (RoundedImageView)view.findViewById(R.id.img_poi);
        this.moneySignText = (TextView)view.findViewById(R.id.txt_coupon_money_sign);
        this.moneyValueText = (TextView)view.findViewById(R.id.txt_coupon_money_value);
        this.amountDecimalText = (TextView)view.findViewById(R.id.txt_coupon_amount_decimal);
        this.discountSignText = (TextView)view.findViewById(R.id.txt_coupon_discount_sign);
        this.titleText = (TextView)view.findViewById(R.id.txt_coupon_title);
        this.goodLabelList = (HorizontalFlowLayout)view.findViewById(R.id.hf_coupon_label_list_good_coupon);
        this.priceLimitText = (TextView)view.findViewById(R.id.txt_coupon_price_limit);
        this.useConditionText = (TextView)view.findViewById(R.id.txt_coupon_use_condition);
        this.useRuleText = (TextView)view.findViewById(R.id.txt_coupon_use_rule);
        this.useRule2Text = (TextView)view.findViewById(R.id.txt_coupon_use_rule_2);
        this.statusImage = (ImageView)view.findViewById(R.id.img_coupon_status);
        this.couponLayout = (LinearLayout)view.findViewById(R.id.layout_adapter_coupon);
        this.expireDateText = (TextView)view.findViewById(R.id.txt_coupon_expire_date);
        this.moneyOffPoiNameText = (TextView)view.findViewById(R.id.txt_coupon_money_off_poi_name);
        this.packageNumText = (TextView)view.findViewById(R.id.txt_package_num);
        this.amountContainer = (LinearLayout)view.findViewById(R.id.amount_container);
        this.toUseText = (TextView)view.findViewById(R.id.txt_to_use);
        this.chosenView = view.findViewById(R.id.view_coupon_chosen);

        this.disableLayout = view.findViewById(R.id.layout_coupon_disable);
        this.disableHolder = (ViewGroup)view.findViewById(R.id.layout_coupon_disable_holder);
        // Swallows clicks on the disabled area.
        this.disableLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                }
            }
        });
        Typeface typeface = null;
        // Creating the typeface throws when the font asset can't be read. The error message is
        // then reported under the tag order_confirm_newfont, and the two amount views keep their
        // default typeface.
        try {
            typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
        } catch (Exception e) {
            LogReporter.report(new OrderLogConfig().setTag("order_confirm_newfont").setMessage(e.getMessage()).build());
        }
        if (typeface != null) {
            this.moneyValueText.setTypeface(typeface);
            this.amountDecimalText.setTypeface(typeface);
        }
        this.labelList = (HorizontalFlowLayout)view.findViewById(R.id.hf_coupon_label_list);
        // Both renderers take the same two colours and differ only in the flow layout they fill.
        this.labelHelper = new CouponLabelRenderer(this.context.getResources().getColor(R.color.wm_order_confirm_coupon_footer_color), this.context.getResources().getColor(R.color.wm_order_confirm_coupon_driver_color), this.labelList);
        this.goodLabelHelper = new CouponLabelRenderer(this.context.getResources().getColor(R.color.wm_order_confirm_coupon_footer_color), this.context.getResources().getColor(R.color.wm_order_confirm_coupon_driver_color), this.goodLabelList);
    }

    @Override
    public final void bindData(@NonNull Object data, int position) {
        // Only Coupon data binds here; any other object throws ClassCastException at this cast,
        // before the patch check.
        Coupon coupon = (Coupon)data;
        Object[] parameters = {coupon, Integer.valueOf(position)};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        // With a null coupon nothing is rebound, so a recycled row keeps what it showed before.
        if (coupon != null) {
            int chosen;
            // A row is chosen only when the coupon is valid, a callback exists and it accepts
            // couponViewIdAlt. An invalid coupon is never chosen, whatever the callback says.
            if (coupon.valid && this.disableListener != null && this.disableListener.check(coupon.couponViewIdAlt)) {
                chosen = 1;
            } else {
                chosen = 0;
            }
            // Each nested isSupport check lets a patch take over one step. This one returns and
            // ends the bind, while the later ones replace only their own step and the bind carries
            // on.
            Object[] parameters2 = {Integer.valueOf(position), coupon, (byte) chosen};
            if (PatchProxy.isSupport(parameters2, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters2, this, changeQuickRedirect, false, "");
                return;
            }
            Object[] parameters3 = {Integer.valueOf(position)};
            if (PatchProxy.isSupport(parameters3, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters3, this, changeQuickRedirect, false, "");
            } else if (position == 0) {
                int dimensionPixel = DisplayUtils.dp2px(this.context, 12.0f);
                this.itemLayout.setPadding(0, dimensionPixel, 0, 0);
            } else {
                this.itemLayout.setPadding(0, 0, 0, 0);
            }
            if (chosen != 0) {
                this.chosenView.setVisibility(View.VISIBLE);
            } else {
                this.chosenView.setVisibility(View.GONE);
            }
            TextViewUtils.setText(this.expireDateText, coupon.validTimeDesc);
            String useRule = coupon.useRule;
            Object[] parameters4 = {useRule};
            if (PatchProxy.isSupport(parameters4, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters4, this, changeQuickRedirect, false, "");
            } else {
                // The rule text is split at its first line break into two lines.
                String firstLine = null;
                String secondLine;
                // Null or empty text sets both lines to null.
                if (TextUtils.isEmpty(useRule)) {
                    secondLine = null;
                } else {
                    int lineBreak = useRule.indexOf("\n");
                    // The break must lie inside the text, neither first nor last. "A\nB" gives "A"
                    // and "B", while "\nB", "A\n" or text with no break goes whole into the first
                    // line and the second gets null.
                    if (lineBreak > 0 && lineBreak < useRule.length() - 1) {
                        firstLine = useRule.substring(0, lineBreak);
                        secondLine = useRule.substring(lineBreak + 1, useRule.length());
                    } else {
                        secondLine = null;
                        firstLine = useRule;
                    }
                }
                TextViewUtils.setText(this.useRuleText, firstLine);
                TextViewUtils.setText(this.useRule2Text, secondLine);
            }
            // Shop-coupon branch: amounts come from money and labels go to labelList, while the
            // goods-label row and the brand-name view are hidden.
            if (this.type != 3) {
                this.moneyOffPoiNameText.setVisibility(View.GONE);
                this.goodLabelHelper.hide(false);
                int i2 = coupon.couponType;
                Object[] parameters5 = {Integer.valueOf(i2), coupon};
                if (PatchProxy.isSupport(parameters5, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(parameters5, this, changeQuickRedirect, false, "");
                } else {
                    // couponType 2 shows the amount with the discount sign and no money sign, and
                    // every other couponType shows the money sign instead. Both cases split money
                    // with NumberUtils into an integer part and a decimal part held by two views.
                    // Both also set all four views, so a recycled row switches over fully.
                    switch (i2) {
                        case 2:
                            this.moneySignText.setVisibility(View.GONE);
                            this.moneyValueText.setText(NumberUtils.formatInteger(coupon.money));
                            this.amountDecimalText.setText(NumberUtils.formatDecimal(coupon.money));
                            this.discountSignText.setVisibility(View.VISIBLE);
                            break;
                        default:
                            this.moneySignText.setVisibility(View.VISIBLE);
                            this.moneyValueText.setText(NumberUtils.formatInteger(coupon.money));
                            this.amountDecimalText.setText(NumberUtils.formatDecimal(coupon.money));
                            this.discountSignText.setVisibility(View.GONE);
                            break;
                    }
                }
                TextViewUtils.setText(this.titleText, coupon.title, "");
                TextViewUtils.setText(this.priceLimitText, coupon.priceLimit);
                TextViewUtils.setText(this.useConditionText, coupon.useCondition);
                // The result of isSelectable is passed to the renderer along with the labels.
                this.labelHelper.showLabels(this.context, coupon.couponLabels, isSelectable(coupon));
                ImageView statusIcon = this.statusImage;
                int status = coupon.status;
                Object[] parameters6 = {Integer.valueOf(status)};
                int i;
                if (PatchProxy.isSupport(parameters6, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    i = ((Integer)PatchProxy.accessDispatch(parameters6, this, changeQuickRedirect, false, "")).intValue();
                } else {
                    // Status stamp: 2 is used, 3 expired, 4 frozen. Any other status, 1 for
                    // instance, passes 0, which is not a drawable id.
                    switch (status) {
                        case 2:
                            i = R.drawable.wm_order_confirm_ic_coupon_stamp_used;
                            break;
                        case 3:
                            i = R.drawable.wm_order_confirm_ic_coupon_stamp_expired;
                            break;
                        case 4:
                            i = R.drawable.wm_order_confirm_ic_coupon_stamp_freezed;
                            break;
                        default:
                            i = 0;
                            break;
                    }
                }
                TextViewUtils.setImageResource(statusIcon, i);
                // Inflates the reasons and sets disableLayout's visibility from them; the lines
                // that follow then overwrite that visibility.
                bindDisableReasons(coupon.disableDescriptions);
                Object[] parameters7 = new Object[0];
                boolean isVisibleNonUsable;
                // The overlay needs mode 1, plus a false valid flag and a non-empty
                // disableDescriptions on the coupon in the base class's data field.
                if (PatchProxy.isSupport(parameters7, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    isVisibleNonUsable = ((Boolean)PatchProxy.accessDispatch(parameters7, this, changeQuickRedirect, false, "")).booleanValue();
                } else if (this.mode == 1 && !((Coupon)this.data).valid
                        && CollectionUtils2.isNotEmpty(((Coupon)this.data).disableDescriptions)) {
                    isVisibleNonUsable = true;
                } else {
                    isVisibleNonUsable = false;
                }
                // This wins over bindDisableReasons. A valid coupon with reasons has its reason
                // views built but the overlay hidden, while an invalid one with reasons shows it.
                this.disableLayout.setVisibility(!isVisibleNonUsable ? View.GONE : View.VISIBLE);
                this.disableHolder.setVisibility(!isVisibleNonUsable ? View.GONE : View.VISIBLE);
                if (isVisibleNonUsable) {
                    // Replaces the reason views just added with ones inflated from
                    // showDisableReasons' own layout.
                    showDisableReasons(((Coupon)this.data).disableDescriptions);
                    Object[] parameters9 = {(byte)1};
                    if (PatchProxy.isSupport(parameters9, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(parameters9, this, changeQuickRedirect, false, "");
                    } else if (!CollectionUtils2.isEmpty(((Coupon)this.data).disableDescriptions)) {
                        this.disableHolder.setVisibility(View.VISIBLE);
                        ((Coupon)this.data).checked = true;
                    } else {
                        this.disableHolder.setVisibility(View.GONE);
                        ((Coupon)this.data).checked = false;
                    }
                }
                boolean selectable = isSelectable(coupon);
                // Only a selectable coupon in mode 2 gets the detail click, which opens the shop
                // for that coupon, and the to-use hint; otherwise the hint is hidden.
                if (this.mode == 2 && selectable) {
                    Object[] parameters10 = {Integer.valueOf(position), coupon};
                    if (PatchProxy.isSupport(parameters10, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(parameters10, this, changeQuickRedirect, false, "");
                    } else {
                        this.itemView.setOnClickListener(new CouponDetailClickListener(this, coupon, position));
                    }
                    this.toUseText.setVisibility(View.VISIBLE);
                } else {
                    this.toUseText.setVisibility(View.GONE);
                }
                // The package step at the end of bindData sets couponLayout's background again, so
                // for a package coupon this choice is replaced.
                if (coupon.fromRemote) {
                    this.couponLayout.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_poi_selected_new);
                } else {
                    this.couponLayout.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_poi_new);
                }
                // Selectable coupons get the money and main colours and a colour image; the rest
                // are drawn in the expired colour with a grey image.
                if (selectable) {
                    applyUsedStyle(coupon);
                } else {
                    applyNormalStyle(coupon);
                }
                // The width goes back to wrap_content on every bind, so the amount area fits its
                // text.
                ViewGroup.LayoutParams layoutParams = this.amountContainer.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.amountContainer.setLayoutParams(layoutParams);
            } else {
                // Goods-coupon branch: the title comes from skuName, the amount from discount or
                // price, and the labels go to goodLabelList with the type description first.
                this.useConditionText.setVisibility(View.GONE);
                this.labelHelper.hide(false);
                this.goodLabelHelper.textSize = 11;
                List<CouponLabel> labels = new ArrayList<>();
                // A non-empty typeDescription becomes an extra label ahead of the coupon's own.
                // For example, a description plus two labels shows three, description first. With
                // neither, the renderer gets an empty list.
                if (!TextUtils.isEmpty(coupon.typeDescription)) {
                    CouponLabel couponLabel = new CouponLabel();
                    couponLabel.labelDoc = coupon.typeDescription;
                    couponLabel.contentColor = "";
                    couponLabel.labelFrameColor = "";
                    labels.add(couponLabel);
                }
                if (coupon.couponLabels != null) {
                    labels.addAll(coupon.couponLabels);
                }
                this.goodLabelHelper.showLabels(this.context, labels, coupon.valid);
                // INVISIBLE instead of GONE keeps the brand line's space in the layout when there
                // is no brand name.
                if (!TextUtils.isEmpty(coupon.brandName)) {
                    this.moneyOffPoiNameText.setVisibility(View.VISIBLE);
                    this.moneyOffPoiNameText.setText(coupon.brandName);
                } else {
                    this.moneyOffPoiNameText.setVisibility(View.INVISIBLE);
                }
                TextViewUtils.setText(this.titleText, coupon.skuName, "");
                TextViewUtils.setText(this.priceLimitText, coupon.priceLimit);
                // Reset to visible first, because the type-2 case below may hide it and the holder
                // is reused.
                this.priceContainer.setVisibility(View.VISIBLE);
                // Types 1 and 4 show discount with the discount sign, type 3 shows discount with
                // the money sign, and any other type shows price with the money sign. For type 2
                // with discount 0 and price 9, the price area becomes invisible; with discount 5,
                // price 9 stays on show.
                if (coupon.type == 1 || coupon.type == 4) {
                    this.moneySignText.setVisibility(View.GONE);
                    this.moneyValueText.setText(NumberUtils.formatInteger(coupon.discount));
                    this.amountDecimalText.setText(NumberUtils.formatDecimal(coupon.discount));
                    this.discountSignText.setVisibility(View.VISIBLE);
                } else if (coupon.type == 3) {
                    this.moneySignText.setVisibility(View.VISIBLE);
                    this.moneyValueText.setText(NumberUtils.formatInteger(coupon.discount));
                    this.amountDecimalText.setText(NumberUtils.formatDecimal(coupon.discount));
                    this.discountSignText.setVisibility(View.GONE);
                } else {
                    if (coupon.type == 2 && NumberUtils.toDouble(Double.valueOf(coupon.discount)) == 0.0d) {
                        this.priceContainer.setVisibility(View.INVISIBLE);
                    }
                    this.moneySignText.setVisibility(View.VISIBLE);
                    this.moneyValueText.setText(NumberUtils.formatInteger(coupon.price));
                    this.amountDecimalText.setText(NumberUtils.formatDecimal(coupon.price));
                    this.discountSignText.setVisibility(View.GONE);
                }
                // Each goods row gets a ConfirmClickListener, whether the coupon is valid or not.
                this.itemView.setOnClickListener(new ConfirmClickListener(this, coupon));
                // A valid goods coupon hides the stamp and shows the to-use hint. An invalid one
                // is greyed and shows the used stamp for status 3 and the expired stamp for any
                // other status.
                if (coupon.valid) {
                    applyUsedStyle(coupon);
                    this.toUseText.setVisibility(View.VISIBLE);
                    this.statusImage.setVisibility(View.GONE);
                } else {
                    TextViewUtils.setImageResource(this.statusImage, coupon.status == 3 ? R.drawable.wm_order_confirm_ic_coupon_stamp_used : R.drawable.wm_order_confirm_ic_coupon_stamp_expired);
                    applyNormalStyle(coupon);
                    this.toUseText.setVisibility(View.GONE);
                }
                // Width 0 with weight 1 lets the title fill the space left in its row and
                // ellipsize. The posted EllipsisLayoutRunnable narrows it to wrap_content after
                // layout if nothing was cut.
                this.titleText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                this.titleText.post(new EllipsisLayoutRunnable(this));
            }
            // Package step, run after both branches; it sets the final couponLayout background and
            // the package count.
            Object[] parameters8 = {coupon};
            if (PatchProxy.isSupport(parameters8, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters8, this, changeQuickRedirect, false, "");
            } else if (coupon == null || !coupon.couponPackage) {
                this.packageNumText.setVisibility(View.GONE);
                if (this.type != 3 && coupon.fromRemote) {
                    this.couponLayout.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_poi_selected_new);
                } else {
                    this.couponLayout.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_poi_new);
                }
            } else {
                this.couponLayout.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_poi_new_package);
                this.packageNumText.setVisibility(View.VISIBLE);
                // Goods coupons are greyed by validity and shop coupons by isSelectable. A greyed
                // count uses the grey background and the disable string, and both strings are
                // filled with packageSize, e.g. 3 for a pack of three.
                if (this.type == 3 ? !coupon.valid : !isSelectable(coupon)) {
                    this.packageNumText.setBackgroundResource(R.drawable.wm_order_confirm_bg_grey_coupon_package_num);
                    this.packageNumText.setText(this.context.getResources().getString(R.string.wm_order_confirm_coupon_package_num_disable, Integer.valueOf(coupon.packageSize)));
                    return;
                }
                this.packageNumText.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_package_num);
                this.packageNumText.setText(this.context.getResources().getString(R.string.wm_order_confirm_coupon_package_num, Integer.valueOf(coupon.packageSize)));
            }
        }
    }

    /**
     * Clears disableHolder first so a rebind doesn't stack reasons, then adds one view per
     * non-empty entry; {"A", "", "B"} gives two rows.
     */
    private void showDisableReasons(String[] reasons) {
        Object[] parameters = {reasons};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        this.disableHolder.removeAllViews();
        if (CollectionUtils2.isNotEmpty(reasons)) {
            for (String reason : reasons) {
                if (!TextUtils.isEmpty(reason)) {
                    View reasonView = this.inflater.inflate(R.layout.wm_order_confirm_view_coupon_disable_reason_wm_new, this.disableHolder, false);
                    ((TextView)reasonView.findViewById(R.id.txt_reason)).setText(reason);
                    this.disableHolder.addView(reasonView);
                }
            }
        }
    }

    /**
     * Style for a usable coupon: a colour image, the money colour on the amount views, the main
     * colour on the title, and the auxiliary colour on the price limit and the texts in
     * applyTextColor. The first rule line takes the expired colour here, as it does in
     * applyNormalStyle.
     */
    private void applyUsedStyle(Coupon coupon) {
        Object[] parameters = {coupon};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        loadPoiImage(coupon);
        this.moneySignText.setTextColor(this.textColorMoney);
        this.moneyValueText.setTextColor(this.textColorMoney);
        this.amountDecimalText.setTextColor(this.textColorMoney);
        this.discountSignText.setTextColor(this.textColorMoney);
        this.priceLimitText.setTextColor(this.textColorAuxiliary);
        this.titleText.setTextColor(this.textColorMain);
        this.useRuleText.setTextColor(this.textColorExpired);
        applyTextColor(this.textColorAuxiliary);
    }

    /**
     * Style for a coupon that can't be used: a grey image and the expired colour on every text
     * this holder styles.
     */
    private void applyNormalStyle(Coupon coupon) {
        Object[] parameters = {coupon};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        loadGrayPoiImage(coupon);
        this.moneySignText.setTextColor(this.textColorExpired);
        this.moneyValueText.setTextColor(this.textColorExpired);
        this.amountDecimalText.setTextColor(this.textColorExpired);
        this.discountSignText.setTextColor(this.textColorExpired);
        this.priceLimitText.setTextColor(this.textColorExpired);
        this.titleText.setTextColor(this.textColorExpired);
        this.useRuleText.setTextColor(this.textColorExpired);
        applyTextColor(this.textColorExpired);
    }

    /**
     * Shared by both styles for the use condition, the second rule line and the expiry date.
     */
    private void applyTextColor(int color) {
        Object[] parameters = {Integer.valueOf(color)};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        this.useConditionText.setTextColor(color);
        this.useRule2Text.setTextColor(color);
        this.expireDateText.setTextColor(color);
    }

    /**
     * Rebuilds the reason views only for a non-null, non-empty array. With null or an empty array
     * the old views stay, but disableLayout is hidden. Null and empty entries are skipped, so {"",
     * null} also hides it.
     */
    private void bindDisableReasons(String[] strArr) {
        Object[] parameters = {strArr};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        boolean hasReason = false;
        if (strArr != null && strArr.length > 0) {
            this.disableHolder.removeAllViews();
            // Swallows clicks on the reason list.
            this.disableHolder.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] objArr = {v};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    }
                }
            });
            for (String reason : strArr) {
                if (!TextUtils.isEmpty(reason)) {
                    View reasonView = this.inflater.inflate(R.layout.wm_order_confirm_view_coupon_disable_reason, this.disableHolder, false);
                    ((TextView)reasonView.findViewById(R.id.txt_reason)).setText(reason);
                    this.disableHolder.addView(reasonView);
                    hasReason = true;
                }
            }
        }
        this.disableLayout.setVisibility(!hasReason ? View.GONE : View.VISIBLE);
    }

    /**
     * Mode 1 judges by the valid flag, while any other mode needs status 1. So in mode 2 a coupon
     * with status 2 is not selectable even if it is valid.
     */
    private boolean isSelectable(Coupon coupon) {
        Object[] parameters = {coupon};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "")).booleanValue();
        } else if (this.mode != 1) {
            return coupon.status == 1;
        } else {
            return coupon.valid;
        }
    }

    private void loadPoiImage(Coupon coupon) {
        String url;
        Object[] parameters = {coupon};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        // Goods coupons (type 3) load skuUrl and others load poiUrl. The float from getDimension
        // is cut to an int for the resize, and the circle drawable is set as placeholder.
        if (this.type != 3) {
            url = coupon.poiUrl;
        } else {
            url = coupon.skuUrl;
        }
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
        request.context = this.context;
        request.url = url;
        ImageConfig.ImageLoadRequest sizedRequest = request.resize((int) this.context.getResources().getDimension(R.dimen.wm_order_confirm_coupon_poi_thumbnail));
        sizedRequest.placeholder = R.drawable.wm_common_default_poi_circle;
        sizedRequest.quality = ImageQualityUtil.getQuality(0);
        sizedRequest.into(this.poiImage);
    }

    /**
     * Same request as loadPoiImage with a GrayBitmapTransformation added, so changes to the url
     * choice or sizing belong in both.
     */
    private void loadGrayPoiImage(Coupon coupon) {
        String url;
        Object[] parameters = {coupon};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.type != 3) {
            url = coupon.poiUrl;
        } else {
            url = coupon.skuUrl;
        }
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
        request.context = this.context;
        request.url = url;
        ImageConfig.ImageLoadRequest sizedRequest = request.resize((int) this.context.getResources().getDimension(R.dimen.wm_order_confirm_coupon_poi_thumbnail));
        sizedRequest.placeholder = R.drawable.wm_common_default_poi_circle;
        sizedRequest.quality = ImageQualityUtil.getQuality(0);
        sizedRequest.transform(new BitmapTransformation[]{new GrayBitmapTransformation()}).into(this.poiImage);
    }

    /**
     * Declares no methods; it serves only as the type of actionListener.
     */
    public interface CouponActionListener {
    }
}
