/*
 * Binds one coupon into a recycled list row. The constructor looks up each child view once and
 * builds a CouponLabelBinder over the label flow layout. bindItem then fills in the text, picks
 * colours, backgrounds and badges from the coupon's status and show type, and wires up the button.
 * bindItem calls bindLabels and bindUseRule, which ExchangeCouponViewHolder also reuses.
 * Impressions and clicks go to the CouponListener given at construction, together with the
 * position passed to bindItem.
 */
package com.sankuai.waimai.store.coupons.viewholder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.coupons.CouponLabelBinder;
import com.sankuai.waimai.store.coupons.listener.CouponListener;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public class CouponViewHolder extends BaseRecyclerViewHolder {
    /**
     * When a patch is registered here, PatchProxy routes each guarded method of this class to it
     * instead of running the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public TextView conditionView;
    public TextView currencyUnitView;
    public TextView discountUnitView;
    public HorizontalFlowLayout labelListLayout;
    /**
     * Created once in the constructor over labelListLayout and reused for every coupon this row
     * binds.
     */
    public CouponLabelBinder labelManager;
    /**
     * Receives onCouponShow on each bind and onCouponClick from the button; bindItem calls it
     * directly, so it must be non-null before a coupon is bound.
     */
    public CouponListener listener;
    public TextView nameView;
    public ImageView newUserView;
    public ImageView memberView;
    public ImageView statusView;
    public TextView useRuleView;
    public TextView validTimeView;
    public TextView buttonView;
    public ImageView exchangeLogoView;
    public TextView valueView;



    public CouponViewHolder(View view, CouponListener couponListener) {
        super(view);
        Object[] objArr = {view, couponListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A registered patch takes over the whole constructor; returning early leaves every view
        // field, listener and labelManager null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcd650f33a79f2752dc3a1d4387cba0c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcd650f33a79f2752dc3a1d4387cba0c");
            return;
        }
        this.currencyUnitView = (TextView) findView(R.id.wm_sc_common_coupons_recycler_view_item_currency_unit);
        this.discountUnitView = (TextView) findView(R.id.wm_sc_common_coupons_recycler_view_item_dicount_unit);
        this.valueView = (TextView) findView(R.id.wm_sc_common_coupons_recycler_view_item_value);
        this.conditionView = (TextView) findView(R.id.wm_sc_common_coupons_recycler_view_item_condition);
        this.useRuleView = (TextView) findView(R.id.wm_sc_common_coupons_recycler_view_item_use_rule);
        this.validTimeView = (TextView) findView(R.id.wm_sc_common_coupons_recycler_view_item_valid_time);
        this.nameView = (TextView) findView(R.id.wm_sc_common_coupons_recycler_view_item_name);
        this.buttonView = (TextView) findView(R.id.wm_sc_common_coupons_recycler_view_item_button);
        this.statusView = (ImageView) findView(R.id.wm_sc_common_coupons_recycler_view_item_status);
        this.newUserView = (ImageView) findView(R.id.wm_sc_common_coupons_recycler_view_item_new_user);
        this.memberView = (ImageView) findView(R.id.wm_sc_common_coupons_recycler_view_item_member);
        this.labelListLayout = (HorizontalFlowLayout) findView(R.id.good_list_hf_coupon_label_list);
        this.exchangeLogoView = (ImageView) findView(R.id.exchange_logo);
        this.listener = couponListener;
        // Built after labelListLayout is looked up above, because the binder is handed that
        // layout.
        this.labelManager = new CouponLabelBinder(view.getContext(), this.labelListLayout);
    }

    /**
     * Does nothing for a null item or one without a coupon, such as a text-only CouponDisplayItem,
     * and leaves the row as last bound. On the coupon path every colour, background and visibility
     * is set again, because the row may still show the previous coupon's state.
     */
    public void bindItem(CouponDisplayItem couponDisplayItem, final int i) {
        Object[] objArr = {couponDisplayItem, i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22190cb14674f76ec65bc2564b9b1cfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22190cb14674f76ec65bc2564b9b1cfa");
        } else if (couponDisplayItem != null) {
            final Poi.PoiCouponItem poiCouponItem = couponDisplayItem.couponItem;
            if (poiCouponItem != null) {
                // Resolved on each bind from the row's context: disabledColor for status 4,
                // moneyColor for amounts and themeColor for the name on other statuses.
                int disabledColor = ColorUtils2.getColor(this.valueView.getContext(), R.color.wm_sg_color_999999);
                int moneyColor = ColorUtils2.getColor(this.valueView.getContext(), R.color.wm_st_common_text_money);
                int themeColor = ColorUtils2.getColor(this.valueView.getContext(), R.color.wm_st_common_theme_dark);
                bindLabels(poiCouponItem);
                String valueText = MathUtils.formatNumber(poiCouponItem.mCouponValue);
                this.valueView.setText(valueText);
                this.nameView.setText(poiCouponItem.mCouponName);
                this.buttonView.setText(poiCouponItem.mCouponButtonText);
                ViewVisibilityUtil.setTextOrHide(this.conditionView, poiCouponItem.mCouponConditionText);
                this.validTimeView.setText(poiCouponItem.mCouponValidTimeText);
                bindUseRule(poiCouponItem);
                // Status 4 greys the amounts and the name, uses the sold-out row and button
                // backgrounds, shows the loot-all stamp and hides the new-user badge whatever
                // mIsLimitNewUser says.
                if (poiCouponItem.mCouponStatus == 4) {
                    this.itemView.setBackgroundResource(R.drawable.wm_sc_common_coupons_list_view_item_sale_out_bg);
                    this.currencyUnitView.setTextColor(disabledColor);
                    this.discountUnitView.setTextColor(disabledColor);
                    this.valueView.setTextColor(disabledColor);
                    this.nameView.setTextColor(disabledColor);
                    this.buttonView.setBackgroundResource(R.drawable.wm_sc_common_coupons_recycler_view_item_button_sale_out_bg);
                    this.conditionView.setTextColor(disabledColor);
                    this.statusView.setVisibility(View.VISIBLE);
                    this.statusView.setBackgroundResource(R.drawable.wm_sc_coupons_list_view_item_loot_all);
                    this.newUserView.setVisibility(View.GONE);
                } else {
                    // Status 1 shows the received stamp, and its button takes the sold-out
                    // background when mSchemeUrl is null or "", otherwise the normal one. Any
                    // other status hides the stamp.
                    if (poiCouponItem.mCouponStatus == 1) {
                        this.statusView.setVisibility(View.VISIBLE);
                        this.statusView.setBackgroundResource(R.drawable.wm_sc_coupons_list_view_item_has_received);
                        if (TextUtils.isEmpty(poiCouponItem.mSchemeUrl)) {
                            this.buttonView.setBackgroundResource(R.drawable.wm_sc_common_coupons_recycler_view_item_button_sale_out_bg);
                        } else {
                            this.buttonView.setBackgroundResource(R.drawable.wm_sc_common_coupons_recycler_view_item_button_bg);
                        }
                    } else {
                        this.statusView.setVisibility(View.GONE);
                        this.buttonView.setBackgroundResource(R.drawable.wm_sc_common_coupons_recycler_view_item_button_bg);
                    }
                    // Shared by every status except 4, so a row recycled from a sold-out coupon
                    // gets its normal background and colours back.
                    this.itemView.setBackgroundResource(R.drawable.wm_sc_common_coupons_list_view_item_bg);
                    this.currencyUnitView.setTextColor(moneyColor);
                    this.discountUnitView.setTextColor(moneyColor);
                    this.valueView.setTextColor(moneyColor);
                    this.nameView.setTextColor(themeColor);
                    this.conditionView.setTextColor(moneyColor);
                    this.newUserView.setVisibility(poiCouponItem.mIsLimitNewUser ? View.VISIBLE : View.GONE);
                }
                // Plain coupon rows hide the exchange logo; ExchangeCouponViewHolder is the holder
                // that shows it.
                ViewVisibilityUtil.hide(this.exchangeLogoView);
                ImageView imageView = this.memberView;
                int memberVisibility = View.GONE;
                // The member badge shows only for show type 3 while the status is 0. For example,
                // show type 3 with status 1 hides it.
                if (poiCouponItem.couponShowType == 3 && poiCouponItem.mCouponStatus == 0) {
                    memberVisibility = View.VISIBLE;
                }
                imageView.setVisibility(memberVisibility);
                // The discount unit replaces the currency unit only for show type 2 with a value
                // whose bits differ from 0.0. For example, type 2 with 8.5 shows the discount
                // unit, while type 2 with 0.0, or type 3 with 8.5, shows the currency unit.
                // Because raw bits are compared, -0.0 counts as non-zero here.
                if (poiCouponItem.couponShowType != 2 || Double.doubleToLongBits(poiCouponItem.mCouponValue) == Double.doubleToLongBits(0.0d)) {
                    ViewVisibilityUtil.hide(this.discountUnitView);
                    ViewVisibilityUtil.show(this.currencyUnitView);
                } else {
                    ViewVisibilityUtil.show(this.discountUnitView);
                    ViewVisibilityUtil.hide(this.currencyUnitView);
                }
                // Reported on every bind, so a row scrolled back into view reports the same coupon
                // and position again.
                this.listener.onCouponShow(poiCouponItem, i);
                // The handler captures this bind's coupon and position. A later bind with a coupon
                // replaces it, so a click reports the most recently bound coupon.
                this.buttonView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e459363a55b168cd4715fa12fd2d5601", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e459363a55b168cd4715fa12fd2d5601");
                        } else {
                            CouponViewHolder.this.listener.onCouponClick(CouponViewHolder.this, poiCouponItem, i);
                        }
                    }
                });
            }
        }
    }

    /**
     * Hands the coupon's label list to labelManager; the coupon must be non-null because its field
     * is read directly.
     */
    public final void bindLabels(@NonNull Poi.PoiCouponItem poiCouponItem) {
        Object[] objArr = {poiCouponItem};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12a6ee7153ed7303125613c40ea13aea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12a6ee7153ed7303125613c40ea13aea");
            return;
        }
        this.labelManager.showLabels(poiCouponItem.couponLabelList);
    }

    /**
     * Shows the use-rule view only when mUseRuleText is non-empty; null or "" hides it, so a
     * rebound row does not keep the previous coupon's rule.
     */
    public final void bindUseRule(Poi.PoiCouponItem poiCouponItem) {
        Object[] objArr = {poiCouponItem};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e30b03445427199df8e66cbe7accf11a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e30b03445427199df8e66cbe7accf11a");
        } else if (TextUtils.isEmpty(poiCouponItem.mUseRuleText)) {
            this.useRuleView.setVisibility(View.GONE);
        } else {
            this.useRuleView.setVisibility(View.VISIBLE);
            this.useRuleView.setText(poiCouponItem.mUseRuleText);
        }
    }
}
