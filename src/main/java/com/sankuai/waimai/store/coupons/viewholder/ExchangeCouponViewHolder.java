/*
 * Binds an exchange coupon into the same row layout as CouponViewHolder, reusing the parent's
 * looked-up views, label binder and listener. Its bindItem replaces the parent's without calling
 * it. It reuses bindUseRule and bindLabels, then applies one fixed colour and background with no
 * branching on status. It hides the status, badge and discount-unit views and shows the exchange
 * logo. Impressions and button clicks go to the same CouponListener as in the parent.
 */
package com.sankuai.waimai.store.coupons.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.coupons.listener.CouponListener;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

public final class ExchangeCouponViewHolder extends CouponViewHolder {
    /**
     * This class's own patch registry, separate from the parent's patchRedirect; patches for this
     * constructor and for bindItem are looked up here.
     */
    public static ChangeQuickRedirect patchRedirect42;

    public ExchangeCouponViewHolder(View view, CouponListener couponListener) {
        // The parent constructor runs first and does all view lookup and listener setup; nothing
        // else follows the patch check here.
        super(view, couponListener);
        Object[] objArr = {view, couponListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect42;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4c9f395f872d680d2dee3f32bdc0bc4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4c9f395f872d680d2dee3f32bdc0bc4");
        }
    }

    @Override // com.sankuai.waimai.store.coupons.viewholder.CouponViewHolder
    public final void bindItem(CouponDisplayItem couponDisplayItem, final int i) {
        Object[] objArr = {couponDisplayItem, i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect42;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9742bb6802b19900f5a90f1dd6774bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9742bb6802b19900f5a90f1dd6774bd");
        } else if (couponDisplayItem != null) {
            final Poi.PoiCouponItem poiCouponItem = couponDisplayItem.couponItem;
            if (poiCouponItem != null) {
                super.bindUseRule(poiCouponItem);
                bindLabels(poiCouponItem);
                // One colour for the name, value, currency unit and condition, whatever the
                // coupon's status.
                int color = this.discountUnitView.getResources().getColor(R.color.wm_sg_color_603f23);
                this.nameView.setTextColor(color);
                this.valueView.setTextColor(color);
                this.currencyUnitView.setTextColor(color);
                this.conditionView.setTextColor(color);
                this.itemView.setBackgroundResource(R.drawable.wm_st_goods_list_bg_coupon_exchange_normal_list);
                // conditionView is hidden here and then passed to setTextOrHide below, so its
                // final state comes from that later call. The currency unit's visibility is not
                // touched, so it stays as the layout or the last bind left it.
                ViewVisibilityUtil.hide(this.conditionView, this.statusView, this.newUserView, this.memberView, this.discountUnitView);
                ViewVisibilityUtil.show(this.exchangeLogoView);
                String valueText = MathUtils.formatNumber(poiCouponItem.mCouponValue);
                this.nameView.setText(poiCouponItem.mCouponName);
                this.valueView.setText(valueText);
                this.buttonView.setText(poiCouponItem.mCouponButtonText);
                this.validTimeView.setText(poiCouponItem.mCouponValidTimeText);
                ViewVisibilityUtil.setTextOrHide(this.conditionView, poiCouponItem.mCouponConditionText);
                this.buttonView.setBackgroundResource(R.drawable.wm_sc_common_exchange_coupons_recycler_view_item_button_bg);
                // Reported on every bind, with this bind's position, as in the parent.
                this.listener.onCouponShow(poiCouponItem, i);
                this.buttonView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ceb80e5364e2a24372961066c805c2e0", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ceb80e5364e2a24372961066c805c2e0");
                        } else if (ExchangeCouponViewHolder.this.listener != null) {
                            ExchangeCouponViewHolder.this.listener.onCouponClick(ExchangeCouponViewHolder.this, poiCouponItem, i);
                        }
                    }
                });
            }
        }
    }
}
