/*
 * Drives a draggable floating red-envelope entry on the order detail page, choosing its behavior
 * from the inherited popupType. proceedToNext hides the entry for type 0. For type 2 it shows the
 * entry with an activity icon whose click opens the activity's clickUrl. For type 1 it shows the
 * share icon, and a click opens the envelope share tip. popupType, activityDialogInfo, shareTip,
 * activity and confirmView all come from OrderDetailPopupController, and the constructor points
 * confirmView at the layout's content view. Each method first lets PatchProxy run a replacement
 * body, skipping the code below it.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.detail.widget.DraggableCouponLayout;
import com.sankuai.waimai.foundation.router.Router;

/**
 * 订单详情页的可拖动红包入口
 */
public final class CouponEntryController extends OrderDetailPopupController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The entry view this controller shows and hides. hideLayout tolerates null, but the
     * constructor does not.
     */
    private DraggableCouponLayout couponLayout;

    public CouponEntryController(Activity activity, DraggableCouponLayout couponLayout) {
        super(activity);
        Object[] objArr = {activity, couponLayout};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy supports a replacement for this constructor, that runs instead and both
        // field assignments below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c24f2490ff886833e2f492a629b5d5f4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c24f2490ff886833e2f492a629b5d5f4");
            return;
        }
        this.couponLayout = couponLayout;
        // couponLayout must be non-null here. Its content view becomes the inherited confirmView,
        // which the type 1 click later disables.
        this.confirmView = couponLayout.getContentView();
    }

    /**
     * The boolean argument is not read; only popupType selects the branch.
     */
    @Override
    public final void proceedToNext(boolean z) {
        Object[] objArr = {(byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "865da1a31740aa9ab11d284d4bf1c64d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "865da1a31740aa9ab11d284d4bf1c64d");
        } else if (this.popupType == 0) {
            hideCoupon();
        } else {
            if (this.popupType == 2) {
                // Type 2 needs both activityDialogInfo and a non-empty clickUrl. Without them
                // nothing is shown, no listener is set and reportActivityOnce is not called.
                if (this.activityDialogInfo != null && !TextUtils.isEmpty(this.activityDialogInfo.clickUrl)) {
                    this.couponLayout.showEntry(this.activityDialogInfo != null ? this.activityDialogInfo.shareTipIcon : "", R.drawable.wm_order_detail_ic_floating_hongbao);
                    this.couponLayout.setOnEntryClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr2 = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "77a38297d740ad0748ba2ca41d041cb8", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "77a38297d740ad0748ba2ca41d041cb8");
                            } else if (CouponEntryController.this.activityDialogInfo != null) {
                                Router.open(CouponEntryController.this.activity, CouponEntryController.this.activityDialogInfo.clickUrl);
                                CouponEntryController.this.reportExposure();
                            }
                        }
                    });
                    // Called once the entry and its listener are in place, separately from the
                    // per-click reportExposure.
                    reportActivityOnce();
                }
            }
            // This is a separate if rather than else-if, but popupType is unchanged in between, so
            // at most one of the two blocks runs. Types other than 0, 1 and 2 change nothing.
            if (this.popupType == 1 && this.shareTip != null) {
                this.couponLayout.showEntry(this.shareTip != null ? this.shareTip.shareIcon : "", R.drawable.wm_order_detail_ic_floating_hongbao);
                this.couponLayout.setOnEntryClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr2 = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "393416854185852b06d43e199a303169", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "393416854185852b06d43e199a303169");
                            return;
                        }
                        // confirmView is disabled before the share tip is shown.
                        CouponEntryController.this.confirmView.setEnabled(false);
                        CouponEntryController.this.showEnvelopeShareTip(false);
                        CouponEntryController.this.reportExposure();
                    }
                });
            }
        }
    }

    /**
     * Public hide path, used by proceedToNext for type 0. It delegates to hideLayout, which holds
     * the null check.
     */
    public void hideCoupon() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5f396338696399b2fcb941a9886c802", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5f396338696399b2fcb941a9886c802");
        } else {
            hideLayout();
        }
    }

    private void hideLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41d3556a61df59e4e7bc59d43331b42b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41d3556a61df59e4e7bc59d43331b42b");
        } else if (this.couponLayout != null) {
            this.couponLayout.hideEntry();
        }
    }
}
