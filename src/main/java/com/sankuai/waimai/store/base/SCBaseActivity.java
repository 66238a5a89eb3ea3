package com.sankuai.waimai.store.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.metrics.speedmeter.MetricsSpeedMeterTask;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.store.base.net.RequestManager;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;

/**
 * Base of the store pages: a tag that its requests carry (cancelled when the page goes), the
 * page's load-speed record, a progress dialog, and the exposure of its views.
 */
public abstract class SCBaseActivity extends BaseActivity implements ExposeTarget {
    private final String requestTag = getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    private MetricsSpeedMeterTask pageLoadRecorder;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageLoadRecorder = MetricsSpeedMeterTask.createCustomSpeedMeterTask(getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        ExposeManager.getInstance().onPageCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ExposeManager.getInstance().onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ExposeManager.getInstance().onPagePause(this);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        RequestManager.cancelRequests(requestTag);
        ExposeManager.getInstance().onPageDestroy(this);
        super.onDestroy();
    }

    /**
     * Opens a link through the store's router.
     */
    public void openUrl(String url) {
        Router.open(this, url);
    }

    public String getRequestTag() {
        return requestTag;
    }

    public MetricsSpeedMeterTask getPageLoadRecorder() {
        return pageLoadRecorder;
    }

    public MetricsSpeedMeterTask getSpeedMonitor() {
        return pageLoadRecorder;
    }

    /**
     * The view that popups of this page are shown over.
     */
    public ViewGroup getPopupParent() {
        return (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public View getExposeView() {
        return getWindow().getDecorView();
    }

    public void showProgressView() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = DialogUtils2.showProgressDialog(this);
        }
    }

    public void hideProgressView() {
        dismissProgressDialog();
    }

    public void dismissProgressDialog() {
        DialogUtils2.dismiss(progressDialog);
        progressDialog = null;
    }

    /**
     * Where the user came from to buy here (the link's buy_type); the store's coupon requests
     * carry it.
     */
    public String getBuyType() {
        String buyType = getIntent() == null ? null : getIntent().getStringExtra("buy_type");
        return buyType == null ? "" : buyType;
    }

    public void showToastMessage(String message) {
        ToastUtils.show(this, message);
    }
}
