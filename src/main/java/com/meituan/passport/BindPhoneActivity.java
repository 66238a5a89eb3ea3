package com.meituan.passport;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.dialogs.SimpleTipsWithContinueButton;
import com.meituan.passport.dialogs.WarningDialog;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.mtui.widget.PassportToolbar;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.LoginResponse;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.successcallback.LoginSuccessCallback;
import com.meituan.passport.view.InputMobileView2;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.TextButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * A third-party log-in whose account has no mobile yet: the user binds one, checked by an SMS
 * code, and is then logged in. The intent carries the ticket of the log-in.
 */
public class BindPhoneActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    String ticket;
    InputMobileView2 mobileInput;
    PassportEditText smsCodeInput;
    ServiceTaskContract bindPhoneService;
    ServiceTaskContract sendSmsCodeService;
    final MobileParams bindPhoneParams = new MobileParams();
    ValueConsumer<LoginResponse> smsCodeCallback = new ValueConsumer<LoginResponse>() {
        @Override
        public void accept(LoginResponse response) {
            bindPhoneParams.addParam("requestCode", ClickActionHelper.wrap(response.requestCode));
            smsCodeInput.requestFocus();
        }
    };
    ValueConsumer<User> bindSuccessCallback;
    ResponseConverter bindFailureCallback = new ResponseConverter() {
        @Override
        public boolean handleError(PassportException exception, boolean silent) {
            if (exception.code != 101196) {
                return true;
            }
            WarningDialog.Builder builder = WarningDialog.Builder.create();
            builder.message = exception.getMessage();
            builder.positiveClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
            builder.build().show(getSupportFragmentManager(), "bindfailed");
            return false;
        }
    };

    /** A complete SMS code. */
    public static boolean isInputValid(Editable text) {
        return text != null && text.length() == (PassportConfig.isVerifyCodeLengthSix() ? 6 : 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_bind_phone);
        ticket = getIntent().getStringExtra("ticket");
        bindSuccessCallback = new LoginSuccessCallback(this);
        PassportToolbar toolbar = (PassportToolbar) findViewById(R.id.passport_toolbar);
        toolbar.setTitle(R.string.passport_bind_mobile);
        toolbar.setBackButton(R.drawable.passport_actionbar_back, BackPressClickListener.create(this));
        mobileInput = (InputMobileView2) findViewById(R.id.passport_index_inputmobile);
        smsCodeInput = (PassportEditText) findViewById(R.id.passport_bind_code);
        smsCodeInput.setEnableControler(PhoneInputValidator.getInstance());
        TextButton sendCode = (TextButton) findViewById(R.id.passport_bind_send_code);
        sendCode.setClickAction(SendSmsCodeClickAction.create(this));
        PassportButton bind = (PassportButton) findViewById(R.id.passport_bind_button);
        bind.setModule(mobileInput);
        bind.bindEditText(smsCodeInput);
        bind.setClickAction(BindPhoneClickAction.create(this));
    }

    /** Leaving asks first: the log-in is not done until a mobile is bound. */
    @Override
    public void onBackPressed() {
        SimpleTipsWithContinueButton.Builder builder = SimpleTipsWithContinueButton.Builder.create();
        builder.message = getString(R.string.passport_bind_give_up);
        builder.continueListener = CloseDialogListener.create(this);
        builder.build().show(getSupportFragmentManager(), "giveup");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mobileInput.restoreCountry();
    }
}
