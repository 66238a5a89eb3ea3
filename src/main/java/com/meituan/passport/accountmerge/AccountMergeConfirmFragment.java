/*
 * Shows a web page where the user confirms an account upgrade, and closes the host activity with
 * RESULT_OK once the page navigates to a fixed success URL. open adds the fragment to the activity
 * container, onCreateView supplies a SafeWebView, and onViewCreated configures that view and loads
 * the jump URL with the token attached. The custom WebViewClient takes over every intercepted
 * navigation. Targets with the same scheme, host and port as the jump URL get the token appended
 * as a query parameter; other origins load unchanged.
 */
package com.meituan.passport.accountmerge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RestrictTo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.SafeWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AccountMergeConfirmFragment extends Fragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private so AccountMergeConfirmActivity can walk its history on back; it stays null
     * until onViewCreated finds both intent extras.
     */
    WebView webView;
    /**
     * Set in onViewCreated from the intent and read by the WebViewClient on each intercepted
     * same-origin navigation.
     */
    private String token;

    public AccountMergeConfirmFragment() {
    }

    /**
     * The fragment is added to R.id.activity_container with tag "accountmerge", which the host
     * activity's back handling looks up. commit only schedules the transaction, so the fragment is
     * not yet attached when this method returns.
     */
    public static void open(String token, String jumpUrl, FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{token, jumpUrl, activity}, null, patchRedirect, true, "e47966de1e6ab70dce93d942078431d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token, jumpUrl, activity}, null, patchRedirect, true, "e47966de1e6ab70dce93d942078431d4");
            return;
        }
        Bundle args = new Bundle();
        args.putString("token", token);
        args.putString("jumpUrl", jumpUrl);
        AccountMergeConfirmFragment accountMergeConfirmFragment = new AccountMergeConfirmFragment();
        accountMergeConfirmFragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.activity_container, accountMergeConfirmFragment, "accountmerge").commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "6a639fbeb72122c0a1e12b237cd95239", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "6a639fbeb72122c0a1e12b237cd95239");
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "8e05b58824b536b9ad178b889d4a9cec", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "8e05b58824b536b9ad178b889d4a9cec");
        }
        // The view is built in code rather than inflated. Giving it the R.id.webview id lets
        // onViewCreated find it again through findViewById.
        SafeWebView safeWebView = new SafeWebView(getActivity());
        safeWebView.setId(R.id.webview);
        return safeWebView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "0873586c1359fe20ef536c60061dfbb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "0873586c1359fe20ef536c60061dfbb8");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        token = BundleUtils.getStringExtra(getActivity().getIntent(), "token");
        final String jumpUrl = BundleUtils.getStringExtra(getActivity().getIntent(), "jumpUrl");
        // Without both extras the page is never loaded and webView stays null, leaving a blank
        // view.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        webView = (WebView) view.findViewById(R.id.webview);
        // An exception while enabling JavaScript is swallowed, so the remaining settings and the
        // first load still happen.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
        }
        // Cached copies are used when present and the network only on a miss. Saved passwords and
        // form data are turned off, and the page is laid out to the wide viewport and scaled to
        // fit.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.isSupport(new Object[]{view, url, favicon}, this, patchRedirect, false, "502c9823c3e5e114e153a7582e9bc9c9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view, url, favicon}, this, patchRedirect, false, "502c9823c3e5e114e153a7582e9bc9c9");
                    return;
                }
                // Checks for the success URL as soon as any page starts, which includes loads
                // begun by loadUrl that never pass through shouldOverrideUrlLoading. The test is a
                // substring match anywhere in the URL.
                if (url != null && url.contains("imeituan://www.meituan.com?accountVerifiedSucceed")) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (PatchProxy.isSupport(new Object[]{view, url}, this, patchRedirect, false, "f377a92c47a5a52dd750094e8b9a0f2c", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, patchRedirect, false, "f377a92c47a5a52dd750094e8b9a0f2c");
                }
                // Returning true after finishing stops the WebView from trying to open the
                // custom-scheme success URL itself.
                if (url != null && url.contains("imeituan://www.meituan.com?accountVerifiedSucceed")) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    return true;
                }
                // For example, if jumpUrl is on host A over https with no explicit port, a link to
                // /q on host A loads as /q?token=T, while a link to host B loads unchanged.
                // Returning true in both branches means this client performs every navigation
                // itself through loadUrl.
                if (isSameOrigin(url, jumpUrl)) {
                    view.loadUrl(appendToken(url, token));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
        // The first page always carries the token; appendToken chooses ? or & depending on whether
        // jumpUrl already contains a query.
        webView.loadUrl(appendToken(jumpUrl, token));
    }

    /**
     * Compares scheme and host case-insensitively and port exactly. getPort is -1 when no port is
     * written, so an implicit https port and an explicit :443 count as different. Empty input, or
     * a target without scheme or host (a relative or opaque URL), is never treated as same-origin.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        String targetHost = target.getHost();
        String targetScheme = target.getScheme();
        return targetHost != null && targetScheme != null
                && targetScheme.equalsIgnoreCase(base.getScheme())
                && targetHost.equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    /**
     * Appends the token as a query parameter to the url.
     *
     * @param url   target url
     * @param token token to append
     * @return the url with the token, or an empty string if the url is empty
     */
    private String appendToken(String url, String token) {
        if (PatchProxy.isSupport(new Object[]{url, token}, this, patchRedirect, false, "640ebc1355789a5a566c37cdef66a7c7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, token}, this, patchRedirect, false, "640ebc1355789a5a566c37cdef66a7c7");
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The separator depends only on whether ? appears anywhere in url, so /p gives /p?token=T
        // and /p?a=1 gives /p?a=1&token=T. A null token is concatenated as the text null.
        String stub = url.contains("?") ? "&token=" + token : "?token=" + token;
        return url + stub;
    }
}
