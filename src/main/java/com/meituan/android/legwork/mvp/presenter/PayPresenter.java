package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.PayTypeContract;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付方式：1 在线支付（收银台），3 余额支付。选定的方式交给页面（PayTypeView.selectPayType），
 * 余额支付在这里提交。
 */
public class PayPresenter extends BasePresenter<PayTypeContract.PayTypeView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int PAY_TYPE_ONLINE = 1;
    public static final int PAY_TYPE_BALANCE = 3;
    /** 余额不足（服务端返回码） */
    public static final int CODE_BALANCE_NOT_ENOUGH = 16002;
    /** 交给页面的支付错误：余额不足 */
    public static final int ERROR_BALANCE_NOT_ENOUGH = 4;

    /** 支付来源：1 帮送，2 帮买，4 订单详情 */
    public final int from;
    public int scene;
    public int source;
    public int sendModel;
    public int payFrom;
    private double longitude;
    private double latitude;
    private boolean showing;
    private Subscription balanceSubscription;

    public PayPresenter(int from) {
        this.from = from;
    }

    public void setPayTypeView(PayTypeContract.PayTypeView view) {
        attachView(view);
    }

    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public void updateLocation(double longitude, double latitude) {
        setLocation(longitude, latitude);
    }

    /**
     * 选择支付方式：余额不足时转在线支付，其余按页面选定的方式
     */
    public void showPayTypeDialog(double amount, int payType, int code) {
        if (!isViewAttached()) {
            return;
        }
        showing = true;
        int selected = code == CODE_BALANCE_NOT_ENOUGH || payType != PAY_TYPE_BALANCE ? PAY_TYPE_ONLINE : PAY_TYPE_BALANCE;
        showing = false;
        getView().selectPayType(selected);
    }

    public void showPayTypes(String orderId, int code) {
        showPayTypeDialog(0, code == CODE_BALANCE_NOT_ENOUGH ? PAY_TYPE_ONLINE : PAY_TYPE_BALANCE, code);
    }

    public void show(Object payTypeData, int payType, int code) {
        showPayTypeDialog(0, payType, code);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 余额支付：成功时 showPayDialog，失败时 showPayError（余额不足为 ERROR_BALANCE_NOT_ENOUGH）
     */
    public void payByBalance(String orderId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showPayLoading();
        release();
        balanceSubscription = ServiceManager.getInstance().getService(CommonAPIService.class)
                .balancePay(orderId, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissPayDialog();
                        getView().onPayResult(true, String.valueOf(PAY_TYPE_BALANCE), null);
                        getView().showPayDialog();
                    }

                    @Override
                    public void onFailure(boolean openApiError, int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissPayDialog();
                        getView().onPayResult(false, String.valueOf(PAY_TYPE_BALANCE), null);
                        getView().showPayError(code == CODE_BALANCE_NOT_ENOUGH ? ERROR_BALANCE_NOT_ENOUGH : code, msg);
                    }
                });
        addSubscription(balanceSubscription);
    }

    public void release() {
        showing = false;
        if (balanceSubscription != null) {
            balanceSubscription.unsubscribe();
            balanceSubscription = null;
        }
    }
}
