package com.meituan.android.cashier.fragment;

import com.meituan.android.paybase.webview.PayBaseWebViewWithTitansFragment;

/**
 * A channel's pay page on the web (Alipay's mobile site, the business pay page). When the page
 * goes back to the app's own notify page, the payment is done: the pay page closes with OK,
 * which the cashier reads as paid; closing it otherwise is read as cancelled.
 */
public class MTCPayWebFragment extends PayBaseWebViewWithTitansFragment {

    @Override
    public boolean shouldOverrideUrl(String url) {
        if (url != null && url.contains("/resource/hybrid_icashier/s/notify.html")) {
            if (getActivity() != null) {
                getActivity().setResult(android.app.Activity.RESULT_OK);
                getActivity().finish();
            }
            return true;
        }
        return super.shouldOverrideUrl(url);
    }
}
