package com.meituan.android.barcodecashier.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.android.barcodecashier.barcode.entity.BarcodeError;
import com.meituan.android.barcodecashier.barcode.entity.Menu;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.wxpay.MTWxNoPwdPayBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The pay code pages' base: their title and menu, opening a pay type (request 14 asks first,
 * request 13 opens it), the verify pages they open for a result, and, after a WeChat payment, the
 * offer of WeChat password-free pay.
 */
public abstract class BarCodeBaseActivity extends MTWxNoPwdPayBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int REQ_OPEN = 13;
    public static final int REQ_PRE_OPEN = 14;

    public int themeColor;
    /** Set once the page is going away: a late pay result is not shown. */
    public boolean resultBlocked;
    public boolean wxpayWithGuide;
    private boolean active = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeColor = getResources().getColor(R.color.paybase__base_green);
    }

    @Override
    protected void onDestroy() {
        resultBlocked = true;
        super.onDestroy();
    }

    public void setPageTitle(String title) {
        if (getTitleBar() != null && !TextUtils.isEmpty(title)) {
            getTitleBar().setTitle(title);
        }
    }

    public ArrayList<Menu> getMenus() {
        return new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        ArrayList<Menu> menus = getMenus();
        for (int i = 0; menus != null && i < menus.size(); i++) {
            menu.add(0, i, i, menus.get(i).getName()).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ArrayList<Menu> menus = getMenus();
        if (menus != null && item.getItemId() >= 0 && item.getItemId() < menus.size()) {
            UriUtils.open(this, menus.get(item.getItemId()).getUrl());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public String getPageName() {
        return "";
    }

    @Override
    public String getPageCid() {
        return getPageName();
    }

    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    public void setPolling(boolean polling) {
    }

    /** The page's data is asked for again (a refresh). */
    public void onRefreshRequested(int requestCode) {
    }

    public boolean isPaySuccess() {
        return false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Asks the server how the pay type opens; the answer (a PreOpenResult) comes as request 14. */
    public void requestPreOpen(String payType, RequestCallback callback) {
        PayRetrofit.getInstance().create(BarcodeRequestService.class, callback, REQ_PRE_OPEN).preOpen(payType);
    }

    /** Opens the pay type; the answer comes as request 13. */
    public void requestOpen(String payType, RequestCallback callback) {
        requestOpenWithToken(payType, null, callback);
    }

    /** Opens the pay type after a verification, with the token the verify page gave. */
    public void requestOpenWithToken(String payType, String verifyToken, RequestCallback callback) {
        PayRetrofit.getInstance().create(BarcodeRequestService.class, callback, REQ_OPEN).open(payType, verifyToken);
    }

    /** Opens a verify page for its result. */
    public void startVerify(String url, int requestCode) {
        setActive(false);
        UriUtils.openUrlForResult(this, url, requestCode);
    }

    /** Tells the user why a page opens, then opens it for its result. */
    public void showVerifyDialog(String notice, String url, int requestCode) {
        new PayDialog.Builder(this).setMessage(notice)
                .setLeftButton(getString(R.string.barcode__btn_cancel), DialogDismissCallback.getInstance())
                .setRightButton(getString(R.string.barcode__btn_go_verify), new CashierDialogListener(this, url, requestCode))
                .setThemeColor(themeColor)
                .build()
                .show();
    }

    public boolean isPrimaryPayType(String payType) {
        return TextUtils.equals("wxpay", payType);
    }

    public boolean isSecondaryPayType(String payType) {
        return TextUtils.equals("alipaysimple", payType);
    }

    public boolean isMonitoredPayType(String payType) {
        return isPrimaryPayType(payType) || isSecondaryPayType(payType);
    }

    public Map<String, Object> getExceptionParams(Exception exception) {
        HashMap<String, Object> params = new HashMap<>();
        if (exception instanceof ApiException2) {
            params.put("code", ((ApiException2) exception).code);
            params.put("level", ((ApiException2) exception).level);
        }
        params.put("message", exception == null ? "" : exception.getMessage());
        return params;
    }

    public Map<String, Object> buildErrorParams(BarcodeError error) {
        HashMap<String, Object> params = new HashMap<>();
        if (error != null) {
            params.put("code", error.getErrorCodeStr());
            params.put("level", error.getLevel());
            params.put("message", error.getMessage());
        }
        return params;
    }

    /** After a WeChat payment, offers password-free pay over the page. */
    public void showWechatPayGuide() {
        processSuspendPayingGuide();
    }

    @Override
    public String getUrl() {
        return wechatPayGuide == null ? null : wechatPayGuide.getGuideUrl();
    }

    @Override
    public void requestWechatNoPass(RequestCallback callback, int requestCode) {
        PayRetrofit.getInstance().create(PayCommonRequestService.class, callback, requestCode)
                .queryWechatNoPass("1", ConfigManager.getInstance().getFingerprint(), getWxNoPwdQueryParam());
    }

    @Override
    public String getWxNoPwdQueryParam() {
        return "barcode";
    }

    @Override
    public void onNoPasswordDone() {
        finish();
    }

    @Override
    public boolean isFlashPayActive() {
        return isPaySuccess();
    }

    @Override
    public boolean isCashierVisible() {
        return !resultBlocked;
    }
}
