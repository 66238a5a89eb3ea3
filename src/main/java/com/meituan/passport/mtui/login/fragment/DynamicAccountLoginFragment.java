package com.meituan.passport.mtui.login.fragment;

import com.meituan.passport.clickaction.ClickAction2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.PassportServices;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.dialogs.VoiceConfirmDialogFragment;
import com.meituan.passport.mtui.model.LoginArgs;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.LoginResponse;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.TextButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The SMS code of a log-in: the code sent to the mobile logs the user in; it may be sent again
 * after a minute, or by a voice call. An account the mobile does not have yet is signed up.
 */
public class DynamicAccountLoginFragment extends BasePassportFragment {
    public static ChangeQuickRedirect patchRedirect;
    /** The mobile the code went to. */
    String account;
    String countryCode;
    String requestCode;
    boolean voiceEnabled;
    boolean codeSent;
    final LoginConfig config = new LoginConfig();
    CodeTimer countDownTimer;
    TextView messageView;
    TextButton resendButton;
    private PassportEditText codeInput;
    private TextView codeSentView;

    /** The log-in type of the page (3: an account is signed up when the mobile has none). */
    static final class LoginConfig {
        int loginType = PassportConfig.getLoginType();
    }

    /** Counts the minute before a code may be sent again, on the resend button. */
    final class CodeTimer extends CountDownTimer {
        CodeTimer() {
            super(60000L, 1000L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            resendButton.setEnabled(false);
            resendButton.setText(getString(R.string.passport_retry_delay_certain_seconds, (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            reset();
        }

        void reset() {
            cancel();
            resendButton.setEnabled(true);
            resendButton.setText(R.string.passport_resend_dynamic_code);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.passport_fragment_dynamic_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LoginArgs args = LoginArgs.from(getArguments());
        account = args.phoneNumber;
        countryCode = TextUtils.isEmpty(args.countryCode) ? "86" : args.countryCode;
        requestCode = args.requestCode;
        codeSent = args.statusOk;
        voiceEnabled = "86".equals(countryCode);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        codeSentView = (TextView) view.findViewById(R.id.passport_code_sent);
        messageView = (TextView) view.findViewById(R.id.passport_dynamic_message);
        codeInput = (PassportEditText) view.findViewById(R.id.passport_dynamic_code);
        codeInput.setEnableLength(PassportConfig.isVerifyCodeLengthSix() ? 6 : 4);
        codeInput.setAfterTextChangedListener(new PhoneInputWatcher(this));
        resendButton = (TextButton) view.findViewById(R.id.passport_resend);
        resendButton.setBeforeClickActionListener(LoginLogClickListener.create(this));
        resendButton.setClickAction(FragmentActionClick.create(this));
        countDownTimer = new CodeTimer();
        view.findViewById(R.id.passport_code_clear).setOnClickListener(new FragmentCloseClick(this));
        View voice = view.findViewById(R.id.passport_voice_code);
        voice.setVisibility(voiceEnabled ? View.VISIBLE : View.GONE);
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginLogClickListener2(DynamicAccountLoginFragment.this).onClick(v);
                VoiceConfirmDialogFragment.newInstance(account, new VoiceConfirmCallback(DynamicAccountLoginFragment.this))
                        .show(getChildFragmentManager(), "voice");
            }
        });
        PassportButton login = (PassportButton) view.findViewById(R.id.passport_dynamic_login_button);
        login.bindEditText(codeInput);
        ServiceTaskContract<LoginRequest, User> loginService = PassportServices.getInstance().createService(ServiceType.TYPE_DYNAMIC_LOGIN);
        loginService.setFragment(this);
        loginService.setConverterCallback(new LoginErrorHandler(this));
        LoginRequest request = new LoginRequest();
        request.mobile = ClickActionHelper.wrap(new Mobile());
        request.mobile.getValue().number = account;
        request.mobile.getValue().countryCode = countryCode;
        request.account = ClickActionHelper.wrap(new AccountParamProvider(this));
        request.smsCode = ClickActionHelper.wrap(codeInput.getParamAction());
        request.requestCode = ClickActionHelper.wrap(new ClickAction2<String>() {
            @Override
            public String getParam() {
                return requestCode;
            }
        });
        request.addParam("resend", ClickActionHelper.wrap(new FlagParamProvider(this)));
        loginService.setRequest(request);
        login.setClickAction(loginService);
        if (codeSent) {
            showCodeSent(account);
            countDownTimer.start();
        } else {
            resetForm();
        }
    }

    /** The code went to the account's mobile. */
    void showCodeSent(String account) {
        codeSentView.setText(getString(R.string.passport_code_has_send,
                "+" + countryCode + " " + PassportServices.getInstance().getPhoneController(Integer.parseInt(countryCode)).mask(account)));
    }

    /** Empties the code and asks for a new one. */
    void resetForm() {
        codeInput.setText("");
        messageView.setText("");
        sendCode(false);
    }

    /** Asks for the code again, by SMS or by a voice call. */
    void sendCode(final boolean voice) {
        countDownTimer.start();
        MobileParams params = new MobileParams();
        Mobile mobile = new Mobile();
        mobile.number = account;
        mobile.countryCode = countryCode;
        params.mobile = ClickActionHelper.wrap(mobile);
        if (voice) {
            params.addParam("voice", ClickActionHelper.wrap("1"));
        }
        ServiceTaskContract<MobileParams, LoginResponse> service = PassportServices.getInstance().createService(ServiceType.TYPE_REQUESTCODE);
        service.setFragment(this);
        service.setRequest(params);
        service.setResultConverter(new ValueConsumer<LoginResponse>() {
            @Override
            public void accept(LoginResponse response) {
                if (!isAdded()) {
                    return;
                }
                requestCode = response.requestCode;
                if (voice) {
                    new VoiceConfirmResendListener(DynamicAccountLoginFragment.this).onConfirm(account);
                } else {
                    codeSent = true;
                    showCodeSent(account);
                }
            }
        });
        service.execute();
    }

    /** The user agreed to get the code by a voice call. */
    static void onVoiceConfirmed(DynamicAccountLoginFragment fragment, String account) {
        fragment.sendCode(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
        FragmentUtils.hideKeyboard(this);
    }
}
