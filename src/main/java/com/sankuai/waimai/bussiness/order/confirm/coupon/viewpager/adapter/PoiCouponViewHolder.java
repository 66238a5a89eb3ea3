/*
 * Renders one coupon model into a list row, choosing between a goods-coupon layout (displayMode 3)
 * and a store-coupon layout for every other mode. The constructor caches colours, initViews looks
 * up every child view once, and bindData then fills them from a CouponInfo. The usability check
 * decides both the label styling and whether images and amounts appear in colour or greyed out.
 * bindData reads the holder's data field for the disable section, alongside its own argument, and
 * writes two flags back into the model (isTitleHasEllipsis, isExpandDisableReason), so the model
 * carries state between binds. Most methods first offer the call to PatchProxy; when isSupport
 * reports a redirect, the local body is skipped.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.business.user.api.coupon.model.CouponLabel;
import com.sankuai.waimai.bussiness.order.base.log.OrderLogConfig;
import com.sankuai.waimai.bussiness.order.confirm.coupon.adapter.BaseCouponViewHolder;
import com.sankuai.waimai.bussiness.order.confirm.coupon.adapter.CouponCheckCallback;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.CouponInfo;
import com.sankuai.waimai.bussiness.order.confirm.helper.CouponLabelRenderer;
import com.sankuai.waimai.bussiness.order.confirm.image.GrayBitmapTransformation;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.roundview.RoundedImageView;

import java.util.ArrayList;

public final class PoiCouponViewHolder extends BaseCouponViewHolder {
    /**
     * Layout resource for this row, assigned in the static initializer at the end of the class.
     */
    public static final int layoutId;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four colour fields are read once in the constructor and reused on each bind, so a bind
     * does not look up resources again.
     */
    private int auxiliaryColor;
    private ImageView imgStatus;
    private ViewGroup disableReasonHolder;
    private LinearLayout amountContainer;
    private RoundedImageView poiImage;
    /**
     * Two label renderers each own one flow layout. labelHelper serves the store layout and
     * goodsLabelHelper serves the goods layout. Each bind shows one and hides the other.
     */
    private CouponLabelRenderer labelHelper;
    private CouponLabelRenderer goodsLabelHelper;
    /**
     * Set to 1 in the constructor. isCouponUsable and the disable-reason check branch on it.
     */
    private int couponType;
    private LayoutInflater inflater;
    @Nullable
    private CouponCheckCallback listener;
    private TextView useConditionView;
    private TextView useRuleView;
    private TextView useRuleView2;
    private TextView expireDateView;
    private View disableLayout;
    private LinearLayout layoutCoupon;
    private int expiredColor;
    private TextView packageNumView;
    private TextView receiveView;
    private View chosenView;
    private TextView titleView;
    private TextView amountDecimalView;
    private HorizontalFlowLayout goodsLabelFlowLayout;
    private int textMainColor;
    private TextView discountSignView;
    private TextView poiNameView;
    private TextView priceLimitView;
    private TextView moneySignView;
    private TextView moneyValueView;
    private int moneyColor;
    private HorizontalFlowLayout labelFlowLayout;
    /**
     * The value 3 selects the goods-coupon layout. Every other value takes the store-coupon path
     * in bindData.
     */
    private int displayMode;

    /**
     * Each PatchProxy.isSupport check in this class passes the call's arguments. When a redirect
     * is reported, accessDispatch receives them and the rest of the body does not run.
     */
    public PoiCouponViewHolder(@NonNull Context context, @NonNull View itemView, @Nullable CouponCheckCallback listener, int couponType, int displayMode) {
        super(context, itemView);
        if (PatchProxy.isSupport(new Object[]{context, itemView, listener, new Integer(1), new Integer(displayMode)}, this, changeQuickRedirect, false, "a4c9494f06b9f5037ca1d98ce8309e92", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, itemView, listener, new Integer(1), new Integer(displayMode)}, this, changeQuickRedirect, false, "a4c9494f06b9f5037ca1d98ce8309e92");
            return;
        }
        this.displayMode = displayMode;
        this.inflater = LayoutInflater.from(this.context);
        this.couponType = 1;
        this.listener = listener;
        // Colours are resolved here, so context from the base holder must already be set. It is
        // used only after super has run.
        Resources resources = this.context.getResources();
        this.textMainColor = resources.getColor(R.color.wm_common_text_main);
        this.moneyColor = resources.getColor(R.color.wm_common_text_money);
        this.auxiliaryColor = resources.getColor(R.color.wm_common_text_auxiliary);
        this.expiredColor = resources.getColor(R.color.wm_order_confirm_voucher_color_type_expired);
    }

    /**
     * Finds each child view by id and keeps it in a field, builds the two label renderers over
     * their flow layouts, and tries to load a custom font for the amount digits.
     */
    @Override // com.sankuai.waimai.bussiness.order.confirm.coupon.adapter.BaseCouponViewHolder
    public final void initViews(View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "27955d083c6f167c8e18d4e43170ca54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "27955d083c6f167c8e18d4e43170ca54");
            return;
        }
        this.poiImage = (RoundedImageView) itemView.findViewById(R.id.img_poi);
        this.moneySignView = (TextView) itemView.findViewById(R.id.txt_coupon_money_sign);
        this.moneyValueView = (TextView) itemView.findViewById(R.id.txt_coupon_money_value);
        this.amountDecimalView = (TextView) itemView.findViewById(R.id.txt_coupon_amount_decimal);
        this.discountSignView = (TextView) itemView.findViewById(R.id.txt_coupon_discount_sign);
        this.packageNumView = (TextView) itemView.findViewById(R.id.txt_package_num);
        this.titleView = (TextView) itemView.findViewById(R.id.txt_coupon_title);
        this.goodsLabelFlowLayout = (HorizontalFlowLayout) itemView.findViewById(R.id.hf_coupon_label_list_good_coupon);
        this.priceLimitView = (TextView) itemView.findViewById(R.id.txt_coupon_price_limit);
        this.useConditionView = (TextView) itemView.findViewById(R.id.txt_coupon_use_condition);
        this.useRuleView = (TextView) itemView.findViewById(R.id.txt_coupon_use_rule);
        this.useRuleView2 = (TextView) itemView.findViewById(R.id.txt_coupon_use_rule_2);
        this.imgStatus = (ImageView) itemView.findViewById(R.id.img_coupon_status);
        this.layoutCoupon = (LinearLayout) itemView.findViewById(R.id.layout_adapter_coupon);
        this.expireDateView = (TextView) itemView.findViewById(R.id.txt_coupon_expire_date);
        this.poiNameView = (TextView) itemView.findViewById(R.id.txt_coupon_money_off_poi_name);
        this.amountContainer = (LinearLayout) itemView.findViewById(R.id.amount_container);
        this.chosenView = itemView.findViewById(R.id.view_coupon_chosen);
        this.disableLayout = itemView.findViewById(R.id.layout_coupon_disable);
        this.disableReasonHolder = (ViewGroup) itemView.findViewById(R.id.layout_coupon_disable_holder);
        this.receiveView = (TextView) itemView.findViewById(R.id.txt_coupon_receive);
        this.labelFlowLayout = (HorizontalFlowLayout) itemView.findViewById(R.id.hf_coupon_label_list);
        // Both renderers get the same two colours and differ only in the flow layout they fill.
        this.labelHelper = new CouponLabelRenderer(this.context.getResources().getColor(R.color.wm_order_confirm_coupon_footer_color), this.context.getResources().getColor(R.color.wm_order_confirm_coupon_driver_color), this.labelFlowLayout);
        this.goodsLabelHelper = new CouponLabelRenderer(this.context.getResources().getColor(R.color.wm_order_confirm_coupon_footer_color), this.context.getResources().getColor(R.color.wm_order_confirm_coupon_driver_color), this.goodsLabelFlowLayout);
        Typeface typeface = null;
        // Font loading can throw if the asset is missing. The exception is only reported, typeface
        // stays null, and the views keep their default font.
        try {
            typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
        } catch (Exception e) {
            LogReporter.report(new OrderLogConfig().setTag("order_confirm_newfont").setMessage(e.getMessage()).build());
        }
        // Only the integer and decimal parts of the amount use the custom font. The currency and
        // discount signs keep the default font.
        if (typeface != null) {
            this.moneyValueView.setTypeface(typeface);
            this.amountDecimalView.setTypeface(typeface);
        }
    }

    /**
     * Fills the row from a CouponInfo. It sets the selection mark, splits the usage rule into two
     * lines, then runs the mode-specific title, label and amount setup. After that it shows the
     * status stamp, disable reasons, receive badge, background, colours and finally the package
     * count. The obj argument must be a CouponInfo, or the cast throws.
     */
    @Override // com.sankuai.waimai.bussiness.order.confirm.coupon.adapter.BaseCouponViewHolder
    public final void bindData(@NonNull Object obj, int position) {
        Object[] objArr = {obj, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1b4e29726cc54e8f1f66cbdaff92fc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1b4e29726cc54e8f1f66cbdaff92fc1");
            return;
        }
        CouponInfo couponInfo = (CouponInfo) obj;
        // The row is marked as chosen only when the coupon is valid, a listener exists and it
        // confirms the id. With a null listener, nothing is ever shown as chosen.
        boolean flag = couponInfo.valid && this.listener != null && this.listener.check(couponInfo.poiCouponViewId);
        Object[] objArr2 = {couponInfo, Byte.valueOf((byte) (flag ? 1 : 0))};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "da28b2b7e8c9681965e5695ca7198a90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "da28b2b7e8c9681965e5695ca7198a90");
        } else {
            if (flag) {
                this.chosenView.setVisibility(View.VISIBLE);
            } else {
                this.chosenView.setVisibility(View.GONE);
            }
            String useRule = couponInfo.useRule;
            Object[] objArr3 = {useRule};
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "a82ba924d6c4e32a324744c8b2a41735", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "a82ba924d6c4e32a324744c8b2a41735");
            } else {
                // A null or empty rule leaves both lines null, and both text views are still set
                // with null.
                String ruleLine1 = null;
                String ruleLine2 = null;
                if (!TextUtils.isEmpty(useRule)) {
                    int indexOf = useRule.indexOf("\n");
                    if (indexOf <= 0 || indexOf >= useRule.length() - 1) {
                        ruleLine1 = useRule;
                    } else {
                        ruleLine1 = useRule.substring(0, indexOf);
                        ruleLine2 = useRule.substring(indexOf + 1, useRule.length());
                    }
                }
                TextViewUtils.setText(this.useRuleView, ruleLine1);
                TextViewUtils.setText(this.useRuleView2, ruleLine2);
            }
            TextViewUtils.setText(this.expireDateView, couponInfo.validTimeDesc);
            // Goods-coupon mode. It hides the use condition, shows the brand name in place of the
            // store name and shows the SKU name as the title.
            if (this.displayMode == 3) {
                this.useConditionView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(couponInfo.brandName)) {
                    this.poiNameView.setVisibility(View.VISIBLE);
                    this.poiNameView.setText(couponInfo.brandName);
                } else {
                    // INVISIBLE rather than GONE keeps the brand name's space in the layout when
                    // the brand is empty.
                    this.poiNameView.setVisibility(View.INVISIBLE);
                }
                this.titleView.setText(couponInfo.skuName);
                // The store label row is hidden so only the goods labels show in this mode.
                this.labelHelper.hide(false);
                this.goodsLabelHelper.textSize = 11;
                // The discount-type description, when present, goes first as an extra label with
                // red text and frame. The server's labels follow it, and a null list adds nothing.
                ArrayList labels = new ArrayList();
                if (!TextUtils.isEmpty(couponInfo.goodsCouponDiscountTypeDescription)) {
                    CouponLabel couponLabel = new CouponLabel();
                    couponLabel.labelDoc = couponInfo.goodsCouponDiscountTypeDescription;
                    couponLabel.contentColor = "#FB4E44";
                    couponLabel.labelFrameColor = "#FB4E44";
                    labels.add(couponLabel);
                }
                if (couponInfo.couponLabelList != null) {
                    labels.addAll(couponInfo.couponLabelList);
                }
                // The goods labels are styled only by isCouponUsable. This differs from the store
                // path, which also counts coupons that can still be received.
                this.goodsLabelHelper.showLabels(this.context, labels, isCouponUsable(couponInfo));
                TextViewUtils.setText(this.priceLimitView, couponInfo.priceLimit);
                // Types 1 and 4 show the discount value with a discount sign and no currency sign.
                // Type 3 shows the discount value with a currency sign. Any other type shows the
                // price field with a currency sign instead of the discount.
                if (couponInfo.goodsCouponDiscountType == 1 || couponInfo.goodsCouponDiscountType == 4) {
                    this.moneySignView.setVisibility(View.GONE);
                    this.moneyValueView.setText(NumberUtils.getIntegerPart(couponInfo.discount));
                    this.amountDecimalView.setText(NumberUtils.getDecimalPart(couponInfo.discount));
                    this.discountSignView.setVisibility(View.VISIBLE);
                } else if (couponInfo.goodsCouponDiscountType == 3) {
                    this.moneySignView.setVisibility(View.VISIBLE);
                    this.moneyValueView.setText(NumberUtils.getIntegerPart(couponInfo.discount));
                    this.amountDecimalView.setText(NumberUtils.getDecimalPart(couponInfo.discount));
                    this.discountSignView.setVisibility(View.GONE);
                } else {
                    this.moneySignView.setVisibility(View.VISIBLE);
                    this.moneyValueView.setText(NumberUtils.getIntegerPart(couponInfo.price));
                    this.amountDecimalView.setText(NumberUtils.getDecimalPart(couponInfo.price));
                    this.discountSignView.setVisibility(View.GONE);
                }
                // Goods mode uses 16dp right padding and no top padding, so the amount sits
                // centred vertically on the right.
                TextViewUtils.setPadding(this.amountContainer, 0, 0, DisplayUtils.dp2px(this.context, 16), 0);
                // The other mode uses RIGHT | TOP,
                // together with a 15dp top padding.
                this.amountContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                // A title flagged as ellipsized takes the remaining width through weight 1 and
                // width 0, so it truncates rather than pushing the amount out. Otherwise it wraps
                // its text.
                if (couponInfo.isTitleHasEllipsis) {
                    this.titleView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                } else {
                    this.titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                // Runs once, just before the next draw, to check whether the weighted title really
                // needed truncating now that it has been laid out.
                this.titleView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() { // from class: com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.adapter.PoiCouponViewHolder.1
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.ViewTreeObserver.OnPreDrawListener
                    public final boolean onPreDraw() {
                        ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect5, false, "3a74308d2b3b090b3716e1b710105ca8", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect5, false, "3a74308d2b3b090b3716e1b710105ca8")).booleanValue();
                        }
                        // The listener removes itself first, so it runs only once per bind even
                        // though the observer persists.
                        PoiCouponViewHolder.this.titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // If the first line shows no ellipsis, the flag is cleared on the model
                        // and the title switches to wrap_content. Because the flag lives on the
                        // model, later binds of the same coupon go straight to wrap_content.
                        if (PoiCouponViewHolder.this.titleView != null && PoiCouponViewHolder.this.titleView.getLayout() != null && PoiCouponViewHolder.this.titleView.getLayout().getEllipsisCount(0) <= 0 && couponInfo.isTitleHasEllipsis) {
                            couponInfo.isTitleHasEllipsis = false;
                            PoiCouponViewHolder.this.titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                        // Returning false cancels this draw pass, so the row is drawn again with
                        // the new layout params instead of showing the old width for one frame.
                        return false;
                    }
                });
            } else {
                // Store-coupon mode. The brand line is removed entirely, and the title, price
                // limit and use condition come from the store fields.
                this.poiNameView.setVisibility(View.GONE);
                this.titleView.setText(couponInfo.title);
                this.priceLimitView.setVisibility(View.VISIBLE);
                TextViewUtils.setText(this.priceLimitView, couponInfo.priceLimit);
                TextViewUtils.setText(this.useConditionView, couponInfo.useCondition);
                Object[] objArr4 = {couponInfo};
                ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "12cc7aba1b56c4e791ce6b133eec00d5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "12cc7aba1b56c4e791ce6b133eec00d5");
                } else if (couponInfo.poiCouponType == 2) {
                    this.moneySignView.setVisibility(View.GONE);
                    this.moneyValueView.setText(NumberUtils.getIntegerPart(couponInfo.money));
                    this.amountDecimalView.setText(NumberUtils.getDecimalPart(couponInfo.money));
                    this.discountSignView.setVisibility(View.VISIBLE);
                } else {
                    this.moneySignView.setVisibility(View.VISIBLE);
                    this.moneyValueView.setText(NumberUtils.getIntegerPart(couponInfo.money));
                    this.amountDecimalView.setText(NumberUtils.getDecimalPart(couponInfo.money));
                    this.discountSignView.setVisibility(View.GONE);
                }
                // Store labels use a wider usable test than goods labels, so a coupon that can
                // still be received keeps the active label styling.
                this.goodsLabelHelper.hide(false);
                this.labelHelper.showLabels(this.context, couponInfo.couponLabelList, isCouponUsable(couponInfo) || couponInfo.isCouponCouldReceived);
                // The 16dp right padding matches goods mode. The width is also reset to
                // wrap_content.
                TextViewUtils.setPadding(this.amountContainer, 0, DisplayUtils.dp2px(this.context, 15), DisplayUtils.dp2px(this.context, 16), 0);
                this.amountContainer.setGravity(Gravity.TOP | Gravity.RIGHT);
                ViewGroup.LayoutParams layoutParams = this.amountContainer.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.amountContainer.setLayoutParams(layoutParams);
            }
            ImageView imageView = this.imgStatus;
            int i = couponInfo.status;
            Object[] objArr5 = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect6 = changeQuickRedirect;
            // Status 2 maps to the used stamp, 3 to expired and 4 to frozen. Any other status
            // passes 0 as the resource.
            TextViewUtils.setImageResource(imageView, PatchProxy.isSupport(objArr5, this, changeQuickRedirect6, false, "500b5c6f0567e5600203ea508f1795cb", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect6, false, "500b5c6f0567e5600203ea508f1795cb")).intValue() : i != 2 ? i != 3 ? i != 4 ? 0 : R.drawable.wm_order_confirm_ic_coupon_stamp_freezed : R.drawable.wm_order_confirm_ic_coupon_stamp_expired : R.drawable.wm_order_confirm_ic_coupon_stamp_used);
            boolean z = false;
            Object[] objArr6 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect7 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect7, false, "97ab13b35c9b1ddb8a177998dd4a755b", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect7, false, "97ab13b35c9b1ddb8a177998dd4a755b")).booleanValue();
            } else if (this.couponType == 1 && !((CouponInfo) this.data).valid && CollectionUtils2.isNotEmpty(((CouponInfo) this.data).disableDesc)) {
                z = true;
            }
            // Both the disable layout and the reason holder follow the same flag. The branch below
            // then sets the holder again.
            this.disableLayout.setVisibility(z ? View.VISIBLE : View.GONE);
            this.disableReasonHolder.setVisibility(z ? View.VISIBLE : View.GONE);
            // The reasons are rebuilt on each bind where they show, and the model is marked as
            // having its disable reasons expanded.
            if (z) {
                showDisableReasons(((CouponInfo) this.data).disableDesc);
                Object[] objArr7 = {(byte) 1};
                ChangeQuickRedirect changeQuickRedirect8 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect8, false, "35d544af12850912a6b3c553de67243b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect8, false, "35d544af12850912a6b3c553de67243b");
                } else if (!CollectionUtils2.isEmpty(((CouponInfo) this.data).disableDesc)) {
                    this.disableReasonHolder.setVisibility(View.VISIBLE);
                    ((CouponInfo) this.data).isExpandDisableReason = true;
                } else {
                    this.disableReasonHolder.setVisibility(View.GONE);
                    ((CouponInfo) this.data).isExpandDisableReason = false;
                }
            }
            // The receive badge depends only on whether the coupon can still be received, not on
            // whether it is usable.
            if (couponInfo.isCouponCouldReceived) {
                this.receiveView.setVisibility(View.VISIBLE);
            } else {
                this.receiveView.setVisibility(View.GONE);
            }
            // A coupon received just now gets the highlighted background. The package step further
            // down may overwrite either background.
            if (couponInfo.isReceivedCouponJustNow) {
                this.layoutCoupon.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_poi_selected_new);
            } else {
                this.layoutCoupon.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_poi_new);
            }
            // Usable or still-receivable coupons get a coloured image and money colours. All
            // others get a grey image and the expired colour on every text.
            if (isCouponUsable(couponInfo) || couponInfo.isCouponCouldReceived) {
                Object[] objArr8 = {couponInfo};
                ChangeQuickRedirect changeQuickRedirect9 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect9, false, "826ae345ee2c38902e2119f7a3299aea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect9, false, "826ae345ee2c38902e2119f7a3299aea");
                } else {
                    // Goods mode loads the SKU image and store mode loads the store image, into
                    // the same image view.
                    if (this.displayMode == 3) {
                        loadPoiImage(couponInfo.skuUrl);
                    } else {
                        loadPoiImage(couponInfo.poiUrl);
                    }
                    this.moneySignView.setTextColor(this.moneyColor);
                    this.moneyValueView.setTextColor(this.moneyColor);
                    this.amountDecimalView.setTextColor(this.moneyColor);
                    this.discountSignView.setTextColor(this.moneyColor);
                    this.priceLimitView.setTextColor(this.auxiliaryColor);
                    this.titleView.setTextColor(this.textMainColor);
                    // The rule's first line uses the expired colour in both branches. Its second
                    // line follows setUseTextColor.
                    this.useRuleView.setTextColor(this.expiredColor);
                    setUseTextColor(this.auxiliaryColor);
                }
            } else {
                Object[] objArr9 = {couponInfo};
                ChangeQuickRedirect changeQuickRedirect10 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect10, false, "0488689c71a3d8b39aa281ac61e25120", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect10, false, "0488689c71a3d8b39aa281ac61e25120");
                } else {
                    // Same image choice as the usable branch, but passed through a grayscale
                    // transform.
                    if (this.displayMode == 3) {
                        loadGrayPoiImage(couponInfo.skuUrl);
                    } else {
                        loadGrayPoiImage(couponInfo.poiUrl);
                    }
                    this.moneySignView.setTextColor(this.expiredColor);
                    this.moneyValueView.setTextColor(this.expiredColor);
                    this.amountDecimalView.setTextColor(this.expiredColor);
                    this.discountSignView.setTextColor(this.expiredColor);
                    this.priceLimitView.setTextColor(this.expiredColor);
                    this.titleView.setTextColor(this.expiredColor);
                    this.useRuleView.setTextColor(this.expiredColor);
                    setUseTextColor(this.expiredColor);
                }
            }
            Object[] objArr10 = {couponInfo};
            ChangeQuickRedirect changeQuickRedirect11 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr10, this, changeQuickRedirect11, false, "85256416fe1930628e9d7320eb1290ca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr10, this, changeQuickRedirect11, false, "85256416fe1930628e9d7320eb1290ca");
            } else if (couponInfo == null || !couponInfo.isCouponPackage) {
                this.packageNumView.setVisibility(View.GONE);
            } else {
                // A package coupon always gets the package background. This replaces the
                // just-received highlight set earlier.
                this.layoutCoupon.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_poi_new_package);
                this.packageNumView.setVisibility(View.VISIBLE);
                // The package count uses the same usable-or-receivable test as the colours. It
                // picks an active badge and string, or a grey badge with the disabled string, each
                // formatted with packageSize.
                if (isCouponUsable(couponInfo) || couponInfo.isCouponCouldReceived) {
                    this.packageNumView.setBackgroundResource(R.drawable.wm_order_confirm_bg_coupon_package_num);
                    this.packageNumView.setText(this.context.getResources().getString(R.string.wm_order_confirm_coupon_package_num, Integer.valueOf(couponInfo.packageSize)));
                    // This return only ends bindData early after the last step, so nothing is
                    // skipped.
                    return;
                }
                this.packageNumView.setBackgroundResource(R.drawable.wm_order_confirm_bg_grey_coupon_package_num);
                this.packageNumView.setText(this.context.getResources().getString(R.string.wm_order_confirm_coupon_package_num_disable, Integer.valueOf(couponInfo.packageSize)));
            }
        }
    }

    /**
     * Rebuilds the reason rows inside the holder with one inflated row for each non-empty reason.
     */
    private void showDisableReasons(String[] stringArr) {
        if (PatchProxy.isSupport(new Object[]{stringArr}, this, changeQuickRedirect, false, "235a692270edd4eb9ed9369be8e9c58c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stringArr}, this, changeQuickRedirect, false, "235a692270edd4eb9ed9369be8e9c58c");
            return;
        }
        // Clearing first stops rows from a previous bind from piling up when the holder is reused.
        // A null or empty array leaves the holder empty.
        this.disableReasonHolder.removeAllViews();
        if (CollectionUtils2.isNotEmpty(stringArr)) {
            for (String reason : stringArr) {
                if (!TextUtils.isEmpty(reason)) {
                    // The row is inflated against the holder without attaching, so it gets the
                    // holder's layout params. It is then added explicitly.
                    View reasonView = this.inflater.inflate(R.layout.wm_order_confirm_view_coupon_disable_reason_wm_new, this.disableReasonHolder, false);
                    ((TextView) reasonView.findViewById(R.id.txt_reason)).setText(reason);
                    this.disableReasonHolder.addView(reasonView);
                }
            }
        }
    }

    /**
     * Applies one colour to the use condition, the rule's second line and the expiry date, the
     * three secondary texts shared by both colour schemes.
     */
    private void setUseTextColor(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "d0e23ffeb9604f8743045251ed9a5544", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "d0e23ffeb9604f8743045251ed9a5544");
            return;
        }
        this.useConditionView.setTextColor(i);
        this.useRuleView2.setTextColor(i);
        this.expireDateView.setTextColor(i);
    }

    /**
     * Decides whether a coupon is shown as active.
     */
    private boolean isCouponUsable(CouponInfo couponInfo) {
        if (PatchProxy.isSupport(new Object[]{couponInfo}, this, changeQuickRedirect, false, "61193f782991411729958a5efead2b71", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{couponInfo}, this, changeQuickRedirect, false, "61193f782991411729958a5efead2b71")).booleanValue();
        }
        // With any couponType other than 1, usability is just status 1.
        if (this.couponType != 1) {
            return couponInfo.status == 1;
        }
        if (this.displayMode == 3) {
            // In goods mode, a coupon counts as usable when it is valid. It also counts when it is
            // invalid with unusable type 2 and isSGCoupons returns false. For example, valid
            // false, unusable type 2 and not an SG coupon gives true. The same values with
            // unusable type 1 give false.
            return (!couponInfo.valid && couponInfo.goodsCouponUnusableType == 2 && !couponInfo.isSGCoupons()) || couponInfo.valid;
        }
        // Store mode relies only on the valid flag.
        return couponInfo.valid;
    }

    /**
     * Loads a coloured image into the round image view at the thumbnail size, showing the default
     * circle placeholder until it arrives.
     */
    private void loadPoiImage(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "7b7c54c5820f17bf133178a4980237dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "7b7c54c5820f17bf133178a4980237dd");
            return;
        }
        ImageConfig.ImageLoadRequest newRequest = ImageLoaderFactory.newRequest();
        newRequest.context = this.context;
        newRequest.url = str;
        // The thumbnail dimension is truncated to whole pixels and applied through size on the
        // request.
        ImageConfig.ImageLoadRequest size = newRequest.size((int) this.context.getResources().getDimension(R.dimen.wm_order_confirm_coupon_poi_thumbnail));
        size.placeholderResId = R.drawable.wm_common_default_poi_circle;
        size.quality = ImageQualityUtil.getQuality(0);
        size.into(this.poiImage);
    }

    /**
     * Same request as loadPoiImage, with a grayscale transform added, used for coupons that are
     * neither usable nor receivable.
     */
    private void loadGrayPoiImage(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "88bb8bc53e7558db2afbcfa3d1fa9f7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "88bb8bc53e7558db2afbcfa3d1fa9f7e");
            return;
        }
        ImageConfig.ImageLoadRequest newRequest = ImageLoaderFactory.newRequest();
        newRequest.context = this.context;
        newRequest.url = str;
        ImageConfig.ImageLoadRequest size = newRequest.size((int) this.context.getResources().getDimension(R.dimen.wm_order_confirm_coupon_poi_thumbnail));
        size.placeholderResId = R.drawable.wm_common_default_poi_circle;
        size.quality = ImageQualityUtil.getQuality(0);
        size.transform(new BitmapTransformation[]{new GrayBitmapTransformation()}).into(this.poiImage);
    }

    static {
        // Kept static so the layout id can be read without creating a holder.
        layoutId = R.layout.wm_order_confirm_adapter_coupon_poi_new;
    }
}
