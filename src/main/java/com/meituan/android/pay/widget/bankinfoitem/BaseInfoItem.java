package com.meituan.android.pay.widget.bankinfoitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.model.bean.HelpInfo;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

/**
 * A field of the bank form for one factor the bank asks for: its name, the input and, under it,
 * the error tip. The field is sent under the factor's key (its tag). A subclass may make its own
 * row (inflateItemView) and sets up its input (initInput).
 */
@SuppressLint("ViewConstructor")
public class BaseInfoItem extends LinearLayout {

    protected BankFactor bankFactor;
    protected KeyboardBuilder keyboardBuilder;
    protected TextView factorNameView;
    protected EditTextWithClearAndHelpButton editText;
    private TextView errorTipView;
    private int minLength;
    private String lengthErrorTip;

    public BaseInfoItem(Context context, BankFactor bankFactor, KeyboardBuilder keyboardBuilder) {
        super(context);
        setOrientation(VERTICAL);
        this.bankFactor = bankFactor;
        this.keyboardBuilder = keyboardBuilder;
        createView(context);
    }

    public View createView(Context context) {
        View view = inflateItemView(context);
        factorNameView = (TextView) view.findViewById(R.id.bankinfo_name);
        editText = (EditTextWithClearAndHelpButton) view.findViewById(R.id.bankinfo_edittext);
        errorTipView = (TextView) view.findViewById(R.id.bankinfo_error);
        // the length is checked once the user leaves the field
        editText.setBankItemFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkInput();
            }
        });
        bindFactor();
        initInput();
        return view;
    }

    public View inflateItemView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.mpay__bank_info_item, this);
    }

    public void bindFactor() {
        setTag(bankFactor.getFactorKey());
        if (bankFactor.getDisplay() != null) {
            factorNameView.setText(bankFactor.getDisplay().getFactorName());
            editText.setHint(bankFactor.getDisplay().getFactorTip());
            setHelpInfo(bankFactor.getDisplay().getHelp());
        }
    }

    public void initInput() {
    }

    public boolean shouldSubmit() {
        return getVisibility() == VISIBLE && getTag() != null;
    }

    public void collectFormData(HashMap<String, String> formData) {
        if (shouldSubmit()) {
            formData.put((String) getTag(), editText.getText().toString().trim().replace(" ", ""));
        }
    }

    /** Shows the field's error when it is shorter than it must be; true when it is long enough. */
    public boolean checkInput() {
        if (editText.getText().toString().replace(" ", "").length() < minLength) {
            if (!TextUtils.isEmpty(lengthErrorTip)) {
                showErrorTip(lengthErrorTip);
            }
            return false;
        }
        return true;
    }

    public void setTextErrorCheck(int minLength, String errorTip) {
        this.minLength = minLength;
        this.lengthErrorTip = errorTip;
    }

    public void showErrorTip(String tip) {
        errorTipView.setText(tip);
        errorTipView.setVisibility(VISIBLE);
    }

    public void clearErrorTip() {
        errorTipView.setVisibility(GONE);
    }

    /** With help, the field's "?" shows it in a dialog. */
    public void setHelpInfo(HelpInfo help) {
        editText.setOnHelpButtonClickListener(help == null ? null : v -> new PayDialog.Builder(getContext())
                .setTitle(help.getTitle()).setMessage(help.getText()).setButton(help.getButton(), null).build().show());
    }

    public void setDrawableHelpButton(Drawable drawable) {
        editText.setHelpDrawable(drawable);
    }

    public void setOnClickHelpButton(EditTextWithClearAndHelpButton.OnHelpButtonClickListener listener) {
        editText.setOnHelpButtonClickListener(listener);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public InputFilter[] getLengthFilters(int maxLength) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }

    /** Back to plain text of any length. */
    public void resetInputState() {
        setInputType(InputType.TYPE_CLASS_TEXT);
        setFilters(new InputFilter[0]);
    }
}
