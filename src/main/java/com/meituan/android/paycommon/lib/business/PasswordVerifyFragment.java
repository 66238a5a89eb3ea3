package com.meituan.android.paycommon.lib.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.widgets.PasswordInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * A page that asks for the pay password: title, tip and sub-tip, the six digits, "forgot the
 * password" and a close button. A subclass says what the password is for and what happens with
 * it ({@link #onPasswordInput}); a failed check is shown under the digits.
 */
public class PasswordVerifyFragment extends PayBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PasswordInputView passwordView;
    /** The page follows a fingerprint check that could not be used. */
    public boolean isFromFingerprint;
    private TextView errorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paycommon__password_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.password_title)).setText(getPageTitle());
        setText((TextView) view.findViewById(R.id.password_tip), getPageTip());
        setText((TextView) view.findViewById(R.id.password_subtip), getPageSubtip());
        errorView = (TextView) view.findViewById(R.id.password_error);
        passwordView = (PasswordInputView) view.findViewById(R.id.password_input);
        passwordView.setOnPasswordChangeListener(this::onPasswordInput);
        view.findViewById(R.id.password_forget).setOnClickListener(v -> onForgetPassword());
        view.findViewById(R.id.password_close).setOnClickListener(v -> onCloseClick());
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public String getPageTitle() {
        return getString(R.string.paycommon__password_title);
    }

    public String getPageTip() {
        return null;
    }

    public String getPageSubtip() {
        return null;
    }

    /** Each change of the digits; finished when all six are in. */
    public void onPasswordInput(String password, boolean isFinished) {
        if (errorView != null && !TextUtils.isEmpty(password)) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** Shows why the password was not accepted, and clears it to be entered again. */
    public void showError(String message) {
        if (errorView != null) {
            errorView.setText(message);
            errorView.setVisibility(View.VISIBLE);
        }
        if (passwordView != null) {
            passwordView.reset();
        }
    }

    public void onForgetPassword() {
        RetrievePasswordActivity.start(getActivity(), 203);
    }

    public void onCloseClick() {
        cancelVerify();
    }

    public void cancelVerify() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
