package com.meituan.passport.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.meituan.passport.PassportConfig;

/**
 * The input of an SMS verification code; once the code has all its digits (six, or four), the
 * listener is told.
 */
public class VerificationFrameView extends FrameLayout {
    private final EditText codeInput;
    private VerifyListener verifyListener;

    public interface VerifyListener {
        void onInputComplete();
    }

    public VerificationFrameView(Context context) {
        this(context, null);
    }

    public VerificationFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeInput = new AppCompatEditText(context);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setGravity(Gravity.CENTER);
        addView(codeInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == getCodeLength() && verifyListener != null) {
                    verifyListener.onInputComplete();
                }
            }
        });
    }

    private static int getCodeLength() {
        return PassportConfig.isVerifyCodeLengthSix() ? 6 : 4;
    }

    public void setVerifyListener(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    /** Empties the input for a new code and puts the focus in it. */
    public void init() {
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getCodeLength())});
        setVerifyCode(null);
        codeInput.requestFocus();
    }

    public String getParam() {
        return codeInput.getText().toString();
    }

    public void setVerifyCode(String code) {
        codeInput.setText(code == null ? "" : code);
    }

    /** The permission asked for was answered; the code is typed in again. */
    public void onPermissionsResult() {
        codeInput.requestFocus();
    }
}
