/*
 * A WebView container fragment that changes two view-state settings on top of its base class.
 * After the base onCreate it sets ViewStateHelper's state to 0, and after the base WebView
 * configuration it sets the error layout to a rounded-corner network-error layout. Both settings
 * are static ViewStateHelper calls, so they are not held by this instance.
 */
package com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose;

import android.os.Bundle;

import com.meituan.android.paybase.webview.PayBaseWebViewWithTitansFragment;
import com.meituan.android.paybase.webview.ViewStateHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * WebView 关闭按钮弹框容器
 */
public class WebViewDialogCloseFragment extends PayBaseWebViewWithTitansFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports that a redirect is supported, the call is routed through
        // accessDispatch and the normal body below is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c9cb540fcf53097a8563e9c28ed7313f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c9cb540fcf53097a8563e9c28ed7313f");
            return;
        }
        super.onCreate(savedInstanceState);
        ViewStateHelper.setState(0);
    }

    @Override
    public final void configureWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "37721c59246f606978b87d0dee7a5c72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "37721c59246f606978b87d0dee7a5c72");
            return;
        }
        super.configureWebView();
        // This runs after super.configureWebView, so this layout replaces any error layout the
        // base class set during configuration.
        ViewStateHelper.setErrorLayout(R.layout.paybase__network_error_round_conner);
    }
}
