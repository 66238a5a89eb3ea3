/*
 * Shows an order's price line in an activity block whose data type is PriceInfo. onBindView looks
 * up four TextViews in the block layout, and showPrice writes a number into the discounted-price
 * view through a formatted string resource. The animation listeners in this package call the
 * static updatePrice once per frame and clearAnimator at the end. Between those calls, the
 * animator field holds the running animation.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.food;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

public class ReportPriceBlock extends ActivityBlock<ReportPriceBlock.PriceInfo> {
    public static ChangeQuickRedirect patchRedirect;
    TextView discountsNameView;
    TextView discountsView;
    private TextView discountedView;
    ValueAnimator animator;
    double currentPrice;
    TextView totalPriceView;

    /**
     * Price figures and display flags for one order. The constructor takes its arguments in the
     * order originPrice, discountPrice, hasDiscount, finalPrice, label.
     */
    public static final class PriceInfo {
        public boolean hasDiscount;
        public double discountPrice;
        public double finalPrice;
        public String label;
        public double originPrice;

        public PriceInfo(double d, double d2, boolean z, double d3, String str) {
            this.originPrice = d;
            this.discountPrice = d2;
            this.hasDiscount = z;
            this.finalPrice = d3;
            this.label = str;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_report_price;
    }

    @Override
    public final void onBindView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // These lookups must run before showPrice, since discountedView is assigned only here and
        // showPrice dereferences it.
        this.discountsView = (TextView) view.findViewById(R.id.txt_total_price_discounts);
        this.discountsNameView = (TextView) view.findViewById(R.id.txt_total_price_discounts_name);
        this.discountedView = (TextView) view.findViewById(R.id.txt_total_price_discounted);
        this.totalPriceView = (TextView) view.findViewById(R.id.txt_price_total);
    }

    /**
     * z marks float-valued input and z2 marks the last frame. Only z true with z2 false picks the
     * fixed-decimal format; every other combination uses the default formatNumber output.
     */
    void showPrice(double d, boolean z, boolean z2) {
        Object[] objArr = {d, z ? (byte) 1 : (byte) 0, z2 ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Mid-animation float values are shown with exactly two decimals
        if (z && !z2) {
            this.discountedView.setText(getContext().getString(R.string.wm_order_detail_origin_price, new Object[]{NumberUtils.formatNumber(Double.valueOf(d), 2, 2)}));
        } else {
            this.discountedView.setText(getContext().getString(R.string.wm_order_detail_origin_price, new Object[]{NumberUtils.formatNumber(d)}));
        }
        // Made visible on every call, so the first price written also reveals the view.
        this.discountedView.setVisibility(View.VISIBLE);
    }

    public ReportPriceBlock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.animator = null;
        this.currentPrice = -1.0d;
    }

    /**
     * Static bridge the listeners use to reach showPrice, which is package-private.
     */
    public static void updatePrice(ReportPriceBlock reportPriceBlock, double d, boolean z, boolean z2) {
        reportPriceBlock.showPrice(d, z, z2);
    }

    /**
     * Clears the block's animator reference and always returns null.
     */
    public static ValueAnimator clearAnimator(ReportPriceBlock reportPriceBlock, ValueAnimator valueAnimator) {
        reportPriceBlock.animator = null;
        return null;
    }
}
