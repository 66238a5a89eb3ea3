package com.sankuai.waimai.foundation.core.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.metrics.speedmeter.MetricsSpeedMeterTask;
import com.sankuai.waimai.foundation.core.base.permission.PermissionCallback;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

/**
 * The base of the app's pages: the page's tracking names, its title, a loading dialog, messages,
 * run-time permissions, the page's load times, and finishing or reloading the page.
 */
public class BaseActivity extends AppCompatActivity {

    /** The page itself, for its helpers and inner classes. */
    public Context context;
    private Dialog loadingDialog;
    private PageMonitor pageMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    /** The page id for tracking; a page that is tracked returns its own. */
    public String getCid() {
        return "";
    }

    /** The key under which the page's tracking events are kept. */
    public String getPageKey() {
        return AppUtil.generatePageInfoKey(this);
    }

    public String getPageTag() {
        return getClass().getSimpleName();
    }

    public String getPageName() {
        return getPageTag();
    }

    public void setActionBarTitle(int titleRes) {
        setPageTitle(getString(titleRes));
    }

    public void setPageTitle(int titleRes) {
        setActionBarTitle(titleRes);
    }

    public void setPageTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        setTitle(title);
    }

    public void setActionBarColor(int color) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /** A text button at the end of the action bar, with its text and colour; it is returned. */
    public TextView addActionBarTextButton(int textRes, int colorRes, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(textRes);
        button.setTextColor(getResources().getColor(colorRes));
        button.setOnClickListener(listener);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(button, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return button;
    }

    public TextView addTextAction(int textRes, int colorRes, View.OnClickListener listener) {
        return addActionBarTextButton(textRes, colorRes, listener);
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = DialogUtils2.showLoading(this);
        }
    }

    public void dismissLoadingDialog() {
        DialogUtils2.dismiss(loadingDialog);
        loadingDialog = null;
    }

    public void hideLoadingView() {
        dismissLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    public void showToast(int resId) {
        ToastUtils.showToast(this, resId);
    }

    /** The page's tracking key, handed to the page's parts. */
    public String getPageInfo() {
        return getPageKey();
    }

    /** The tag of the page's requests, so that they end with the page. */
    public Object getRequestTag() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public Object getNetworkTag() {
        return getRequestTag();
    }

    /** Asks for the permissions that are not granted yet; the answer goes to the callback. */
    public void checkPermissions(int requestCode, String[] permissions, PermissionCallback callback) {
        PermissionHelper.requestPermissionsWithRationale(this, requestCode, null, permissions, callback);
    }

    /** As checkPermissions, first explaining why with the rationale where the system asks for one. */
    public void showPermissionRationale(int requestCode, String rationale, String[] permissions, PermissionCallback callback) {
        PermissionHelper.requestPermissionsWithRationale(this, requestCode, rationale, permissions, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The times of the page's load steps. */
    public PageMonitor getPageMonitor() {
        if (pageMonitor == null) {
            pageMonitor = new PageMonitor(MetricsSpeedMeterTask.createCustomSpeedMeterTask(getPageTag()));
        }
        return pageMonitor;
    }

    public PageMonitor getPageLoadMonitor() {
        return getPageMonitor();
    }

    public PageMonitor getPageLoadTracker() {
        return getPageMonitor();
    }

    public void finishPage() {
        finish();
    }

    /** Loads the page anew. */
    public void refreshPage() {
        recreate();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    /** Records the page's load steps and reports them once, unless the page turned it off. */
    public static final class PageMonitor {
        private final MetricsSpeedMeterTask task;
        private boolean disabled;

        PageMonitor(MetricsSpeedMeterTask task) {
            this.task = task;
        }

        public PageMonitor recordStep(String step) {
            if (!disabled) {
                task.recordStep(step);
            }
            return this;
        }

        public void report() {
            if (!disabled) {
                disabled = true;
                task.report();
            }
        }

        public void disable() {
            disabled = true;
        }
    }
}
