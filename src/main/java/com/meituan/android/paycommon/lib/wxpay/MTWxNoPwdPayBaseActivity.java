package com.meituan.android.paycommon.lib.wxpay;

import com.meituan.robust.ChangeQuickRedirect;

import android.app.Dialog;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paybase.widgets.neterrorview.NetworkErrorView;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswGuide;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages that turn on WeChat password-free pay. WeChat signs the agreement on the page of
 * {@link #getUrl()}; when the user comes back, the page asks the server whether it is on
 * (request {@link #REQ_QUERY_NO_PASS}) and tells the user, or offers to try again. The cashier
 * offers it after paying ({@link #processSuspendPayingGuide()}), the settings page from its switch.
 */
public abstract class MTWxNoPwdPayBaseActivity extends PayBaseActivity implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static final int REQ_QUERY_NO_PASS = 31;
    public static final int STATE_SIGNING = 1;
    public static final int STATE_QUERYING = 2;
    public static final int STATE_DONE = 3;

    /** The trade the page pays, and its pay token. */
    public String tradeNumber;
    public String payToken;
    public WechatPayWithoutPswGuide wechatPayGuide;
    public PopupWindow popupWindow;
    public Dialog resultDialog;
    /** Work put off until the page is back in front, such as a query that failed. */
    public final List<Runnable> pendingTasks = new ArrayList<>();
    private boolean signing;
    private NetworkErrorView netErrorView;

    /** The page where WeChat signs the password-free agreement. */
    public abstract String getUrl();

    /** Asks the server whether password-free pay is on; the answer goes to the callback. */
    public abstract void requestWechatNoPass(RequestCallback callback, int requestCode);

    /** Password-free pay is on, or the offer is over. */
    public abstract void onNoPasswordDone();

    /** Who asks, as the server's query tells it. */
    public String getWxNoPwdQueryParam() {
        return "cashier";
    }

    /** Whether the payment the guide follows went through. */
    public boolean isFlashPayActive() {
        return false;
    }

    /** Whether the page can show the guide over itself. */
    public boolean isCashierVisible() {
        return false;
    }

    public void onStateChanged(int state) {
        Analytics.log("MTWxNoPwdPayBaseActivity", "onStateChanged", "state:" + state, "");
    }

    /** The flow ends with a code: the query's request code when it failed, else 0. */
    public void handleExitCode(int code) {
        if (code != REQ_QUERY_NO_PASS) {
            onNoPasswordDone();
        }
    }

    /** Offers password-free pay after paying, over the page. */
    public void processSuspendPayingGuide() {
        if (wechatPayGuide == null || !isCashierVisible() || !isFlashPayActive() || isActivityDestroyed()) {
            onNoPasswordDone();
            return;
        }
        View content = LayoutInflater.from(this).inflate(R.layout.paycommon__wxnopass_guide, null);
        ((TextView) content.findViewById(R.id.wxnopass_guide_title)).setText(wechatPayGuide.getTitle());
        ((TextView) content.findViewById(R.id.wxnopass_guide_content)).setText(wechatPayGuide.getContent());
        TextView button = (TextView) content.findViewById(R.id.wxnopass_guide_button);
        if (!TextUtils.isEmpty(wechatPayGuide.getButtonText())) {
            button.setText(wechatPayGuide.getButtonText());
        }
        button.setOnClickListener(PayButtonClickListener.create(this));
        content.findViewById(R.id.wxnopass_guide_close).setOnClickListener(CancelClickListener.create(this));
        TextView agreement = (TextView) content.findViewById(R.id.wxnopass_guide_agreement);
        agreement.setText(wechatPayGuide.getAgreementText());
        agreement.setOnClickListener(ActionClickListener.create(this));
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        PopupUtils.showAtLocation(popupWindow, getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
        Analytics.logEvent("b_pay_wxnopass_guide_mv", null);
    }

    public void onPayButtonClick(View view) {
        PopupUtils.safeDismiss(popupWindow);
        popupWindow = null;
        onWxNoPasswordConfirm();
    }

    /** The agreement of the guide. */
    public void onActionClick(View view) {
        if (wechatPayGuide != null && !TextUtils.isEmpty(wechatPayGuide.getAgreementUrl())) {
            UriUtils.open(this, wechatPayGuide.getAgreementUrl());
        }
    }

    public void onPopupDismissed() {
        onWxNoPasswordCancel();
        handleExitCode(0);
    }

    /** The user takes the offer: WeChat signs the agreement. */
    public void onWxNoPasswordConfirm() {
        startWechatSign();
    }

    public void onWxNoPasswordCancel() {
    }

    public void onResultDialogClosed() {
        resultDialog = null;
        handleExitCode(0);
    }

    public void startWechatSign() {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        signing = true;
        onStateChanged(STATE_SIGNING);
        UriUtils.open(this, url);
    }

    /** Signs again, after a try that did not turn it on. */
    public void startPay(boolean showProgress, PayType payType, String extra) {
        if (showProgress) {
            showProgress();
        }
        startWechatSign();
    }

    public void resetState() {
        signing = false;
        pendingTasks.clear();
    }

    public void onRetry() {
        requestWechatNoPass(this, REQ_QUERY_NO_PASS);
    }

    public Runnable createPendingTask() {
        return new Runnable() {
            @Override
            public void run() {
                requestWechatNoPass(MTWxNoPwdPayBaseActivity.this, REQ_QUERY_NO_PASS);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (signing) {
            signing = false;
            onStateChanged(STATE_QUERYING);
            requestWechatNoPass(this, REQ_QUERY_NO_PASS);
        } else if (!pendingTasks.isEmpty()) {
            List<Runnable> tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (requestCode == REQ_QUERY_NO_PASS && data instanceof WechatPayWithoutPswResult) {
            WechatPayWithoutPswResult result = (WechatPayWithoutPswResult) data;
            if (result.isResult()) {
                showResultToast(result);
                onStateChanged(STATE_DONE);
                onNoPasswordDone();
            } else {
                showNoPassDialog(result);
            }
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (requestCode == REQ_QUERY_NO_PASS) {
            handleExitCode(requestCode);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }

    public void showResultToast(WechatPayWithoutPswResult result) {
        PayDialog2.showToast(this, result.getTitle(), PayDialog2.ToastType.TOAST_TYPE_SUCCESS);
    }

    /** It is not on: the user is told why. */
    public void showNoPassDialog(WechatPayWithoutPswResult result) {
        resultDialog = new PayDialog.Builder(this)
                .setTitle(result.getTitle())
                .setMessage(result.getContent())
                .setLeftButton(getString(R.string.paycommon__wxnopasspay_open_cancel), new DialogCancelListener(this))
                .setRightButton(getString(R.string.paycommon__wxnopasspay_known), new DialogDismissListener(this))
                .build();
        resultDialog.show();
    }

    public Dialog getCurrentDialog() {
        return resultDialog;
    }

    public ActionBar getPayActionBar() {
        return getSupportActionBar();
    }

    public void showNetErrorView(NetworkErrorView.RefreshListener listener) {
        if (netErrorView == null) {
            netErrorView = new NetworkErrorView(this);
            ((FrameLayout) findViewById(android.R.id.content)).addView(netErrorView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        netErrorView.setNetworkErrorRefresh(listener);
        netErrorView.setVisibility(View.VISIBLE);
    }

    public void hideNetErrorView() {
        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
    }

    /** Leaves the page, telling the user why when there is a message. */
    public void exitActivity(boolean finish, PayType payType, String message) {
        if (!TextUtils.isEmpty(message)) {
            PayDialog2.showToast(this, message);
        }
        if (finish) {
            finish();
        }
    }
}
