/*
 * Turns taps on order-list items into page opens, network calls and dialogs for one Activity. The
 * constructor stores the activity, order type, handler, source tag and pay callback, and reads a
 * resource flag that picks the reorder path. payOrder checks login and phone, calls genPay and
 * hands the reply to handlePayResponse, which gives trade data to the callback. The handler is
 * shared with the list: pauseListRefresh uses it to clear OrderListFragment's static pause flag
 * after a second, and the delete dialog posts the chosen OrderKey to it. Each method except
 * openChat first checks PatchProxy and dispatches there when a redirect applies.
 */
package com.sankuai.waimai.bussiness.order.list.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.again.AgainManager;
import com.sankuai.waimai.business.im.api.ImManager;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.bussiness.order.base.model.PaymentTradeInfo;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.bussiness.order.list.OrderListFragment;
import com.sankuai.waimai.bussiness.order.list.OrderPayCallback;
import com.sankuai.waimai.bussiness.order.list.model.OrderKey;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.location.v2.City;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.waimai.foundation.utils.ResourceUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.manager.location.LocationHelper;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表 Fragment 内 Item 中的 action 点击处理：
 * 1. 点击事件处理 {openScheme/openOrderDetail/openShop}
 * 2. Fragment 内主动 pause
 * 3. 打开一些外部页面
 */
public final class OrderActionHelper {
    /**
     * Static, so one redirect serves every instance; the anonymous subscriber and listeners below
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; pauseListRefresh then sets the pause flag without scheduling its reset, and the
     * delete dialog's confirm button posts nothing.
     */
    Handler handler;
    /**
     * Holds the last delete-confirmation dialog, so that showDeleteDialog can dismiss one that is
     * still showing before it builds the next.
     */
    private CustomDialog dialog;
    /**
     * Sent to the detail page shifted by one, so an orderType of 0 is passed as ordertype 1.
     */
    protected int orderType;
    protected Activity activity;
    /**
     * Public and possibly null; handlePayResponse forwards pay info only when it is set, so
     * otherwise a successful pay reply has no effect.
     */
    public OrderPayCallback callback;
    /**
     * Passed as the source to the comment and review pages, and to RetrofitHelper.execute for the
     * pay request.
     */
    protected String sourceTag;
    /**
     * Set from R.bool.wm_is_mt_flavor in the constructor; false sends reorder straight to
     * AgainManager, and true first checks whether the shop is open.
     */
    protected boolean isMainFlavor = false;

    /**
     * The activity must be non-null, since its resources are read below. When PatchProxy takes the
     * call, the constructor returns before any field is assigned, and all of them keep their
     * defaults.
     */
    public OrderActionHelper(Activity activity, int orderType, Handler handler, String sourceTag, OrderPayCallback callback) {
        Object[] args = {activity, Integer.valueOf(orderType), handler, sourceTag, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.orderType = orderType;
        this.activity = activity;
        this.handler = handler;
        this.sourceTag = sourceTag;
        this.callback = callback;
        this.isMainFlavor = activity.getResources().getBoolean(R.bool.wm_is_mt_flavor);
    }

    /**
     * Sets the static flag at once and clears it 1000 ms later. Each call posts its own reset, so
     * the first reset wins: calls at 0 ms and 600 ms leave refresh resumed at 1000 ms, not 1600
     * ms.
     */
    public final void pauseListRefresh() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        OrderListFragment.isRefreshPaused = true;
        if (this.handler != null) {
            // 1 秒后恢复
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    OrderListFragment.isRefreshPaused = false;
                }
            }, 1000L);
        }
    }

    public final void openScheme(String scheme) {
        Object[] args = {scheme};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Router.open(this.activity, scheme);
    }

    /** Opens the chat with the order's shop, as the order detail's chat entry does. */
    public final void openChat(long poiId, String hashId) {
        ImManager.getInstance().startChat(this.activity, null, 3, NumberUtils2.parseLong(hashId, 0L), poiId, 0L, 10, "", false);
    }

    /**
     * Needs a non-null order. Packs its hash id, statuses and bubble flag with the list position,
     * and opens the detail page for result under request code 113.
     */
    public final void openOrderDetail(Order order, int position) {
        Object[] args = {order, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("hash_id", order.getHashId());
        bundle.putInt("position", position);
        bundle.putInt("dingDanStatus", order.getStatus());
        bundle.putInt("payStatus", order.getPayStatus());
        bundle.putInt("commentStatus", order.getCommentStatus());
        bundle.putBoolean("hasBubble", order.isHasStatusBubble());
        bundle.putInt("ordertype", this.orderType + 1);
        Router.openForResult(this.activity, PageUris.order, bundle, 113);
    }

    /**
     * Needs a non-null order. The order's coordinates are written as the current address before
     * ShopHelper.openShop is called with the order's restaurantScheme.
     */
    public final void openShop(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        AddressItem addressItem = new AddressItem();
        addressItem.lat = order.getLatitude();
        addressItem.lng = order.getLongitude();
        LocationHelper.updateAddress(this.activity, addressItem);
        Bundle bundle = new Bundle();
        bundle.putLong("", order.getPoiId());
        bundle.putString("", order.getPoiName());
        bundle.putString("from", "from order deatail");
        ShopHelper.openShop(this.activity, order.restaurantScheme, bundle);
    }

    /**
     * Three paths. Without the main flavor, it marks the order source and reorders with type "0"
     * and the shop name. With it, a closed shop (getIsPoiOpen() == 0) only gets a notice dialog,
     * and an open one gets its coordinates saved as the address before reordering with just the
     * order and shop ids.
     */
    public final void reorder(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (!this.isMainFlavor) {
            // OrderSourceHolder.sourceType is static and is set before orderAgain, so it is
            // already in place when the reorder starts.
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_ORDER_LIST_PREORDER;
            AgainManager.Params againData = new AgainManager.Builder().setActivity(this.activity).setOrderId(String.valueOf(order.getOrderId())).setType("0").setPoiId(order.getPoiId()).setPoiName(order.getPoiName()).params;
            AgainManager.getInstance().orderAgain(againData);
        } else if (order.getIsPoiOpen() == 0) {
            // The confirm button is given a null listener, so pressing it runs no action here and
            // no reorder is started.
            new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(R.string.wm_order_base_close_poi_change_another).setPositiveButton(R.string.wm_order_base_i_know_1, null).show();
        } else if (order.getIsPoiOpen() != 0) {
            AddressItem addressItem = new AddressItem();
            addressItem.lat = order.getLatitude();
            addressItem.lng = order.getLongitude();
            LocationHelper.updateAddress(this.activity, addressItem);
            AgainManager.Params openPoiAgainData = new AgainManager.Builder().setActivity(this.activity).setOrderId(String.valueOf(order.getOrderId())).setPoiId(order.getPoiId()).params;
            AgainManager.getInstance().orderAgain(openPoiAgainData);
        }
    }

    /**
     * isBusinessTypeOne starts true and is cleared for any businessType other than 1; for example,
     * businessType 2 passes false to OrderActionUtils.openComment.
     */
    public final void openComment(Order order) {
        boolean isBusinessTypeOne = true;
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Activity activity = this.activity;
        String source = this.sourceTag;
        String orderId = String.valueOf(order.getOrderId());
        if (order.businessType != 1) {
            isBusinessTypeOne = false;
        }
        OrderActionUtils.openComment(activity, source, orderId, isBusinessTypeOne);
    }

    /**
     * Both ids go over as decimal strings, together with the stored source tag.
     */
    public final void openReview(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        OrderActionUtils.openReview(this.activity, this.sourceTag, String.valueOf(order.getOrderId()), String.valueOf(order.getPoiId()));
    }

    /**
     * The target scheme comes from a string resource read through the application context, and the
     * order id is passed as a long under order_view_id.
     */
    public final void openMultiPersonBill(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("order_view_id", order.getOrderId());
        Router.openWithBundle(this.activity, AppContextHolder.context.getString(R.string.wm_order_multi_person_bill_scheme), bundle);
    }

    /**
     * Delegates to the static openRefundPage with this helper's activity.
     */
    public final void openUri(String uri) {
        Object[] args = {uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        openRefundPage(this.activity, uri);
    }

    /**
     * Static, so PatchProxy gets a null target and a fourth argument of true. With an empty MRN
     * scheme resource, the uri opens unchanged. Otherwise the scheme is formatted with a base uri
     * chosen by AppDebug.isMainApp, and the text after the encoded marker is appended.
     */
    public static void openRefundPage(Context context, String uri) {
        Object[] args = {context, uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "");
            return;
        }
        String mrnPageScheme = ResourceUtils.getString(AppContextHolder.context, R.string.wm_order_list_refund_status_mrn_uri);
        // The marker order_view_id%3D is the URL-encoded form of order_view_id= and is 16
        // characters long, hence the +16: for a uri ending in order_view_id%3D123 the appended
        // tail is 123. If the marker is absent, indexOf returns -1 and the tail starts at index
        // 15.
        if (!TextUtils.isEmpty(mrnPageScheme)) {
            // 取原链接中 order_view_id 参数之后的部分，拼到 MRN 页面地址上
            uri = String.format(mrnPageScheme, AppDebug.isMainApp() ? "appscheme://www.app.example" : WaimaiUriConstants.baseUri) + uri.substring(uri.indexOf("order_view_id%3D") + 16);
        }
        // Opens either the rewritten MRN address or the original uri.
        Router.open(context, uri);
    }

    /**
     * Same as openScheme: the link goes to Router.open unchanged.
     */
    public final void openLink(String link) {
        Object[] args = {link};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Router.open(this.activity, link);
    }

    /**
     * Needs a non-null order; only its shop id is bundled for the PageUris.similarPoi page.
     */
    public final void openPoi(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("", order.getPoiId());
        Router.openWithBundle(this.activity, PageUris.similarPoi, bundle);
    }

    /**
     * Uses request code 114; openOrderDetail uses 113.
     */
    public final void openForResult(String url) {
        Object[] args = {url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        OrderActionUtils.openForResult(this.activity, url, 114);
    }

    /**
     * The redirect check is inverted here: the body runs when PatchProxy does not take the call,
     * and the dispatch sits at the end. A null order or an empty url opens nothing.
     */
    public final void openWebPage(Order order, String url) {
        Object[] args = {order, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            if (order != null && !TextUtils.isEmpty(url)) {
                long orderId = order.getOrderId();
                Map<String, String> hashMap = new HashMap<>();
                // A second redirect check guards only the parameter map and is keyed by the order
                // id; if it applies, the dispatched map replaces the one built below.
                Object[] mapArgs = {Long.valueOf(orderId)};
                ChangeQuickRedirect mapRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(mapArgs, this, mapRedirect, false, "", 4611686018427387904L)) {
                    hashMap = (Map) PatchProxy.accessDispatch(mapArgs, this, mapRedirect, false, "");
                } else {
                    String token = UserManager.getInstance().getToken();
                    if (TextUtils.isEmpty(token)) {
                        // A missing token is sent as "0" rather than left empty.
                        token = "0";
                    }
                    hashMap.put("accessToken", token);
                    hashMap.put("", PlatformInfo.getInstance().getUuid());
                    hashMap.put("", Build.VERSION.RELEASE);
                    hashMap.put("appName", this.activity.getString(R.string.app_name));
                    hashMap.put("", PlatformInfo.getInstance().getVersionName());
                    City city = LocationManager2.getInstance().getCity();
                    String cityName = "";
                    if (city != null) {
                        cityName = city.getCityName();
                    }
                    String cityCode;
                    if (city == null) {
                        cityCode = "";
                    } else {
                        cityCode = city.getCityCode();
                    }
                    // The city is sent as code_name; a null city gives "_", and code 1 with name A
                    // gives "1_A".
                    hashMap.put("", String.valueOf(cityCode + "_" + cityName));
                    // referId is the order id as a decimal string, so 42 becomes "42".
                    hashMap.put("referId", String.valueOf("" + orderId));
                }
                Router.openWithParams(this.activity, url, hashMap);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "");
    }

    /**
     * Checks run in order. No token shows a toast and starts login; no phone opens the bind-phone
     * page; only then is pay info requested with genPay(payParam, "2"). orderId is final so the
     * subscriber can pass it on.
     */
    public final void payOrder(final long orderId, String payParam) {
        Object[] args = {Long.valueOf(orderId), payParam};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        String token = UserManager.getInstance().getToken();
        String phone = UserManager.getInstance().getPhone();
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showToast(this.activity, R.string.wm_order_base_login_before_pay);
            UserManager.login(this.activity);
        } else if (TextUtils.isEmpty(phone)) {
            Router.openWithBundle(this.activity, PageUris.bindPhone, (Bundle) null);
        } else {
            RetrofitHelper.execute(RetrofitHelper.getService(OrderApi.class).genPay(payParam, "2"), new RetrofitHelper.ResponseSubscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Shows the throwable's message, or a generic retry toast when the throwable
                // itself is null.
                @Override
                public final void onError(Throwable throwable) {
                    Object[] args = {throwable};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "");
                    } else if (throwable != null) {
                        ToastUtils.showToastMessage(OrderActionHelper.this.activity, throwable.getMessage());
                    } else {
                        ToastUtils.showToast(OrderActionHelper.this.activity, R.string.takeout_loading_fail_try_afterwhile);
                    }
                }

                @Override
                public final void onNext(Object result) {
                    // The cast runs before the redirect check, so results must be BaseResponse. A
                    // null reply gets the generic toast, and any other reply goes to
                    // handlePayResponse.
                    BaseResponse baseResponse = (BaseResponse) result;
                    Object[] args = {baseResponse};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "");
                    } else if (baseResponse != null) {
                        OrderActionHelper.handlePayResponse(OrderActionHelper.this, orderId, baseResponse);
                    } else {
                        ToastUtils.showToast(OrderActionHelper.this.activity, R.string.takeout_loading_fail_try_afterwhile);
                    }
                }
            }, this.sourceTag);
        }
    }

    /**
     * Static, taking the helper explicitly; the helper is the PatchProxy target but is left out of
     * the args array. Code 0 forwards the trade number, pay token and pay url to the callback.
     * Codes 1 and 401 toast the server message or a fallback string, and any other code does
     * nothing.
     */
    public static void handlePayResponse(OrderActionHelper orderActionHelper, long orderId, BaseResponse baseResponse) {
        Object[] args = {Long.valueOf(orderId), baseResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, orderActionHelper, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, orderActionHelper, redirect, false, "");
            return;
        }
        // Checked again here because this method is public and can be called without onNext's null
        // filter.
        if (baseResponse == null) {
            ToastUtils.showToast(orderActionHelper.activity, R.string.takeout_loading_fail_try_afterwhile);
            return;
        }
        switch (baseResponse.code) {
            case 0:
                PaymentTradeInfo paymentTradeInfo = (PaymentTradeInfo) baseResponse.data;
                // A code-0 reply with no data shows the server-error toast instead of reaching the
                // callback.
                if (paymentTradeInfo != null) {
                    String tradeNo = paymentTradeInfo.tradeNo;
                    String payToken = paymentTradeInfo.payToken;
                    String payUrl = paymentTradeInfo.payUrl;
                    if (orderActionHelper.callback != null) {
                        orderActionHelper.callback.onPayInfoReady(orderId, tradeNo, payToken, payUrl);
                        return;
                    }
                    return;
                }
                ToastUtils.showToast(orderActionHelper.activity, R.string.wm_order_base_server_error_cancel_pay);
                return;
            case 1:
                String msg = baseResponse.msg;
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(orderActionHelper.activity, R.string.wm_order_base_server_error_cancel_pay);
                    return;
                } else {
                    ToastUtils.showToastMessage(orderActionHelper.activity, msg);
                    return;
                }
            // A 401 reply gets the invalid-token fallback text only when it carries no message.
            case 401:
                String tokenMsg = baseResponse.msg;
                if (TextUtils.isEmpty(tokenMsg)) {
                    ToastUtils.showToast(orderActionHelper.activity, R.string.wm_order_base_invalid_token_login_again);
                    return;
                } else {
                    ToastUtils.showToastMessage(orderActionHelper.activity, tokenMsg);
                    return;
                }
            default:
                // 其余返回码不做处理
                return;
        }
    }

    /**
     * Only one delete dialog is kept, so one that is still showing is dismissed first. The new
     * dialog is built non-cancelable, and a view event is logged each time one is shown.
     */
    public final void showDeleteDialog(final OrderKey orderKey) {
        Object[] args = {orderKey};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = new CustomDialog.Builder(this.activity).setMessage(R.string.wm_order_list_delete_order_check).setPositiveButton(R.string.wm_order_base_delete, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Confirm posts message 1000001 carrying the OrderKey to the handler when there is
            // one, then logs a click whether or not anything was posted.
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                Object[] args = {dialogInterface, Integer.valueOf(which)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                if (OrderActionHelper.this.handler != null) {
                    // 通知列表删除该订单
                    OrderActionHelper.this.handler.obtainMessage(1000001, orderKey).sendToTarget();
                }
                JudasLogger.click("").setTag("").send();
            }
        }).setNegativeButton(R.string.wm_order_base_cancel, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                Object[] args = {dialogInterface, Integer.valueOf(which)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                // Cancel only closes the dialog; no message is sent.
                dialogInterface.dismiss();
            }
        }).setCancelable(false).show();
        JudasLogger.view("").setTag("").send();
    }
}
