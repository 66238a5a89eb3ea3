/*
 * Handles the result of a single coupon grab started from PreferentialBlock.onCouponClicked. On
 * either outcome it first closes the loading dialog it was given. A success copies the returned
 * values into the coupon item the adapter already holds, redraws the coupon list and passes the
 * item on to CouponManager. A failure shows the exception's message, or a generic network-error
 * string, as a toast.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header.preferential;

import android.app.Dialog;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.manager.coupon.CouponManager;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;

public final class CouponCallback extends ApiCallback2<Poi.PoiCouponItem> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same instance the adapter holds, so copying into it changes the visible list without
     * replacing the adapter's data.
     */
    public final Poi.PoiCouponItem item;
    private final PreferentialBlock block;
    private final Dialog dialog;


    public CouponCallback(PreferentialBlock block, Dialog dialog, Poi.PoiCouponItem item) {
        this.block = block;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onSuccess(Poi.PoiCouponItem result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onSuccess(result);
        DialogUtils2.dismiss(dialog);
        item.copyValueFrom(result);
        block.couponAdapter.notifyDataSetChanged();
        // Hands the updated item to the CouponManager singleton, where PreferentialBlock registers
        // itself as a change listener.
        CouponManager.getInstance().updateCoupon(item);
    }

    @Override
    public final void onFailure(SCApiException exception) {

        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onFailure(exception);
        DialogUtils2.dismiss(dialog);
        String message = exception.getMessage();
        // A null or empty message falls back to the string resource, so the toast still has text
        // when the exception carries none.
        if (TextUtils.isEmpty(message)) {
            message = block.activity.getString(R.string.wm_sc_common_net_error_info);
        }
        ToastUtils.show(block.activity, message);

    }

}
