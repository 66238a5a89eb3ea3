package com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.paybase.webview.PayBaseWebViewWithTitansFragment;
import com.meituan.android.paybase.webview.WebViewActivity;

/** A web page over the pay page that opened it (an agreement, a banner's page), shown as a dialog. */
public class WebViewDialogCloseActivity extends WebViewActivity {

    public static void start(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(new Intent(context, WebViewDialogCloseActivity.class).putExtra(KEY_URL, url));
    }

    @Override
    public PayBaseWebViewWithTitansFragment createWebViewFragment() {
        WebViewDialogCloseFragment fragment = new WebViewDialogCloseFragment();
        fragment.setArguments(getFragmentArguments());
        return fragment;
    }
}
