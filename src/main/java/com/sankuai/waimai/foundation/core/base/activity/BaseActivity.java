package com.sankuai.waimai.foundation.core.base.activity;

import android.app.Dialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

/**
 * The base of the app's pages: the page's tracking names, its title, a loading dialog, and
 * finishing or reloading the page.
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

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

    public void setPageTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        setTitle(title);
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
}
