package com.meituan.android.pay.widget.bankinfoitem;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder;
import com.sankuai.meituan.flashbuy.R;

/**
 * A form row for an SMS code: its code field and a resend button that counts down (60 s) before
 * the code can be sent again. The subclass inflates the row (initView) and finds both views.
 */
public abstract class MapAdapter extends LinearLayout implements View.OnClickListener {

    /** Told when the user asks for the code again. */
    public interface OnResendListener {
        void onResend();
    }

    private static final long COUNT_DOWN = 60000;

    protected BankFactor bankFactor;
    protected KeyboardBuilder keyboardBuilder;
    protected EditTextWithClearAndHelpButton contentEditText;
    protected Button resendButton;
    protected boolean countDownFinished = true;
    private CountDownTimer countDownTimer;
    private OnResendListener onResendListener;

    public MapAdapter(Context context, BankFactor bankFactor, KeyboardBuilder keyboardBuilder) {
        super(context);
        setOrientation(VERTICAL);
        this.bankFactor = bankFactor;
        this.keyboardBuilder = keyboardBuilder;
    }

    public abstract View initView(Context context);

    public abstract View inflateView(Context context);

    public abstract void initContent();

    public void setContentEditTextHint(String hint) {
        if (contentEditText != null) {
            contentEditText.setHint(hint);
        }
    }

    public void setOnResendListener(OnResendListener onResendListener) {
        this.onResendListener = onResendListener;
    }

    /** The code was sent: the resend button waits out the count-down. */
    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                onCountDownTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onCountDownFinish();
            }
        };
        onCountDownTick(COUNT_DOWN);
        countDownTimer.start();
    }

    public void onCountDownTick(long millisUntilFinished) {
        if (resendButton != null) {
            resendButton.setEnabled(false);
            resendButton.setText(getContext().getString(R.string.paycommon__verify_sms_resend_sms_code_time_remaining,
                    (int) Math.ceil(millisUntilFinished / 1000.0)));
        }
    }

    public void onCountDownFinish() {
        countDownFinished = true;
        if (resendButton != null) {
            resendButton.setEnabled(true);
            resendButton.setText(R.string.paycommon__verify_sms_resend_sms_code);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == resendButton && countDownFinished && onResendListener != null) {
            onResendListener.onResend();
            startCountDown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
