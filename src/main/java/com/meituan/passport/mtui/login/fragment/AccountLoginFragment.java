package com.meituan.passport.mtui.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.accountmerge.AccountMergeUtils;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.dialogs.PasswordTooWeakDialogFragment;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.mtui.login.LoginRoutes;
import com.meituan.passport.mtui.model.LoginArgs;
import com.meituan.passport.mtui.retrieve.RetrievePassportActivity;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.User;
import com.meituan.passport.view.InputMobileView2;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.TextButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.library.Navigation;
import com.sankuai.meituan.flashbuy.R;

/**
 * Log-in with a mobile and its password. A wrong password is shown under the input; after a
 * log-in with a weak password the user is asked to change it.
 */
public class AccountLoginFragment extends BasePassportFragment {
    public static ChangeQuickRedirect patchRedirect;
    InputMobileView2 mobileInputView;
    TextView tipTextView;
    ResponseConverter failureHandler = new ResponseConverter() {
        @Override
        public boolean handleError(PassportException exception, boolean silent) {
            if (!isAdded() || exception.code != 101005) {
                return true;
            }
            tipTextView.setText(exception.getMessage());
            return false;
        }
    };

    /** The account log-in succeeded. */
    public static final class LoginCallback implements ValueConsumer<User> {
        private final AccountLoginFragment fragment;

        public LoginCallback(AccountLoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void accept(User user) {
            if (!fragment.isAdded()) {
                return;
            }
            if (user.passwordLevel == 1) {
                com.meituan.passport.UserCenter.getInstance(fragment.getActivity()).login(user, 100);
                new PasswordTooWeakDialogFragment().show(fragment.getFragmentManager(), "weakpassword");
            } else {
                AccountMergeUtils.merge(user, fragment.getActivity(), 100);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.passport_fragment_account_login;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        LoginArgs args = LoginArgs.from(getArguments());
        mobileInputView = (InputMobileView2) view.findViewById(R.id.passport_index_inputmobile);
        if (args.phoneNumber != null) {
            mobileInputView.mobileInput.setText(args.phoneNumber);
        }
        tipTextView = (TextView) view.findViewById(R.id.passport_account_tips);
        PassportEditText passwordInput = (PassportEditText) view.findViewById(R.id.passport_password);
        passwordInput.setAfterTextChangedListener(new ClearInputWatcher(this));
        PassportButton login = (PassportButton) view.findViewById(R.id.passport_account_login_button);
        login.setModule(mobileInputView);
        login.bindEditText(passwordInput);
        login.setClickAction(AccountLoginClickAction.create(this, passwordInput));
        ((TextButton) view.findViewById(R.id.passport_dynamic_login)).setClickAction(LoginFragmentClickAction.create(this));
        ((TextButton) view.findViewById(R.id.passport_forget_password)).setClickAction(PasswordHintClickAction.create(this));
        view.findViewById(R.id.passport_index_term_agree).setOnClickListener(AccountLoginClickListener.create(this));
    }

    /** Back to the log-in with an SMS code. */
    public void onLoginActionClick() {
        Navigation.findController(getView()).navigate(LoginRoutes.DynamicAccount.destination, null);
    }

    /** The password is forgotten: it is set anew for the mobile given. */
    public void onPasswordHintClick() {
        Mobile mobile = mobileInputView.getParam();
        RetrievePassportActivity.start(getActivity(), mobile.number, mobile.countryCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        mobileInputView.restoreCountry();
    }
}
