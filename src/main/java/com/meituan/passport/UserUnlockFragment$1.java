/*
 * Lets http and https loads continue inside the WebView, first passing each such URL to
 * UserUnlockFragment.handleRedirectUrl with the stored username, and hands any other scheme to an
 * external activity. Certificate errors open a dialog that cannot be dismissed without choosing a
 * button, and those buttons call proceed or cancel on the SslErrorHandler.
 */
package com.meituan.passport;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

    /**
     * Holds the owning fragment and the username it was given when the fragment set up its WebView
     * in onViewCreated.
     */
    public final class UserUnlockFragment$1 extends WebViewClient {

    public static ChangeQuickRedirect patchRedirect;
    public final UserUnlockFragment fragment;

    public final String username;

    public UserUnlockFragment$1(UserUnlockFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (PatchProxy.isSupport(new Object[]{view, url}, this, patchRedirect, false, "0ae0f47e705b03b138f28cc97b269858", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, patchRedirect, false, "0ae0f47e705b03b138f28cc97b269858");
        } else {
            // The scheme check ignores case, so "HTTPS" also matches; returning false lets the
            // WebView load the URL itself after the fragment has inspected it.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {

                UserUnlockFragment.handleRedirectUrl(fragment, url, username);
                return false;

            } else {
                try {
                    // Other schemes are offered to the system as ACTION_VIEW; true is returned
                    // whether or not an activity starts, so the WebView does not load these URLs
                    // itself.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    fragment.startActivity(intent);

                    return true;

                } catch (Exception e) {
                }
            }
            return true;
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (PatchProxy.isSupport(new Object[]{webView, handler, error}, this, patchRedirect, false, "80089149e6b1e123a3194cc168edfedc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{webView, handler, error}, this, patchRedirect, false, "80089149e6b1e123a3194cc168edfedc");
            return;
        }

        // setCancelable(false) means the user has to pick a button, and each button forwards the
        // choice to the handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder
                .setTitle("安全警告")
                .setMessage("该网站的安全证书有问题。")
                .setPositiveButton("继续", SslProceedClickListener.create(handler))
                .setNegativeButton("返回", SslCancelClickListener.create(handler))
                .setCancelable(false);
        try {
            // If show throws, the load is cancelled instead of being left waiting on the handler.
            builder.show();
        } catch (Exception ignore) {
            handler.cancel();
        }
    }

    /**
     * Static targets for the two button listeners: proceed continues loading despite the
     * certificate error, cancel stops it.
     */
    public static void onProceedClicked(SslErrorHandler handler, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{handler, dialog, which}, null, patchRedirect, true, "6ff5b8ef0e41e5e5375962866302c77a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{handler, dialog, which}, null, patchRedirect, true, "6ff5b8ef0e41e5e5375962866302c77a");
            return;
        }
        handler.proceed();
    }

    public static void onCancelClicked(SslErrorHandler handler, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{handler, dialog, which}, null, patchRedirect, true, "31e85cd767767bd770a63179ac867219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{handler, dialog, which}, null, patchRedirect, true, "31e85cd767767bd770a63179ac867219");
            return;
        }
        handler.cancel();
    }

}
