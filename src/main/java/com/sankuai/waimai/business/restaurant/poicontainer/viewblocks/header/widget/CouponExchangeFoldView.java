/*
 * Builds and fills the folded, compact form of a store's exchangeable coupon card in one of two
 * visual templates. The template flag given to the constructor chooses both the layout inflated in
 * createView and the backgrounds used in bindCoupon. createView keeps the root layout and four
 * text views in fields. bindCoupon needs those fields and uses them to show one coupon item as
 * either exchanged or still exchangeable, with one matching text color across the card. Each entry
 * first offers the call to PatchProxy, and a registered patch runs instead of the body.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.dyres.DynamicImageLoader;
import com.sankuai.waimai.dyres.widget.DyresLinearLayout;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class CouponExchangeFoldView extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView couponValueText;
    private TextView moneySignText;
    private TextView shortConditionText;
    private TextView shortStatusText;
    private DyresLinearLayout rootLayout;
    /**
     * This flag is set only in the constructor and read by both createView and bindCoupon, so the
     * layout and the backgrounds always come from the same template.
     */
    private boolean useTemplateA;

    public CouponExchangeFoldView(@NonNull Context context, boolean useTemplateA) {
        super(context);
        // The boolean enters the patch argument array as a byte: 1 for true, 0 for false.
        Object[] objArr = {context, useTemplateA ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CouponExchangeFoldView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2afc7aa1f6cf5c0739b13600ea0fc8b6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2afc7aa1f6cf5c0739b13600ea0fc8b6");
            return;
        }
        this.useTemplateA = false;
        this.useTemplateA = useTemplateA;
    }

    @Override // com.sankuai.waimai.platform.base.BaseController
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = CouponExchangeFoldView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74261fc65551ad30ca7aae225b91da90", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74261fc65551ad30ca7aae225b91da90");
        }
        // Both layouts must have a DyresLinearLayout root and contain the four text view ids
        // looked up below, or the cast or a later text call fails.
        this.rootLayout = (DyresLinearLayout) layoutInflater.inflate(this.useTemplateA ? R.layout.wm_restaurant_layout_coupon_exchange_fold_template_a : R.layout.wm_restaurant_layout_coupon_exchange_fold_new, viewGroup, false);
        this.moneySignText = (TextView) this.rootLayout.findViewById(R.id.txt_coupon_money_sign);
        this.couponValueText = (TextView) this.rootLayout.findViewById(R.id.txt_coupon_value);
        this.shortConditionText = (TextView) this.rootLayout.findViewById(R.id.txt_coupon_short_condition);
        this.shortStatusText = (TextView) this.rootLayout.findViewById(R.id.txt_coupon_short_status);
        return this.rootLayout;
    }

    public final void bindCoupon(Poi.PoiCouponItem poiCouponItem) {
        Object[] objArr = {poiCouponItem};
        ChangeQuickRedirect changeQuickRedirect = CouponExchangeFoldView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a14661f1fbe376ad3886c89ebe606c55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a14661f1fbe376ad3886c89ebe606c55");
            return;
        }
        int color = 0;
        int backgroundRes = 0;
        // A null item returns before anything is changed, so the card keeps its previous look.
        if (poiCouponItem == null) {
            return;
        }
        // An exchanged coupon gets a background set straight from the drawable, the fixed
        // exchanged status string and the disabled text color. Any other coupon gets its
        // background through DynamicImageLoader, the exchange prompt string and the normal color.
        if (poiCouponItem.isCouponExchanged()) {
            DyresLinearLayout dyresLinearLayout = this.rootLayout;
            if (this.useTemplateA) {
                backgroundRes = R.drawable.wm_restaurant_bg_coupon_exchange_fold_exchanged_template_a;
            } else {
                backgroundRes = R.drawable.wm_restaurant_bg_coupon_exchange_fold_exchanged;
            }
            dyresLinearLayout.setBackgroundResource(backgroundRes);
            this.shortStatusText.setText(R.string.wm_restaurant_header_coupon_exchanged);
            color = context.getResources().getColor(R.color.wm_restaurant_coupon_text_disable);
        } else {
            if (this.useTemplateA) {
                DynamicImageLoader.loadBackground(this.rootLayout, R.drawable.wm_restaurant_bg_coupon_exchange_fold_not_exchanged_template_a);
            } else {
                DynamicImageLoader.loadBackground(this.rootLayout, R.drawable.wm_restaurant_bg_coupon_exchange_fold_not_exchanged);
            }
            this.shortStatusText.setText(R.string.wm_restaurant_header_coupon_exchange);
            color = context.getResources().getColor(R.color.wm_restaurant_coupon_text_normal);
        }
        // The one chosen color goes to all four texts, so the money sign, value, condition and
        // status always match the card's state.
        this.shortConditionText.setTextColor(color);
        this.shortStatusText.setTextColor(color);
        this.couponValueText.setTextColor(color);
        this.moneySignText.setTextColor(color);
        // Only the coupon value and the short condition text come from the item; the status line
        // is always one of the two fixed strings set above.
        String valueText = NumberUtils.format(poiCouponItem.mCouponValue);
        this.couponValueText.setText(valueText);
        TextViewUtils.setText(this.shortConditionText, poiCouponItem.mCouponConditionShortText);
    }
}
