package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

/**
 * The step that asks the user's birthday: eight digits (year, month, day) go to /verify as
 * "birthday"; the /info answer's prompt may give the message shown over the field.
 */
public final class CompleteBirthdayFragment extends BaseFragment {

    private TextView tipView;
    private TextInputView birthdayInput;
    private BaseButton nextButton;

    static TextInputView getInputView(CompleteBirthdayFragment fragment) {
        return fragment.birthdayInput;
    }

    static TextView getTipView(CompleteBirthdayFragment fragment) {
        return fragment.tipView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_completebirthday, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipView = (TextView) view.findViewById(R.id.yoda_birthday_tip);
        birthdayInput = (TextInputView) view.findViewById(R.id.yoda_birthday_textInputView);
        birthdayInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        birthdayInput.setMaxLength(8);
        birthdayInput.setOnClickListener(CompleteBirthdayViewClickListener.create(this));
        birthdayInput.completeListener = complete -> setButtonEnabled(nextButton, complete);
        nextButton = (BaseButton) view.findViewById(R.id.yoda_birthday_btn_next);
        nextButton.setOnClickListener(CompleteBirthdayClickListener.create(this));
        setButtonEnabled(nextButton, false);
        setupChooseOtherType(view, R.id.yoda_birthday_choose_other_type, null, new CompleteBirthdayCallback(this));
        showProgress();
        requestInfo(null, new CompleteBirthdayFragment$2(this));
    }

    /** No first-commit file gives this step's type. */
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getCid() {
        return "c_yoda_complete_birthday";
    }

    @Override
    public void clearViews() {
        if (nextButton != null) {
            nextButton.setOnClickListener(null);
        }
        if (birthdayInput != null) {
            birthdayInput.setOnClickListener(null);
            birthdayInput.release();
        }
    }

    /** Another way is chosen: the keyboard goes. */
    static void handleBirthdayCallback(CompleteBirthdayFragment fragment) {
        ActivityUtil.hideKeyboard(fragment.birthdayInput);
    }

    /** A tap on the field brings the keyboard back. */
    static void handleBirthdayViewClick(CompleteBirthdayFragment fragment, View view) {
        ActivityUtil.showKeyboard(view);
    }

    /** Next: the birthday goes to /verify; the server ends the check or names the next step. */
    static void handleBirthdayClick(CompleteBirthdayFragment fragment, View view) {
        fragment.showProgress();
        fragment.setButtonEnabled(fragment.nextButton, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("birthday", fragment.birthdayInput.getFullStr());
        fragment.requestVerify(params, new VerifyListener() {
            @Override
            public void onVerify(String requestCode, String response) {
                fragment.hideProgress();
                if (fragment.verifyListener != null) {
                    fragment.verifyListener.onVerify(requestCode, response);
                }
            }

            @Override
            public void onNextVerify(String requestCode, int methodId, Bundle bundle) {
                fragment.hideProgress();
                if (fragment.verifyListener != null) {
                    fragment.verifyListener.onNextVerify(requestCode, methodId, bundle);
                }
            }

            @Override
            public void onError(String requestCode, Error error) {
                fragment.hideProgress();
                fragment.birthdayInput.clear();
                fragment.handleError(requestCode, error, true);
            }
        });
    }
}
