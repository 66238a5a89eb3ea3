/*
 * Callbacks for the floating coupon icon on the category list, where only coupons of type 1 are
 * recognised. getIconRes and isCouponValid use the same type check, so an icon is supplied exactly
 * for the coupons accepted as valid. The click and shown callbacks log events tagged with the
 * category code, category type and second category id from the activity's kingkongInfo, and an
 * icon click opens the coupon's jumpUrl through Router.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.model.MvpCouponAPI;
import com.sankuai.waimai.business.page.home.view.listfloat.FloatingIcon;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class CouponFloatListener implements FloatingIcon.FloatingIconCallback {
    public static ChangeQuickRedirect changeRedirect;
    public final KingKongListController listController;

    public CouponFloatListener(KingKongListController kingKongListController) {
        this.listController = kingKongListController;
    }

    @Override
    public final int getIconRes(@NonNull MvpCouponAPI.CouponData coupon) {
        if (coupon.type == 1) {
            return R.drawable.wm_page_common_allowance_floating_icon;
        }
        // Any other coupon type gets 0 instead of a drawable resource id.
        return 0;
    }

    @Override
    public final boolean isCouponValid(@NonNull MvpCouponAPI.CouponData coupon) {
        return coupon.type == 1;
    }

    @Override
    public final void onCouponClicked(@NonNull MvpCouponAPI.CouponData coupon) {
        // When a patch installed in changeRedirect supports this method, the call goes to the
        // patch and the logging below is skipped; the other methods here with this check behave
        // the same way.
        if (PatchProxy.isSupport(new Object[]{coupon}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coupon}, this, changeRedirect, false, "");
            return;
        }
        if (coupon.type == 1) {
            // Logs a click only for type 1 coupons. The shown event below carries the same three
            // category fields, read at call time from the activity's kingkongInfo.
            JudasLogger.click("").setCid("").put("category_code", this.listController.activity.kingkongInfo.categoryCode).put("", this.listController.activity.kingkongInfo.categoryType).put("sec_cate_id", this.listController.activity.kingkongInfo.secondCategoryId).send();
        }
    }

    @Override
    public final void onIconClicked(View view, @NonNull MvpCouponAPI.CouponData coupon) {
        if (PatchProxy.isSupport(new Object[]{view, coupon}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, coupon}, this, changeRedirect, false, "");
            return;
        }
        // TextUtils.isEmpty is true for both a null and an empty jumpUrl, so such an icon click
        // does nothing; the controller's activity serves as the context for Router.open.
        if (coupon.type == 1 && !TextUtils.isEmpty(coupon.jumpUrl)) {
            Router.open(this.listController.activity, coupon.jumpUrl);
        }
    }

    @Override
    public final void onCouponShown(@NonNull MvpCouponAPI.CouponData coupon) {
        if (PatchProxy.isSupport(new Object[]{coupon}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coupon}, this, changeRedirect, false, "");
            return;
        }
        if (coupon.type == 1) {
            JudasLogger.view("").setCid("").put("category_code", this.listController.activity.kingkongInfo.categoryCode).put("", this.listController.activity.kingkongInfo.categoryType).put("sec_cate_id", this.listController.activity.kingkongInfo.secondCategoryId).send();
        }
    }
}
