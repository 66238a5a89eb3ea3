/*
 * Shows a full-screen WebView with the account unlock page for the username in its arguments and
 * turns the redirects it sees into results. Its WebViewClient passes each http or https URL to
 * handleRedirectUrl. An unlock redirect opens ResetPasswordFragment with the returned code and
 * chains that fragment's outcome into this one's subject; an unfreeze redirect emits a
 * verification token and completes. Callers read outcomes through resultObservable, and cancelling
 * the dialog ends the stream with a LockException.
 */
package com.meituan.passport;

import rx.Observable;
import rx.subjects.PublishSubject;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class UserUnlockFragment extends DialogFragment {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The subject stays private and is exposed only through asObservable, so subscribers cannot
     * push events into it; both are created in the constructor so a caller can subscribe before
     * the dialog is shown.
     */
    private PublishSubject<String> subject;
    public Observable<String> resultObservable;

    public UserUnlockFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6ca74f5bd47da86402a9a04c1720deae", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6ca74f5bd47da86402a9a04c1720deae");
        } else {
            subject = PublishSubject.create();
            resultObservable = subject.asObservable();
        }
    }

    /**
     * Static so the WebViewClient can call it; PatchProxy receives the fragment as its target
     * object.
     */
    public static void handleRedirectUrl(final UserUnlockFragment fragment, String url, String username) {
        if (PatchProxy.isSupport(new Object[]{url, username}, fragment, patchRedirect, false, "3c4b92c3835ab867f52ae737db36a5d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, username}, fragment, patchRedirect, false, "3c4b92c3835ab867f52ae737db36a5d7");
            return;
        }
        // A detached fragment completes the stream without a value, and the URL is not examined
        // further.
        if (!fragment.isAdded()) {
            fragment.subject.onCompleted();
            return;
        }
        // Reads the status, method, token and code query parameters; any that is absent comes back
        // null.
        Uri uri = Uri.parse(url);
        String status = uri.getQueryParameter("status");
        String method = uri.getQueryParameter("method");
        String token = uri.getQueryParameter("token");
        String code = uri.getQueryParameter("code");
        // An unlock redirect with a non-empty code and status "0", e.g.
        // ?method=unlock&status=0&code=abc, starts the reset step; any other combination falls
        // through and the page simply loads.
        if ("unlock".equals(method)) {
            String code2 = code;
            if (!TextUtils.isEmpty(code2) && TextUtils.equals("0", status)) {

                ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
                Bundle args = new Bundle();
                args.putString("user", username);
                args.putString("code", code2);
                // Sets the "user" and "code" keys that ResetPasswordFragment reads; no "message"
                // key is set.
                args.putInt("resetpasswordType", 1);
                resetPasswordFragment.setArguments(args);
                // Subscribing before the add means every event of the reset fragment, including
                // its closing LockException, reaches this fragment's subscribers.
                resetPasswordFragment.resultSubject.subscribe(fragment.subject);

                // Adds the reset dialog with state loss allowed and closes this one; the subject
                // stays open so the chained result can still arrive.
                fragment.getFragmentManager().beginTransaction().add(resetPasswordFragment, "resetPassword").commitAllowingStateLoss();
                fragment.dismissAllowingStateLoss();
                return;
            }
        } else if ((url.contains("unfreeze"))) {
            String verifyToken = token;
            if (!TextUtils.isEmpty(verifyToken) && TextUtils.equals("0", status)) {

                fragment.subject.onNext(verifyToken);
                fragment.subject.onCompleted();
                return;
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "47e69a913ce0ad3f12e03bd43aae4227", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "47e69a913ce0ad3f12e03bd43aae4227");
        } else {

            super.onCreate(savedInstanceState);

            // setStyle has to run before the dialog is created, so the library dialog theme is
            // applied here.
            setStyle(STYLE_NORMAL, R.style.PassportDialogFragment);
        }
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "84b8db8d8d3185d857625a111780c4f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "84b8db8d8d3185d857625a111780c4f9");
            return;
        }
        super.onStart();

        // The window is sized in onStart, once the dialog exists; current attributes are copied
        // first so only width and height change to full screen.
        Dialog dialog = getDialog();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "e409c24cafbf5f55f88d375b2d933fcb", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "e409c24cafbf5f55f88d375b2d933fcb") : inflater.inflate(R.layout.passport_fragment_user_unlock, container, false);

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "bc6b458fb826c56263d1d46fc9f14eb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "bc6b458fb826c56263d1d46fc9f14eb0");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        WebView webView = (WebView) view.findViewById(R.id.webview);
        // JavaScript and wide-viewport overview mode are turned on for the unlock page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The name comes from the "username" argument, unlike the "user" key read by
        // ResetPasswordFragment, and is URL-encoded before it is formatted into the start page
        // address.
        String username = getArguments().getString("username");
        webView.setWebViewClient(new UserUnlockFragment$1(this, username));
        webView.loadUrl(String.format("https://passport.example/platform/webview?f=android&content={method:unlock,v:2,params:{username:%s}}", Uri.encode(username)));

    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "68c46c87808dbf816a8183f91548162f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "68c46c87808dbf816a8183f91548162f");
        } else {

            super.onCancel(dialog);

            // Cancelling ends the stream with a LockException built from the "message" argument,
            // so subscribers see an error rather than completion.
            subject.onError(new UserLockDialogFragment.LockException(getArguments().getString("message")));
        }
    }

}
