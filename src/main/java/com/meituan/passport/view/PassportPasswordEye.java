package com.meituan.passport.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

/** Shows or hides the password of the input it controls; selected while it is shown. */
public class PassportPasswordEye extends AppCompatImageView {
    private PassportEditText input;
    private boolean passwordVisible;

    public PassportPasswordEye(Context context) {
        super(context);
    }

    public PassportPasswordEye(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setControlerView(PassportEditText input) {
        this.input = input;
        setPasswordVisible(passwordVisible);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPasswordVisible(!passwordVisible);
            }
        });
    }

    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        setSelected(visible);
        if (input != null) {
            int selection = input.getSelectionEnd();
            input.setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            input.setSelection(Math.max(0, Math.min(selection, input.length())));
        }
    }
}
