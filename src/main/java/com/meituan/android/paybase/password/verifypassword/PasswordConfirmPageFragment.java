package com.meituan.android.paybase.password.verifypassword;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paycommon.lib.business.PasswordVerifyFragment;

/**
 * A password page over the page that asked for it: the entered password goes to the page under it
 * ({@link PasswordConfirmCallback}); a wrong password is shown here and the input starts again.
 */
public class PasswordConfirmPageFragment extends PasswordVerifyFragment implements PasswordExceptionHandler {

    private static final String ARG_TEXT = "page_text";
    private static final String ARG_SCENE = "scene";

    public static PasswordConfirmPageFragment newInstance(PasswordPageText pageText, int scene) {
        PasswordConfirmPageFragment fragment = new PasswordConfirmPageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TEXT, pageText);
        args.putInt(ARG_SCENE, scene);
        fragment.setArguments(args);
        return fragment;
    }

    private PasswordPageText pageText() {
        return getArguments() == null ? null : (PasswordPageText) getArguments().getSerializable(ARG_TEXT);
    }

    @Override
    public String getPageTitle() {
        PasswordPageText text = pageText();
        return text != null && !TextUtils.isEmpty(text.getPageTitle()) ? text.getPageTitle() : super.getPageTitle();
    }

    @Override
    public String getPageTip() {
        PasswordPageText text = pageText();
        return text != null ? text.getPageTip() : super.getPageTip();
    }

    @Override
    public void onPasswordInput(String password, boolean isFinished) {
        super.onPasswordInput(password, isFinished);
        if (isFinished && getActivity() instanceof PasswordConfirmCallback) {
            ((PasswordConfirmCallback) getActivity()).onPasswordConfirm(password, this);
        }
    }

    /** A wrong password (a server error of level 4 or less) is shown under the input. */
    @Override
    public boolean handleException(Exception exception) {
        if (!isAdded() || !(exception instanceof ApiException2)) {
            return false;
        }
        showError(exception.getMessage());
        return true;
    }

    @Override
    public void cancelVerify() {
        if (isAdded()) {
            getFragmentManager().popBackStack();
        }
    }
}
