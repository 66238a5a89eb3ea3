/*
 * Handles the reply to one coupon grab request started from the store's coupon row. Both outcomes
 * first close the progress dialog that was opened at click time. On success the server's item is
 * merged into the tapped item, and that item is redrawn and pushed to the shared coupon manager.
 * On failure a toast is shown.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.app.Dialog;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.goods.list.viewblocks.header.widget.PoiCouponView;
import com.sankuai.waimai.store.manager.coupon.CouponManager;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;

/**
 * The dialog, item and view are the ones captured when the user tapped a coupon, so the reply
 * updates exactly that coupon and no other.
 */
public final class CouponCollectCallback extends ApiCallback2<Poi.PoiCouponItem> {
    public static ChangeQuickRedirect patchRedirect;
    public final Dialog dialog;
    public final Poi.PoiCouponItem item;
    public final PoiCouponView couponView;
    public final PoiCouponBlock block;

    public CouponCollectCallback(PoiCouponBlock poiCouponBlock, Dialog dialog, Poi.PoiCouponItem poiCouponItem, PoiCouponView poiCouponView) {
        super();
        this.block = poiCouponBlock;
        this.dialog = dialog;
        this.item = poiCouponItem;
        this.couponView = poiCouponView;
    }

    @Override
    public final void onSuccess(Poi.PoiCouponItem poiCouponItem) {
        // When PatchProxy reports a redirect for this method, the dispatched replacement runs and
        // the default body below is skipped.
        if (PatchProxy.isSupport(new Object[]{poiCouponItem}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiCouponItem}, this, patchRedirect, false, "");
            return;
        }
        super.onSuccess(poiCouponItem);
        DialogUtils2.dismissDialog(this.dialog);
        // The reply's values go into the existing item through copyValueFrom, and that same
        // instance is then handed to the view and to the coupon manager.
        this.item.copyValueFrom(poiCouponItem);
        this.couponView.setData(this.item);
        CouponManager.getInstance().updateCoupon(this.item);
    }

    @Override
    public final void onError(SCApiException sCApiException) {
        if (PatchProxy.isSupport(new Object[]{sCApiException}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sCApiException}, this, patchRedirect, false, "");
            return;
        }
        super.onError(sCApiException);
        DialogUtils2.dismissDialog(this.dialog);
        String message = sCApiException.getMessage();
        // A null or empty exception message falls back to the generic network error string, so the
        // user is not shown an empty toast.
        if (TextUtils.isEmpty(message)) {
            message = this.block.activity.getString(R.string.wm_sc_common_net_error_info);
        }
        ToastUtils.show(this.block.activity, message);
    }
}
