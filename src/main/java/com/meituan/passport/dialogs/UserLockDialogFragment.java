/*
 * Shows an alert for the response code and message held in the fragment arguments, and exposes the
 * outcome as an Rx stream. onCreateDialog picks the text and buttons by code and attaches the
 * listeners. The constructor builds result by flat-mapping resultSubject through
 * UserLockResultFunc. handleCode maps a code to the next Observable: opening the login page, the
 * unlock fragment's result, or a dial attempt followed by an error. Cancelling pushes a
 * LockException into resultSubject, so result subscribers receive an error.
 */
package com.meituan.passport.dialogs;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.passport.UserUnlockFragment;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户被锁按钮的显示
 */
public class UserLockDialogFragment extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so other classes in this package can emit codes into it.
     */
    PublishSubject<Integer> resultSubject;
    /**
     * Set only in the constructor; if the constructor's redirect fires, both fields stay null.
     */
    public Observable<String> result;

    public UserLockDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eaf1775254688af80dd5642ff97a174d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eaf1775254688af80dd5642ff97a174d");
            return;
        }
        resultSubject = PublishSubject.create();
        // The Func1 may itself come from a redirect on UserLockResultFunc's static hook.
        result = resultSubject.flatMap(PatchProxy.isSupport(new Object[]{this}, null, UserLockResultFunc.changeQuickRedirect, true, "3b68f885fb85bae78eaed5094094e221", 4611686018427387904L)
                ? (Func1) PatchProxy.accessDispatch(new Object[]{this}, null, UserLockResultFunc.changeQuickRedirect, true, "3b68f885fb85bae78eaed5094094e221")
                : new UserLockResultFunc(this));
    }

    /**
     * 401 opens the login page, 403 opens the unlock page, any other code dials the service phone.
     */
    public final Observable handleCode(Integer code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "91c9bb4bc953c2e3f4dece930dffbcf6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "91c9bb4bc953c2e3f4dece930dffbcf6");
        }
        // Switching on the Integer unboxes it, so a null code throws NullPointerException here.
        switch (code) {
            case 401:
                Intent intent = new Intent("com.meituan.android.intent.action.login");
                // Pinning the intent to this app's package and checking resolveActivity means the
                // login page starts only if this app declares the action; either way the stream
                // completes empty.
                intent.setPackage(getActivity().getPackageName());
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    getActivity().startActivity(intent);
                }
                return Observable.empty();
            case 403:
                // With no username there is nothing to unlock, so the stream fails with the server
                // message.
                if (TextUtils.isEmpty(getArguments().getString("username"))) {
                    return Observable.error(new LockException(getArguments().getString("message")));
                }
                UserUnlockFragment fragment = new UserUnlockFragment();
                // A copied Bundle passes code, message and username without sharing this
                // fragment's Bundle object.
                fragment.setArguments(new Bundle(getArguments()));
                // Added without a container, tagged "unlock"; commitAllowingStateLoss lets the add
                // go through even after state has been saved.
                getActivity().getSupportFragmentManager().beginTransaction().add(fragment, "unlock").commitAllowingStateLoss();
                return fragment.resultObservable;
            default:
                // The dial step has its own redirect; in both paths the method still returns the
                // error below.
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5293dff264aa1c70b81d6486c9bbe48f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5293dff264aa1c70b81d6486c9bbe48f");
                } else {
                    try {
                        Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.passport_service_phone_uri)));
                        // NEW_TASK lets the dialer open as its own task.
                        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(dialIntent);
                        Toast.makeText(getActivity(), R.string.passport_service_phone_time, Toast.LENGTH_LONG).show();
                    } catch (ActivityNotFoundException e) {
                        // Runs when no app on the device handles the phone URI, so the user gets a
                        // snackbar instead of a crash.
                        ToastUtils.makeSnackbarWithResId(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), R.string.passport_device_donot_support_phone_call).show();
                    }
                }
                // Even after dialing, subscribers end in failure carrying the server message.
                return Observable.error(new LockException(getArguments().getString("message")));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7ddee88023ab518ee5f5f735bad35049", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7ddee88023ab518ee5f5f735bad35049");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // getInt yields 0 when "code" is absent, which falls to the default dial branch.
        int code = getArguments().getInt("code");
        String message = getArguments().getString("message");
        DialogInterface.OnClickListener clickListener = UserLockClickListener.create(this, code);
        // Both listeners are built for every code, though the 404 branch only uses cancelListener.
        DialogInterface.OnClickListener cancelListener = LockErrorClickListener.create(this, code, message);
        switch (code) {
            case 401:
                Map<String, Object> map = new HashMap<>();
                map.put("code", 401);
                map.put("msg", message);
                Object[] trackArgs = {this, "b_ishbbb3n", "c_4zobz6dy", map};
                // A redirect on the Analytics hook replaces both the report and clearLogin.
                if (PatchProxy.isSupport(trackArgs, null, Analytics.changeQuickRedirect, true, "653b28f8d981b958aa555223607e4cae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(trackArgs, null, Analytics.changeQuickRedirect, true, "653b28f8d981b958aa555223607e4cae");
                } else {
                    Analytics.report(this, map);
                    // Runs before the dialog is shown, so the login is cleared even if the user
                    // then cancels.
                    PluginManager.getInstance().clearLogin();
                }
                // The positive button wraps clickListener in LogoutClickListener; other codes use
                // clickListener directly.
                builder.setMessage(getString(R.string.passport_token_invalid_please_relogin, getString(R.string.passport_appname)))
                        .setPositiveButton(R.string.passport_login, LogoutClickListener.create(this, clickListener)).setNegativeButton(R.string.passport_cancel, cancelListener);
                break;
            case 403:
                builder.setMessage(R.string.passport_detect_account_anomaly_locked).setPositiveButton(R.string.passport_goto_unlock, clickListener).setNegativeButton(R.string.passport_cancel, cancelListener);
                break;
            default:
                builder.setMessage(message).setPositiveButton(R.string.passport_phone_call, clickListener).setNegativeButton(R.string.passport_cancel, cancelListener);
                break;
            // Java matches case labels by value, not position, so 404 lands here despite following
            // default.
            case 404:
                builder.setMessage(message).setNegativeButton(R.string.passport_known, cancelListener);
                break;
        }
        Dialog dialog = builder.create();
        // Outside touches are ignored, but a back press can still cancel and reach onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "1ce77e86c313ab0489d0afde1ae22885", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "1ce77e86c313ab0489d0afde1ae22885");
            return;
        }
        super.onCancel(dialog);
        // A PublishSubject delivers nothing further after onError, so a cancel ends the result
        // stream.
        resultSubject.onError(new LockException());
    }

    /**
     * Carries the server message from handleCode; the no-argument form is used for a plain cancel.
     */
    public static final class LockException extends Exception {

        public LockException(String s) {
            super(s);
        }

        public LockException() {

        }
    }
}
