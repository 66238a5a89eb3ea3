/*
 * Handles a tap on a coupon row shown inside a DialogFragment. It makes sure the user is logged
 * in, then picks an action from the coupon's couponShowType and mCouponStatus, and reports the
 * click through CouponExposeReporter. The path runs from onItemClick to clickForLogin, which hands
 * the work to one of four places: goodsListHelper, the CouponDialogPresenter built in the
 * constructor, a grabCoupon request whose callback rebinds the row, or Router for a landing URL.
 * poiManager supplies the poi id and container type for every request and report, and
 * dialogFragment supplies the activity, dialog and view that results are shown on.
 */
package com.sankuai.waimai.store.coupons.model.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.coupon.CouponContext;
import com.sankuai.waimai.store.coupon.CouponDialogPresenter;
import com.sankuai.waimai.store.coupon.collect.CouponCollector;
import com.sankuai.waimai.store.coupons.CouponsDialogManager;
import com.sankuai.waimai.store.coupons.expose.CouponExposeReporter;
import com.sankuai.waimai.store.coupons.model.CouponActionHandler;
import com.sankuai.waimai.store.coupons.viewholder.CouponDisplayItem;
import com.sankuai.waimai.store.coupons.viewholder.CouponViewHolder;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.store.goods.list.utils.GoodsCouponUtils;
import com.sankuai.waimai.store.manager.coupon.CouponManager;
import com.sankuai.waimai.store.manager.poi.PoiDataManager;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;

/**
 * 默认优惠券处理逻辑；
 * 将页面详情等数据进行提供后，即可完成优惠券的单击领券等业务
 */
public final class DefaultCouponModel implements CouponActionHandler {
    public static ChangeQuickRedirect redirectTarget;

    @NonNull
    PoiManager poiManager;
    /**
     * Provides the view passed to goodsListHelper, the Dialog given to collect and showTipMessage,
     * and the Activity used as the toast fallback.
     */
    DialogFragment dialogFragment;
    public String sourceId;
    /**
     * Built once in the constructor and used only for status-0 coupons with couponShowType 3.
     */
    private CouponCollector couponHelper;
    /**
     * May be null; in that case a couponShowType 4 click only dismisses the coupon list and
     * reports.
     */
    private GoodsListHelper goodsListHelper;

    public DefaultCouponModel(
            @NonNull DialogFragment dialogFragment,
            @NonNull PoiManager poiManager, String sourceId, GoodsListHelper goodsListHelper) {
        Object[] objArr = {dialogFragment, poiManager, sourceId, goodsListHelper};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.sourceId = sourceId;
        this.poiManager = poiManager;
        this.dialogFragment = dialogFragment;
        // The fragment's activity is read once, here, and kept inside CouponContext, so it is not
        // looked up again on later clicks.
        couponHelper = new CouponDialogPresenter(new CouponContext(dialogFragment.getActivity()));
        this.goodsListHelper = goodsListHelper;
    }

    @Override
    public final void onItemClick(@NonNull CouponViewHolder holder,
                                  @NonNull final Poi.PoiCouponItem item,
                                  final int position) {
        Object[] objArr = {holder, item, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // This holder's view context drives login, the progress dialog, toasts, dismissal and
        // routing for the whole click.
        final Context context = holder.itemView.getContext();
        // 已经登录
        if (UserManager.getInstance().isLogin()) {
            clickForLogin(context, holder, item, position);
            return;
        }

        // 未登录时先登录, 登录成功后刷新门店数据
        UserManager.login(context, new Runnable() {
            public static ChangeQuickRedirect redirectTarget;

            @Override
            public void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // After login only the poi data is refreshed; the tapped coupon itself is not
                // acted on, and the click is not replayed here.
                PoiDataManager.getInstance().refresh(poiManager.getPoiId());
            }
        });
    }

    /**
     * The order of checks matters. A gone coupon is ignored before any status check, and the
     * couponShowType 4 case must come before the general status-0 case, which would otherwise take
     * it. For example, showType 4 with status 0 goes to goodsListHelper, showType 3 with status 0
     * goes to couponHelper.collect, any other showType with status 0 goes to grabCoupon, and
     * status 1 goes to the landing URL. Any other status does nothing and reports nothing.
     */
    private void clickForLogin(Context context,
                               final CouponViewHolder holder,
                               final Poi.PoiCouponItem item,
                               final int position) {
        Object[] objArr = {context, holder, item, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (item.isCouponHasGone()) {
            // do nothing when invalid
        } else if (item.couponShowType == 4 && item.mCouponStatus == 0) {
            if (goodsListHelper != null) {
                goodsListHelper.handleCoupon(item, dialogFragment.getView());
            }
            // The list is dismissed and the click reported even when goodsListHelper is null.
            CouponsDialogManager.getInstance().dismissCoupons(context);
            CouponExposeReporter.trackCouponExpose(context, poiManager.getPoiId(), poiManager.getContainerType(), position, item);
        } else if (item.mCouponStatus == 0) {
            if (item.couponShowType == 3) {
                couponHelper.collect(poiManager.getPoiId(), sourceId, dialogFragment.getDialog());
            } else {
                // Both callbacks capture this progress dialog, so either outcome dismisses it.
                final Dialog dialog = DialogUtils2.showProgressDialog(context);
                GoodsCouponUtils.grabCoupon(sourceId, poiManager.getPoiId(), item,
                        new ApiCallback2<Poi.PoiCouponItem>() {
                            public static ChangeQuickRedirect redirectTarget;

                            @Override
                            public void onSuccess(Poi.PoiCouponItem result) {
                                Object[] objArr = {result};
                                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                super.onSuccess(result);
                                DialogUtils2.dismissDialog(dialog);
                                // The server result is copied into the same item object the row
                                // was bound with. The row is then rebound with display type 0, and
                                // the updated item is passed to CouponManager.updateCoupon.
                                item.copyValueFrom(result);
                                CouponDisplayItem displayItem = new CouponDisplayItem(item, 0);
                                holder.bindItem(displayItem, position);
                                CouponManager.getInstance().updateCoupon(item);
                            }

                            @Override
                            public void onFailure(SCApiException exception) {
                                Object[] objArr = {exception};
                                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                super.onFailure(exception);
                                DialogUtils2.dismissDialog(dialog);
                                // The dialog is read when the failure arrives, not when the
                                // request was made, so the message goes to whatever dialog the
                                // fragment holds at that moment.
                                Dialog currentDialog = dialogFragment.getDialog();
                                // Network errors show a fixed string resource. Other failures show
                                // the server's errorMessage, and nothing is shown when that
                                // message is null or empty.
                                if (exception.isNetworkError()) {
                                    String message = context.getResources().getString(R.string.wm_sc_common_loading_fail_try_afterwhile);
                                    showTipMessage(currentDialog, message, dialogFragment.getActivity());
                                    return;
                                }
                                String message = exception.errorMessage;
                                if (!TextUtils.isEmpty(message)) {
                                    showTipMessage(currentDialog, message, dialogFragment.getActivity());
                                }
                            }
                        });
            }
            // This runs right after collect or grabCoupon is started, not after the result, so the
            // report is sent whether or not the coupon is obtained.
            CouponExposeReporter.trackCouponExpose(context, poiManager.getPoiId(), poiManager.getContainerType(), position, item);
        } else if (item.mCouponStatus == 1) {
            // 有跳转链接时才跳转
            String landingUrl = item.mSchemeUrl;
            if (!TextUtils.isEmpty(landingUrl)) {
                // 跳转前先关闭优惠券列表
                CouponsDialogManager.getInstance().dismissCoupons(context);
                Router.open(context, landingUrl);
                CouponExposeReporter.trackCouponExpose(context, poiManager.getPoiId(), poiManager.getContainerType(), position, item);
            }
        }
    }

    /**
     * Shows the message as a toast on the decor view of the given dialog when that dialog exists,
     * has a window and is showing; a null decor view shows nothing. If the dialog is not usable,
     * the toast goes to the activity unless ColorUtils2.isInvalid rejects it, in which case
     * nothing is shown.
     */
    public final void showTipMessage(Dialog dialog, String msg, Activity dialogFragmentActivity) {
        Object[] objArr = {dialog, msg, dialogFragmentActivity};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (dialog != null && dialog.getWindow() != null && dialog.isShowing()) {
            View decorView = dialog.getWindow().getDecorView();
            if (null == decorView) {
                return;
            }
            ToastUtils.show(decorView, msg);
        } else if (!ColorUtils2.isInvalid(dialogFragmentActivity)) {
            ToastUtils.show(dialogFragmentActivity, msg);
        }
    }

}
