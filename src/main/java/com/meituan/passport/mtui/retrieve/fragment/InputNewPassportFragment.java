/*
 * Screen where the user types a new password during account retrieval. initData reads phone,
 * country code, ticket, biz token and extra param from the fragment arguments. initViews wires the
 * password field, its clear and show-password controls, and the commit button, whose
 * ResetPasswordClickAction reads those fields and sends the reset request. The server result comes
 * back through resetCallback, which shows a success toast and posts FinishActivityRunnable to
 * close the activity after one second. The fields are package-private so the helper classes in
 * this package can read them directly.
 */
package com.meituan.passport.mtui.retrieve.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.PassportServices;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.mtui.args.RetrieveArguments;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportClearTextView;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.PassportPasswordEye;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ToastBar;
import com.sankuai.meituan.flashbuy.R;

public class InputNewPassportFragment extends BasePassportFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initData from the arguments; stays null when the fragment has no arguments.
     */
    String phoneNumber;
    /**
     * Must parse as an int: initViews passes it to Integer.parseInt to choose the phone formatter,
     * so a null or non-numeric value throws NumberFormatException there.
     */
    String countryCode;
    String ticket;
    String bizToken;
    String extraParam;
    /**
     * Bound in initViews; ResetPasswordClickAction reads the password from it and encrypts it.
     */
    PassportEditText passwordEditText;
    /**
     * Receives the reset response; it is created in the constructor, so it exists before any click
     * can use it.
     */
    ValueConsumer<Result> resetCallback;
    public InputNewPassportFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d7d8c5be3515c4a5859067d9d8bc1bc6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d7d8c5be3515c4a5859067d9d8bc1bc6");
            return;
        }
        this.resetCallback = new ValueConsumer<Result>() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void accept(Result result) {
                Object[] args = {result};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "8585530a96c0f1c7e707ee6d6aaeb93b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "8585530a96c0f1c7e707ee6d6aaeb93b");
                } else if (InputNewPassportFragment.this.isAdded() && result != null && InputNewPassportFragment.this.getActivity() != null) {
                    ToastBar toastBar = new ToastBar(InputNewPassportFragment.this.getActivity(), InputNewPassportFragment.this.getString(R.string.passport_reset_password_success), 0);
                    toastBar.show();
                    // Posting to the main looper runs the finish on the UI thread, and the 1000 ms
                    // delay leaves the toast visible for a second before the activity closes.
                    new Handler(Looper.getMainLooper()).postDelayed(FinishActivityRunnable.create(InputNewPassportFragment.this), 1000L);
                }
            }
        };
    }

    @Override // com.meituan.passport.BasePassportFragment
    public final int getLayoutResId() {
        return R.layout.passport_fragment_input_newpassword;
    }

    @Override // com.meituan.passport.BasePassportFragment
    public final void initData(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "039b963e8608c3656f1221b0d5f5bffc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "039b963e8608c3656f1221b0d5f5bffc");
        } else if (getArguments() != null) {
            RetrieveArguments retrieveArguments = new RetrieveArguments(getArguments());
            this.phoneNumber = retrieveArguments.getPhoneNumber();
            this.countryCode = retrieveArguments.getCountryCode();
            this.ticket = retrieveArguments.getTicket();
            this.bizToken = retrieveArguments.getBizToken();
            this.extraParam = retrieveArguments.getExtraParam();
        }
    }

    @Override // com.meituan.passport.BasePassportFragment
    public final void initViews(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ce60ed0b3121e4f82284e2a3f62a72f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ce60ed0b3121e4f82284e2a3f62a72f2");
            return;
        }
        // Reports a page view each time the views are initialized.
        Analytics.reportView(this, "b_ugqhjmdn", "c_qsjvllrt");
        this.passwordEditText = (PassportEditText) view.findViewById(R.id.input_passport);
        // The field's enable check is the shared PasswordLengthValidator, which accepts text of 8
        // or more characters.
        this.passwordEditText.setEnableControler(PasswordLengthValidator.getInstance());
        this.passwordEditText.requestFocus();
        TextView textView = (TextView) view.findViewById(R.id.input_text);
        PassportClearTextView passportClearTextView = (PassportClearTextView) view.findViewById(R.id.password_clean);
        PassportPasswordEye passportPasswordEye = (PassportPasswordEye) view.findViewById(R.id.password_eye_img);
        PassportButton passportButton = (PassportButton) view.findViewById(R.id.commit);
        Context context = getContext();
        Object[] formatArgs = new Object[1];
        Object[] phoneArgs = new Object[0];
        ChangeQuickRedirect phoneRedirect = changeQuickRedirect;
        // Builds the phone text for the prompt. For example, countryCode "86" picks the controller
        // for 86, giving " +86 " followed by that controller's formatting of phoneNumber. A patch
        // can supply the whole string instead.
        formatArgs[0] = PatchProxy.isSupport(phoneArgs, this, phoneRedirect, false, "38e8f22fe889ceff0e114c89ac271eb0", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(phoneArgs, this, phoneRedirect, false, "38e8f22fe889ceff0e114c89ac271eb0") : " +" + this.countryCode + " " + PassportServices.getInstance().getPhoneController(Integer.parseInt(this.countryCode)).format(this.phoneNumber);
        textView.setText(FragmentUtils.formatString(context, R.string.passport_retrieve_set_new_password, formatArgs));
        // The clear control, the eye toggle and the commit button all bind to the same password
        // field.
        passportClearTextView.setControlerView(this.passwordEditText);
        passportPasswordEye.setControlerView(this.passwordEditText);
        passportButton.bindEditText(this.passwordEditText);
        passportButton.setClickAction(ResetPasswordClickAction.create(this));
        // The soft keyboard is shown last, after the field has focus and every control is wired.
        FragmentUtils.showSoftInput(getContext(), this.passwordEditText);
    }

    // A new password needs at least 8 characters.
    public static boolean isPasswordLengthValid(Editable editable) {
        Object[] args = {editable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "fd644cea15ae976b1f887f97c30f9105", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "fd644cea15ae976b1f887f97c30f9105")).booleanValue();
        }
        // Since the test is length() > 7, a 7-character password fails and an 8-character one
        // passes; a null Editable would throw here.
        return editable.length() > 7;
    }
}
