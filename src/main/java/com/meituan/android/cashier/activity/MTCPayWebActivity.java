/*
 * Supplies the fragment for the web view screen. createWebViewFragment builds an MTCPayWebFragment
 * with the arguments from getFragmentArguments, unless a patch redirect returns a different
 * fragment.
 */
package com.meituan.android.cashier.activity;

import android.support.v4.app.Fragment;

import com.meituan.android.cashier.fragment.MTCPayWebFragment;
import com.meituan.android.paybase.webview.PayBaseWebViewWithTitansFragment;
import com.meituan.android.paybase.webview.WebViewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCPayWebActivity extends WebViewActivity {
    public static ChangeQuickRedirect patchRedirect;
    @Override
    public final PayBaseWebViewWithTitansFragment createWebViewFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ab81dd2d4709f1323f29252f4b4ba585", 4611686018427387904L)) {
            return (PayBaseWebViewWithTitansFragment) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ab81dd2d4709f1323f29252f4b4ba585");
        }
        // Fragment.instantiate creates the class by name through its no-argument constructor and
        // attaches the bundle as arguments; the cast requires the named class to be
        // MTCPayWebFragment.
        return (MTCPayWebFragment) Fragment.instantiate(this, MTCPayWebFragment.class.getName(), getFragmentArguments());
    }
}
