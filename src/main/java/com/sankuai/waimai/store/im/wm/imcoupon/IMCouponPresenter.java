/*
 * Runs the chat screen's two coupon requests: loading a shop's coupon list and claiming one coupon
 * for the current user. Each request first shows a loading dialog, then calls WmStoreApi with a
 * new callback object that holds this presenter and that dialog. Those callback objects report
 * results through this presenter's package-private callback field and dismiss the dialog when the
 * request finishes.
 */
package com.sankuai.waimai.store.im.wm.imcoupon;

import android.app.Dialog;
import android.content.Context;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.waimai.store.base.net.wm.WmStoreApi;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.util.DialogUtils2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IMCouponPresenter {
    public static ChangeQuickRedirect redirector;
    private String tag;
    public Context context;
    /**
     * Package-private so the two reply handlers can read it. It can be null, and both handlers
     * check for that before using it.
     */
    CouponCallback callback;

    public IMCouponPresenter(Context context, CouponCallback couponCallback) {
        Object[] objArr = {context, couponCallback};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // When PatchProxy takes the call, the early return leaves tag, context and callback
        // unassigned by this constructor.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e05d7b5e0a44d06630f479525a3a4004", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e05d7b5e0a44d06630f479525a3a4004");
            return;
        }
        // Passed to WmStoreApi.getInstance on every request.
        this.tag = "SGIMCouponPresenter";
        this.context = context;
        this.callback = couponCallback;
    }

    /**
     * Asks the shop's coupons for the chat; the callback hears them, or an error when there are
     * none.
     */
    public final void fetchCouponList(long poiId) {
        Dialog dialog = DialogUtils2.showLoading(this.context);
        // Each call makes its own dialog and callback object. Two calls in a row show two dialogs,
        // and each one is dismissed by its own reply.
        WmStoreApi.getInstance(this.tag).getAllImCouponList(poiId, new IMCouponPresenter$1(this, dialog));
    }

    /**
     * Takes the coupon for the user; the callback hears a failure with the coupon's id and type.
     */
    public final void receiveCoupon(long poiId, Poi.PoiCouponItem coupon) {
        Dialog dialog = DialogUtils2.showLoading(this.context);
        // With no logged-in user, the claim request sends 0 as the user id.
        User user = UserCenter.getInstance(this.context).getUser();
        WmStoreApi.getInstance(this.tag).receiveImCoupon(poiId, coupon.mCouponId, coupon.mActivityId, user == null ? 0L : user.id,
                coupon.mCouponType, new IMCouponPresenter$2(this, coupon, dialog));
    }
}
