/*
 * Drives the scroll-linked effects on the order detail screen. When scrolling stops, it restores
 * the floating coupon to full opacity and reports the items now on screen. While scrolling, it
 * collapses and dims the coupon. On each scroll movement it fades the toolbar gradient and a
 * content view together, but only while the status map is in mode 2 and visible. The coupon and
 * map steps also consult the PatchProxy hooks of FloatCouponView and StatusMapView, so patches
 * registered there take over those steps.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.android.legwork.common.pullToRefresh.ObservableScrollView;
import com.meituan.android.legwork.ui.component.FloatCouponView;
import com.meituan.android.legwork.ui.component.orderDetail.StatusMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailActivity$15 implements ObservableScrollView.OnScrollListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once by the constructor. Its couponView, statusMapView, gradientToolbar and contentView3
     * fields are read on scroll events.
     */
    public final /* synthetic */ OrderDetailActivity this$0;

    public OrderDetailActivity$15(OrderDetailActivity orderDetailActivity) {
        this.this$0 = orderDetailActivity;
    }

    @Override // com.meituan.android.legwork.common.pullToRefresh.ObservableScrollView.OnScrollListener
    public final void onScrollStateChanged(ObservableScrollView observableScrollView, int i) {
        Object[] objArr = {observableScrollView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Only state 0 counts as stopped. Every other state value takes the collapse branch below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fefe21a445cdf533c8f02cea7b377623", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fefe21a445cdf533c8f02cea7b377623");
        } else if (i == 0) {
            // Scrolling stopped: show the coupon fully opaque again
            FloatCouponView floatCouponView = this.this$0.couponView;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = FloatCouponView.quickRedirect;
            // This patch check targets the coupon view, not this listener. A patch for that view
            // replaces only the opacity restore, and reportVisibleItems below still runs.
            if (PatchProxy.isSupport(objArr2, floatCouponView, changeQuickRedirect2, false, "e5dc42d373641ddb8531e4d034b7d4e1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, floatCouponView, changeQuickRedirect2, false, "e5dc42d373641ddb8531e4d034b7d4e1");
            } else {
                floatCouponView.couponView.setAlpha(1.0f);
            }
            // Reporting happens only on the stopped state, so items are reported once per settled
            // position rather than on each scroll movement.
            this.this$0.reportVisibleItems();
        } else {
            // Scrolling: collapse the coupon and make it half transparent
            FloatCouponView floatCouponView = this.this$0.couponView;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = FloatCouponView.quickRedirect;
            // A patch on the coupon view replaces both the collapse and the alpha change together.
            // Without one, the coupon collapses first and is then dimmed.
            if (PatchProxy.isSupport(objArr2, floatCouponView, changeQuickRedirect2, false, "ec664dd18be763ce1b600304a063949e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, floatCouponView, changeQuickRedirect2, false, "ec664dd18be763ce1b600304a063949e");
            } else {
                floatCouponView.collapse();
                floatCouponView.couponView.setAlpha(0.5f);
            }
        }
    }

    @Override // com.meituan.android.legwork.common.pullToRefresh.ObservableScrollView.OnScrollListener
    public final void onScrolled(ObservableScrollView observableScrollView, boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {observableScrollView, Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Unlike the state callback, a patch here replaces the whole method, so the return skips
        // the map check and the fade.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c92e44322361eec8adc6c82216e24e95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c92e44322361eec8adc6c82216e24e95");
            return;
        }
        StatusMapView statusMapView = this.this$0.statusMapView;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = StatusMapView.quickRedirect;
        // When a patch exists, its result decides. Otherwise the map must be in mode 2 and VISIBLE
        // for the gradient to change.
        if (PatchProxy.isSupport(objArr2, statusMapView, changeQuickRedirect2, false, "58a1be7d5f0b64b905ae84ca01221e8c", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, statusMapView, changeQuickRedirect2, false, "58a1be7d5f0b64b905ae84ca01221e8c")).booleanValue() : statusMapView.mapMode == 2 && statusMapView.getVisibility() == View.VISIBLE) {
            // The fourth int argument is passed to getScrollFraction as a double. The same
            // fraction drives both the toolbar gradient and the content view alpha, so the two
            // fade in step. For example, a fraction of 0.5 gives a half-applied gradient and a
            // half-transparent content view.
            float a2 = this.this$0.getScrollFraction((double) i2);
            this.this$0.gradientToolbar.setGradient(a2);
            this.this$0.contentView3.setAlpha(a2);
        }
    }
}
