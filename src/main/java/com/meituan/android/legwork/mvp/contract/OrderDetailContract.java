/*
 * Splits the order detail screen into two interfaces. OrderDetailView renders the parts of an
 * order, and OrderDetailApi has one request per part, each keyed by a String order id. Every Api
 * method returns an RxJava Observable of a BaseEntity wrapper. View methods take the bare beans,
 * so the payload must be unwrapped between the two. The View also answers two queries, canComment
 * and getSupportFragmentManager, so callers can read from it as well as push to it.
 */
package com.meituan.android.legwork.mvp.contract;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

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
import com.meituan.android.legwork.bean.orderDetail.OrderFlowItem;
import com.meituan.android.legwork.bean.orderDetail.PrivacyPhoneBean;
import com.meituan.android.legwork.bean.orderDetail.RefundStatusBean;
import com.meituan.android.legwork.bean.orderDetail.TracePointBean;
import com.meituan.android.legwork.net.response.BaseEntity;

import java.util.ArrayList;

import rx.Observable;

/**
 * 订单详情 Contract
 */
public final class OrderDetailContract {

    public interface OrderDetailView {
        void showOrderDetail(@NonNull OrderDetailBean orderDetailBean);

        void setSubmitEnabled(boolean enable);

        void showOrderToast(String msg);

        void showImInit(IMInitializeData imInitializeData);

        void showNotice(String msg);

        void setPhoneVisible(boolean isVisible);

        void showOrderFlow(ArrayList<OrderFlowItem> list);

        void showTipMessage(int tipType, String title, String detail);

        void showStatusText(String text, int stateType);

        void showTracePoint(TracePointBean tracePoint);

        void showTipPreview(TipPreviewBean tipPreview);

        void showConfirmDialog(String content, boolean isCountdown);

        void showOrderMessage(String title, String content);

        void showRefundAmount(int status, double amount);

        void showCommentQuestion(CommentQuestion question);

        void showCountdown(int second);

        void hideOrderLoading();

        void showOrderLoading();

        void showOrderStatus(int status);

        void showOrderComment(OrderComment orderComment);

        void showErrorToast(String msg);

        void showPullRefresh(boolean enableRefresh);

        void showCouponShare(String couponShare, CouponShareBean clickHint);

        /**
         * Unlike the show methods, this is a query: it returns a boolean that a caller reads from
         * the View.
         */
        boolean canComment();

        /**
         * Exposes the screen's FragmentManager so code that holds only this interface can attach
         * fragments through it.
         */
        FragmentManager getSupportFragmentManager();

        void showPayInfo(String payInfo, String showPayType, String amount);

        void showRefundStatus(RefundStatusBean refundStatusBean);

        void showProgress(String name, int progress, int status);

        void showPrivacyPhone(PrivacyPhoneBean privacyPhoneBean);

        void showRiderInfo(String riderMobilePhone, String imId, String platForm);

        void showRiderStatus(int riderStatus);
    }

    /**
     * 订单详情网络层
     */
    public interface OrderDetailApi {
        Observable<BaseEntity<OrderDetailBean>> fetchOrderDetail(String orderId);

        /**
         * payGoods takes the amount and payType before goodsCode. payGoodsByCode takes goodsCode
         * second and the money last. Check the argument order when switching between them, even
         * though both return GoodsPayBean.
         */
        Observable<BaseEntity<GoodsPayBean>> payGoods(String orderId, double amount, String payType, String goodsCode);

        Observable<BaseEntity<CommentQuestion>> fetchCommentQuestion(String orderId, int type);

        /**
         * tipAmount is an int and money is a double in the same call, so the two amounts have
         * different types and must not be swapped.
         */
        Observable<BaseEntity<String>> submitTip2(String orderId, int tipAmount, String riderId, double money, String content);

        /**
         * money comes before tipAmount here, the reverse of submitTip2. The method returns a
         * TipSubmitBean, while fetchTipPreview returns a TipPreviewBean.
         */
        Observable<BaseEntity<TipSubmitBean>> previewTip2(String orderId, String goods, double money, int tipAmount);

        Observable<BaseEntity<GoodsPayBean>> payGoodsByCode(String orderId, String goodsCode, String goods, double money);

        Observable<BaseEntity<OrderDetailLiteBean>> fetchLiteDetail(String orderId);

        Observable<BaseEntity<PayBean>> fetchPayInfo(String orderId);

        Observable<BaseEntity<CouponShareBean>> fetchCouponShare(String orderId);

        Observable<BaseEntity<OrderFlowBean>> fetchOrderFlow(String orderId);

        Observable<BaseEntity<TipPreviewBean>> fetchTipPreview(String orderId);

        Observable<BaseEntity<GoodsPaymentBean>> fetchPayment(String orderId);

        Observable<BaseEntity<PrivacyPhoneBean>> fetchPrivacyPhone(String orderId);

        Observable<BaseEntity<RiderImBean>> fetchRiderIm(String orderId);

        Observable<BaseEntity<IMInitializeData>> fetchImInit(String orderId);

        Observable<BaseEntity<RefundStatusBean>> fetchRefundStatus(String orderId);

        Observable<BaseEntity<OrderComment>> fetchOrderComment(String orderId);
    }
}
