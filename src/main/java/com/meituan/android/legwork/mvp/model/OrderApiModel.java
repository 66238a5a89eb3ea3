/*
 * Supplies the order-detail screen's network calls by implementing
 * OrderDetailContract.OrderDetailApi over CommonAPIService. Each method gets the service from the
 * ServiceManager singleton, forwards its arguments, and sometimes adds values read from HostInfo.
 * It returns the service's BaseEntity-wrapped Observable without subscribing or choosing
 * schedulers, so threading and subscription are left to the caller. Every method first asks
 * PatchProxy.isSupport about the shared static changeRedirect, and if it reports support, returns
 * accessDispatch's result instead of running its own body. The class keeps no instance state, so
 * one instance can serve any number of calls.
 */
package com.meituan.android.legwork.mvp.model;

import com.meituan.android.legwork.bean.CouponShareBean;
import com.meituan.android.legwork.bean.PayBean;
import com.meituan.android.legwork.bean.TipPreviewBean;
import com.meituan.android.legwork.bean.TipSubmitBean;
import com.meituan.android.legwork.bean.comment.CommentQuestion;
import com.meituan.android.legwork.bean.comment.OrderComment;
import com.meituan.android.legwork.bean.im.IMInitializeData;
import com.meituan.android.legwork.bean.im.RiderImBean;
import com.meituan.android.legwork.bean.orderDetail.GoodsPayBean;
import com.meituan.android.legwork.bean.orderDetail.GoodsPaymentBean;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailLiteBean;
import com.meituan.android.legwork.bean.orderDetail.OrderFlowBean;
import com.meituan.android.legwork.bean.orderDetail.PrivacyPhoneBean;
import com.meituan.android.legwork.bean.orderDetail.RefundStatusBean;
import com.meituan.android.legwork.common.hostInfo.HostInfo;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.response.BaseEntity;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class OrderApiModel implements OrderDetailContract.OrderDetailApi {

    /**
     * Static redirect handed to PatchProxy by every method below; it is shared by all instances,
     * so one value affects every call.
     */
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public final Observable<BaseEntity<OrderDetailBean>> fetchOrderDetail(String orderId) {
        // The Object array mirrors the parameter list, so a dispatched call receives the same
        // orderId the body would have used.
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "070d80ff850135793890ca6d690cf1d6", 4611686018427387904L)) {
            // On dispatch the method returns here, so no service lookup or network Observable is
            // created.
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "070d80ff850135793890ca6d690cf1d6");
        }
        // The service is looked up on every call rather than cached, so whatever instance
        // ServiceManager holds at call time is used; orderId passes through unchanged.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getOrderDetail(orderId);
    }

    @Override
    public final Observable<BaseEntity<OrderDetailLiteBean>> fetchLiteDetail(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "5f1ac070e5a84504054a06ded4050719", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "5f1ac070e5a84504054a06ded4050719");
        }
        // Same pattern as fetchOrderDetail but calls the service's lite-detail method, which has
        // its own response type, OrderDetailLiteBean.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getOrderDetailLite(orderId);
    }

    @Override
    public final Observable<BaseEntity<PayBean>> fetchPayInfo(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "47ac2c3429ea6471890d2d589197a0bf", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "47ac2c3429ea6471890d2d589197a0bf");
        }
        // Both pay parameters are read from the HostInfo singleton at call time rather than stored
        // here, so a change in HostInfo shows up in the next request.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getPayParams(orderId, HostInfo.getInstance().getPayParam(), HostInfo.getInstance().getPayExtraParam());
    }

    @Override
    public final Observable<BaseEntity<CouponShareBean>> fetchCouponShare(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "245976e57cbe485c2456612ba48ee7c6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "245976e57cbe485c2456612ba48ee7c6");
        }
        // Only the order id is sent; the result type is CouponShareBean.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getShareCouponInfo(orderId);
    }

    @Override
    public final Observable<BaseEntity<String>> submitTip2(String orderId, int cityId, String phone, double price, String tipType) {
        // the price argument is forwarded as given
        if (PatchProxy.isSupport(new Object[]{orderId, Integer.valueOf(cityId), phone, Double.valueOf(price), tipType}, this, changeRedirect, false, "b84b0cb3c6c59439cb247244f3180751", 4611686018427387904L)) {
            // The int and double are boxed with Integer.valueOf and Double.valueOf because
            // PatchProxy takes an Object array; the strings go in as they are.
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId, Integer.valueOf(cityId), phone, Double.valueOf(price), tipType}, this, changeRedirect, false, "b84b0cb3c6c59439cb247244f3180751");
        }
        // All five values go to the service's cancelOrder in declaration order; cityId and price
        // are primitives and cannot be null, unlike the three strings.
        return ServiceManager.getInstance().getService(CommonAPIService.class).cancelOrder(orderId, cityId, phone, price, tipType);
    }

    @Override
    public final Observable<BaseEntity<OrderFlowBean>> fetchOrderFlow(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "a0de462794dbc78dd071d044a4a73115", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "a0de462794dbc78dd071d044a4a73115");
        }
        // Forwards the order id unchanged and returns the service's OrderFlowBean Observable.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getOrderFlow(orderId);
    }

    @Override
    public final Observable<BaseEntity<TipPreviewBean>> fetchTipPreview(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "8d3188e1b5e41b57c549fb7b18f99ab1", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "8d3188e1b5e41b57c549fb7b18f99ab1");
        }
        // The tip parameter from HostInfo is added as the second argument, so callers supply only
        // the order id.
        return ServiceManager.getInstance().getService(CommonAPIService.class).previewTip(orderId, HostInfo.getInstance().getTipParam());
    }

    @Override
    public final Observable<BaseEntity<TipSubmitBean>> previewTip2(String orderId, String orderIdView, double rate, int couponType) {
        if (PatchProxy.isSupport(new Object[]{orderId, orderIdView, Double.valueOf(rate), Integer.valueOf(couponType)}, this, changeRedirect, false, "f41237c3db399b9359c0882845e6d24e", 4611686018427387904L)) {
            // rate and couponType are boxed in the same positions as the parameter list, third and
            // fourth.
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId, orderIdView, Double.valueOf(rate), Integer.valueOf(couponType)}, this, changeRedirect, false, "f41237c3db399b9359c0882845e6d24e");
        }
        // The service receives the HostInfo tip parameter inserted third, between orderIdView and
        // rate, so the service's argument order differs from this method's.
        return ServiceManager.getInstance().getService(CommonAPIService.class).submitTip(orderId, orderIdView, HostInfo.getInstance().getTipParam(), rate, couponType);
    }

    @Override
    public final Observable<BaseEntity<GoodsPayBean>> payGoods(String orderId, double amount, String payType, String discounts) {
        if (PatchProxy.isSupport(new Object[]{orderId, Double.valueOf(amount), payType, discounts}, this, changeRedirect, false, "68400689f3896219289467cc19f7df9e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId, Double.valueOf(amount), payType, discounts}, this, changeRedirect, false, "68400689f3896219289467cc19f7df9e");
        }
        // Arguments keep this method's order: order id, amount, payment type, then the discounts
        // string.
        return ServiceManager.getInstance().getService(CommonAPIService.class).submitGoodsPay(orderId, amount, payType, discounts);
    }

    @Override
    public final Observable<BaseEntity<GoodsPayBean>> payGoodsByCode(String orderId, String payCode, String discountId, double amount) {
        if (PatchProxy.isSupport(new Object[]{orderId, payCode, discountId, Double.valueOf(amount)}, this, changeRedirect, false, "82563bbc15475e3609dac84c0cf58fd6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId, payCode, discountId, Double.valueOf(amount)}, this, changeRedirect, false, "82563bbc15475e3609dac84c0cf58fd6");
        }
        // Unlike payGoods, amount comes last here, after the pay code and discount id, and the
        // call goes to the service's goodsPayPreview.
        return ServiceManager.getInstance().getService(CommonAPIService.class).goodsPayPreview(orderId, payCode, discountId, amount);
    }

    @Override
    public final Observable<BaseEntity<GoodsPaymentBean>> fetchPayment(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "7b6e4812b724876acc194090ff4f6073", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "7b6e4812b724876acc194090ff4f6073");
        }
        // Returns the latest goods payment amount for the order as a GoodsPaymentBean.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getGoodsLatestPayAmount(orderId);
    }

    @Override
    public final Observable<BaseEntity<PrivacyPhoneBean>> fetchPrivacyPhone(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "c437944a7b8b66e88f1b3897bd8b7574", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "c437944a7b8b66e88f1b3897bd8b7574");
        }
        // Forwards the order id and returns the service's PrivacyPhoneBean Observable.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getRiderPrivacyPhone(orderId);
    }

    @Override
    public final Observable<BaseEntity<RiderImBean>> fetchRiderIm(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "f8fae851c0bf93824ce64dd96c2a93f3", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "f8fae851c0bf93824ce64dd96c2a93f3");
        }
        // The RiderImBean result comes from the service's getRiderImId; this method adds nothing
        // to the request.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getRiderImId(orderId);
    }

    @Override
    public final Observable<BaseEntity<IMInitializeData>> fetchImInit(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "af6e941803aba54af2c1ac6c69ff9987", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "af6e941803aba54af2c1ac6c69ff9987");
        }
        // Fetches IMInitializeData for the order through the service's getInitializeData.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getInitializeData(orderId);
    }

    @Override
    public final Observable<BaseEntity<RefundStatusBean>> fetchRefundStatus(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "63d2b1e1675edae27a53c5b462fc56ef", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "63d2b1e1675edae27a53c5b462fc56ef");
        }
        // The refund status comes from the service's getRefundDescription, wrapped as
        // RefundStatusBean.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getRefundDescription(orderId);
    }

    @Override
    public final Observable<BaseEntity<CommentQuestion>> fetchCommentQuestion(String orderId, int commentType) {
        if (PatchProxy.isSupport(new Object[]{orderId, Integer.valueOf(commentType)}, this, changeRedirect, false, "505b0b2b34270900febfed91b84a1122", 4611686018427387904L)) {
            // commentType is boxed as the second array element so a dispatched call sees both
            // arguments.
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId, Integer.valueOf(commentType)}, this, changeRedirect, false, "505b0b2b34270900febfed91b84a1122");
        }
        // commentType goes to getCommentEdit unchanged, along with the order id.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getCommentEdit(orderId, commentType);
    }

    @Override
    public final Observable<BaseEntity<OrderComment>> fetchOrderComment(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeRedirect, false, "74037abe5fef9571fc86294ba87bf929", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeRedirect, false, "74037abe5fef9571fc86294ba87bf929");
        }
        // Returns the order's existing comment through the service's getCommentDetail.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getCommentDetail(orderId);
    }
}
