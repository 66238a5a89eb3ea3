/*
 * Shows a full-screen dialog where the user types and confirms a new password, then submits it
 * with the username and code read from its arguments. onViewCreated gives both fields one shared
 * enable controller. It hands the submit button a request service whose execute builds an Rx
 * request from ResetPasswordAction and starts it with converters bound to this fragment. Outcomes
 * leave through resultSubject, which a creator can subscribe to right after construction; the body
 * of onDestroy ends that stream with a LockException. Each method first asks PatchProxy whether to
 * dispatch the call through patchRedirect instead of running its own body.
 */
package com.meituan.passport;

import com.meituan.passport.utils.ApiClient;

import rx.Observable;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.module.PassportModule;
import com.meituan.passport.module.PassportModuleBinder;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.request.RiskCheckRequest;
import com.meituan.passport.service.BaseRequestService;
import com.meituan.passport.utils.RxUtils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * Restricted to the library group; as a PassportModule it passes any module binder on to both
 * password fields.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ResetPasswordFragment extends DialogFragment implements PassportModule {

    /**
     * Static redirect slot checked by PatchProxy.isSupport at the start of each method here; when
     * that check holds, accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Channel for the reset outcome; it is created in the constructor rather than in a lifecycle
     * callback, so a caller can subscribe right after new and before the fragment is attached.
     */
    public PublishSubject<String> resultSubject;

    /**
     * Both fields are assigned in onViewCreated and stay null until then, so bindModule and the
     * static getters only give usable values once the view exists.
     */
    PassportEditText passwordEditText;

    PassportEditText confirmPasswordEditText;

    public ResetPasswordFragment() {
        // When PatchProxy takes the call, resultSubject is not created here and stays null.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "45c1e2c5cb62949e247f8983cddfc573", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "45c1e2c5cb62949e247f8983cddfc573");
        } else {
            resultSubject = PublishSubject.create();
        }
    }

    /**
     * Static accessors let code holding only the fragment reach its package-private fields; each
     * returns null before onViewCreated has run.
     */
    public static PassportEditText getPasswordEditText(ResetPasswordFragment fragment) {
        return fragment.passwordEditText;
    }

    public static PassportEditText getConfirmPasswordEditText(ResetPasswordFragment fragment) {
        return fragment.confirmPasswordEditText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "599bac3b27cfa78cc345c034dd872fbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "599bac3b27cfa78cc345c034dd872fbf");
        } else {

            super.onCreate(savedInstanceState);

            // setStyle has to run before the dialog is built in onCreateDialog, which is why it
            // sits in onCreate; the library dialog theme is applied with STYLE_NORMAL.
            setStyle(STYLE_NORMAL, R.style.PassportDialogFragment);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "2460864048cfc7541ef5e70c98c57973", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "2460864048cfc7541ef5e70c98c57973");
        } else {
            // Starts from the default dialog and stretches its window to fill the screen, centred;
            // getWindow() can return null, in which case the layout change is skipped and the
            // default size remains.
            final Dialog result = super.onCreateDialog(savedInstanceState);
            Window window = result.getWindow();
            if (window != null) {
                WindowManager.LayoutParams p = window.getAttributes();
                p.gravity = Gravity.CENTER;
                p.copyFrom(result.getWindow().getAttributes());
                p.width = WindowManager.LayoutParams.MATCH_PARENT;
                p.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(p);
            }
            // Touches outside the dialog do not dismiss it; the back key still cancels it and
            // leads to onCancel.
            result.setCanceledOnTouchOutside(false);
            return result;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "7744f687b56bc4193b1b9976679132e5", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "7744f687b56bc4193b1b9976679132e5");
        } else {
            View view = inflater.inflate(R.layout.passport_fragment_reset_password, container, false);

            // Forces the content to at least 90% of the screen in each direction, e.g. a 1080x1920
            // display gives a minimum of 972x1728 pixels; the int cast drops any fraction.
            view.setMinimumHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.9));
            view.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.9));
            return view;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "45d045377a9a8917e3744f656e1488e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "45d045377a9a8917e3744f656e1488e5");
        } else {

            super.onViewCreated(view, savedInstanceState);

            // getArguments() is dereferenced directly, so arguments must be set before the view is
            // created; a missing "user" or "code" key yields null, and that null is passed on to
            // the request unchanged.
            final String username = getArguments().getString("user");

            final String code = getArguments().getString("code");
            passwordEditText = (PassportEditText) view.findViewById(R.id.password);

            // Focus starts in the first password field.
            passwordEditText.requestFocus();
            confirmPasswordEditText = (PassportEditText) view.findViewById(R.id.confirm_password);
            PassportButton passportButton = (PassportButton) view.findViewById(R.id.submit);
            passportButton.setModule(this);

            // A single controller, built here or supplied by PatchProxy, is shared by both fields
            // so their enabled state is driven from one place.
            PassportEditText.EnableController enableControler;
            if (PatchProxy.isSupport(new Object[]{this}, null, PasswordEnableController.patchRedirect, true, "35b1dfe6e8183d99a9d675c5a1892257", 4611686018427387904L)) {
                enableControler = (PassportEditText.EnableController) PatchProxy.accessDispatch(new Object[]{this}, null, PasswordEnableController.patchRedirect, true, "35b1dfe6e8183d99a9d675c5a1892257");
            } else {
                enableControler = new PasswordEnableController(this);
            }
            passwordEditText.setEnableControler(enableControler);
            confirmPasswordEditText.setEnableControler(enableControler);

            // The request service is built once per view; its execute runs each time the submit
            // button fires its click action, reusing the captured username and code.
            final AccountApi openApi = ApiClient.getApi();
            final BaseRequestService<RiskCheckRequest, Result> resetPassword = new BaseRequestService<RiskCheckRequest, Result>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void execute() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2e53f00e48b07f938d909c253cf58d52", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2e53f00e48b07f938d909c253cf58d52");
                    } else {
                        // ResetPasswordAction captures the service, the API, the username and the
                        // code, and RxUtils.execute turns it into the Observable the request will
                        // run.
                        Observable observable = RxUtils.execute(PatchProxy.isSupport(new Object[]{this, openApi, username, code}, null, ResetPasswordAction.patchRedirect, true, "51c41096a51518826882f77615427bdc", 4611686018427387904L)
                                ? (Func2) PatchProxy.accessDispatch(new Object[]{this, openApi, username, code}, null, ResetPasswordAction.patchRedirect, true, "51c41096a51518826882f77615427bdc")
                                : new ResetPasswordAction(this, openApi, username, code));

                        RequestBuilder requestBuilder = RequestBuilder.create();
                        // Resolves the owning fragment from the service's weak reference and
                        // replaces it with null when the referent is gone or no longer added, so
                        // the handlers below receive null rather than a detached fragment.
                        Fragment fragment;
                        if (PatchProxy.isSupport(new Object[0], this, BaseRequestService.patchRedirect, false, "d8acbffe4d3c3818efcf05f905e1aaf3", 4611686018427387904L)) {
                            fragment = (Fragment) PatchProxy.accessDispatch(new Object[0], this, BaseRequestService.patchRedirect, false, "d8acbffe4d3c3818efcf05f905e1aaf3");
                        } else if (fragmentReference != null) {
                            fragment = fragmentReference.get();
                            if (fragment == null || !fragment.isAdded()) {
                                fragment = null;
                            }
                        } else {
                            fragment = null;
                        }
                        // Builds a two-step chain, LoginExceptionHandler first and
                        // ExceptionToastHandler second, both sharing the service's
                        // responseConverter; only the head is stored, so errors enter at the login
                        // step.
                        requestBuilder.exceptionHandler = PatchProxy.isSupport(new Object[]{fragment}, this, BaseRequestService.patchRedirect, false, "36a27f924c6031a105a445091751eb7e", 4611686018427387904L)
                                ? (ExceptionHandler) PatchProxy.accessDispatch(new Object[]{fragment}, this, BaseRequestService.patchRedirect, false, "36a27f924c6031a105a445091751eb7e")
                                : (ExceptionHandler) HandlerChain.Builder.create()
                                .append(new LoginExceptionHandler(fragment, responseConverter))
                                .append(new ExceptionToastHandler(fragment, responseConverter)).head;
                        requestBuilder.observable = observable;
                        // getActivity() is dereferenced, so the fragment must be attached when
                        // execute runs; resultConverter is passed as the value converter before
                        // start.
                        requestBuilder.withFragmentManager(getActivity().getSupportFragmentManager())
                                .withConverter(resultConverter)
                                .start();
                    }
                }
            };
            // Binds the service to this fragment and gives it an empty RiskCheckRequest before any
            // click can reach execute.
            resetPassword.setFragment(this);
            resetPassword.setRequest(new RiskCheckRequest());
            // Both converters hold this fragment; responseConverter is also read inside execute
            // when the exception handlers are built, so it has to be assigned before the button
            // can fire.
            resetPassword.responseConverter = PatchProxy.isSupport(new Object[]{this}, null, ResetResponseConverter.patchRedirect, true, "0ae4a03ed2c6c884b615fd5eb4d1f04c", 4611686018427387904L)
                    ? (ResponseConverter) PatchProxy.accessDispatch(new Object[]{this}, null, ResetResponseConverter.patchRedirect, true, "0ae4a03ed2c6c884b615fd5eb4d1f04c")
                    : new ResetResponseConverter(this);
            resetPassword.resultConverter = PatchProxy.isSupport(new Object[]{this}, null, ResetValueConsumer.patchRedirect, true, "1ed48e0b3e07ede04a0e3a74d01ebfd8", 4611686018427387904L)
                    ? (ValueConsumer) PatchProxy.accessDispatch(new Object[]{this}, null, ResetValueConsumer.patchRedirect, true, "1ed48e0b3e07ede04a0e3a74d01ebfd8")
                    : new ResetValueConsumer(this);

            // The reset request starts only when the submit button runs this action.
            passportButton.setClickAction(resetPassword);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "07862c14df68654d715fad49c47aef13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "07862c14df68654d715fad49c47aef13");
        } else {

            super.onCancel(dialog);

            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // activity has saved its state, so a late cancel still closes the dialog.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5f1300e512cab78b3c08f0fb1d314aaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5f1300e512cab78b3c08f0fb1d314aaa");
        } else {

            super.onDestroy();

            // Closes the result stream with a LockException carrying the "message" argument; when
            // the fragment comes from UserUnlockFragment.handleRedirectUrl that key is never set,
            // so the message is null.
            resultSubject.onError(new UserLockDialogFragment.LockException(getArguments().getString("message")));
        }
    }

    @Override
    public final void bindModule(PassportModuleBinder binder) {
        if (PatchProxy.isSupport(new Object[]{binder}, this, patchRedirect, false, "c4dc02716666867f16e575d78a41725e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{binder}, this, patchRedirect, false, "c4dc02716666867f16e575d78a41725e");
        } else {
            // Relies on onViewCreated having assigned both fields; called earlier, these calls
            // throw NullPointerException.
            passwordEditText.bindModule(binder);
            confirmPasswordEditText.bindModule(binder);
        }
    }

}
