/*
 * A WebView fragment that passes the launching activity's intent to a MailLoginCallback and
 * reports each finished page URL to that callback. onActivityCreated must run first: it fills the
 * intent and urlMonitor fields, and onPageFinished forwards a URL only when both fields are set
 * and the activity is still alive. Cookies are written to storage on URL override, page start and
 * page finish. Each page start reinstalls a refresh button in the title bar. onDestroy releases
 * the callback after the base class and its own resources are torn down.
 */
package com.meituan.android.paycommon.lib.webview.specialcontainer.maillogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.webview.PayBaseWebViewWithTitansFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbPageDelegate;
import com.sankuai.meituan.flashbuy.R;

/**
 * Mail Login
 */
public class MonitorUrlWebFragment extends PayBaseWebViewWithTitansFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in onActivityCreated, and only when the activity intent is non-null. If it
     * stays null, onPageFinished and onDestroy skip it.
     */
    private MailLoginCallback urlMonitor;
    /**
     * The intent is read once from the host activity and passed back to urlMonitor together with
     * every finished URL.
     */
    private Intent intent;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // When PatchProxy supports a redirect, accessDispatch handles the call instead of the body
        // below; the other methods follow the same pattern.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ee3b7d2e3e86a6261c5694be1c054233", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ee3b7d2e3e86a6261c5694be1c054233");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // When the activity is null or finishing, all setup is skipped, so both fields stay null.
        if (isActivityAvailable()){
            intent = getActivity().getIntent();
            if (intent != null) {
                urlMonitor = MailLoginHelper.getInstance();
                urlMonitor.handleLoginIntent(this, intent);
            }
            // A cancel listener is attached only if the host is a PayBaseActivity that already has
            // a progress dialog. Otherwise no listener is set here.
            if (getActivity() instanceof PayBaseActivity && ((PayBaseActivity) getActivity()).getProgressDialog() != null){
                ((PayBaseActivity) getActivity()).getProgressDialog().setOnCancelListener(MailLoginCancelListener.createCancelListener(this));
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "0a12120a5dcdd5666d95548735899d5b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "0a12120a5dcdd5666d95548735899d5b");
        }
        // Cookies are flushed first, and the base class alone decides whether the URL is
        // overridden.
        clearCookies();
        return super.shouldOverrideUrl(url);
    }

    @Override
    public final void onPageStarted(String url, Bitmap favicon) {
        if (PatchProxy.isSupport(new Object[]{url, favicon}, this, changeQuickRedirect, false, "2a11d5ccee2755b1de09d57726cf33e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, favicon}, this, changeQuickRedirect, false, "2a11d5ccee2755b1de09d57726cf33e9");
            return;
        }
        super.onPageStarted(url, favicon);
        // The button is set again on every page start, using the refresh string as its label. Its
        // click listener is built around this fragment.
        knbPageDelegate.getTitleBar().setRightButton(getString(R.string.paycommon__monitor_url_refresh), "", false, MailLoginClickListener.createClickListener(this));
        clearCookies();
    }

    public final void onCancelClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "811e85fb8ed8db2d33da27dfe6296e90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "811e85fb8ed8db2d33da27dfe6296e90");
            return;
        }
        // This reloads the current page through the KNB web handler.
        knbPageDelegate.getWebHandler().reload();
    }

    @Override
    public final void onPageFinished(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "8e309d31815585f1fa92bdc112dbf621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "8e309d31815585f1fa92bdc112dbf621");
            return;
        }
        clearCookies();
        // The activity check runs again here because a page can finish after the activity has
        // started finishing.
        if (isActivityAvailable() && urlMonitor != null && intent!= null){
            urlMonitor.monitorCurrentUrl(this, url, intent);
        }
    }

    private boolean isActivityAvailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ef81c8adb67bb7071588d41f493b529", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ef81c8adb67bb7071588d41f493b529");
        }
        // Returns false when the fragment has no activity or the activity is finishing.
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * @return the KNB page delegate
     */
    public final KnbPageDelegate getKnb() {
        return knbPageDelegate;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1312f14d73cd44c7bd4c599eae999bd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1312f14d73cd44c7bd4c599eae999bd7");
            return;
        }
        super.onDestroy();
        // Base teardown and releaseResources run before the callback is released.
        releaseResources();
        if (urlMonitor != null) {
            urlMonitor.release();
        }
    }

    private void clearCookies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14c50e7906407c1ffb36afd54a97b89e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14c50e7906407c1ffb36afd54a97b89e");
            return;
        }
        // Before Lollipop, the cookie store is persisted with CookieSyncManager.sync; from
        // Lollipop onward, CookieManager.flush is used. Neither call removes cookies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }
}
