/*
 * Implements a form row whose label can switch between several options of a BankFactor,
 * reconfiguring the entry field for each one. bindFactor picks a current option (the first when
 * none is set), stores the factor in currentFactor, and makes the label clickable when there are
 * two or more options. A click goes through BankFactorClickListener to showOptionPicker, and the
 * wheel dialog calls back into onItemChosen. onItemChosen updates the label, hint, help and input
 * rules, and records the new option last, so the helpers it calls still see the previous option
 * through getLastCheckedType.
 */
package com.meituan.android.pay.widget.bankinfoitem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.model.bean.Display;
import com.meituan.android.pay.model.bean.Option;
import com.meituan.android.pay.widget.dialog.WheelViewOptionPickerDialog;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.IdCardUtils;
import com.meituan.android.paybase.utils.KeyboardUtils;
import com.meituan.android.paybase.utils.textwatcher.IdentityCardTextWatcher;
import com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder;
import com.meituan.android.paybase.widgets.wheelview.WheelViewChooseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class OptionPickerInfoItem extends BaseInfoItem implements WheelViewChooseDialog.OnItemChosenListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in bindFactor, and read by createView, collectFormData and onItemChosen.
     */
    private BankFactor currentFactor;
    /**
     * Non-null only while the ID card watcher is attached to editText. setupIdCardInput checks it
     * to avoid adding a second watcher, and removeIdentityWatcher clears it.
     */
    private TextWatcher identityTextWatcher;
    /**
     * Built on the first showOptionPicker call and reused after that.
     */
    private Dialog optionPickerDialog;

    public OptionPickerInfoItem(Context context, BankFactor bankFactor, KeyboardBuilder keyboardBuilder) {
        super(context, bankFactor, keyboardBuilder);
        Object[] objArr = {context, bankFactor, keyboardBuilder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override
    public final View createView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        View view = super.createView(context);
        // currentFactor is assigned only in bindFactor, so this read depends on bindFactor having
        // run first.
        List<Option> options = this.currentFactor.getOptions();
        // The down arrow is drawn only for two or more options, the same condition under which
        // bindFactor attaches the click listener. A single option leaves the label plain.
        if (options != null && options.size() > 1) {
            this.factorNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mpay__ic_down_arrow_normal, 0);
        }
        return view;
    }

    public final void showOptionPicker(BankFactor bankFactor, View view) {
        Object[] objArr = {bankFactor, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Hides the custom keyboard first when a builder exists and reports that it is showing.
        if (!(this.keyboardBuilder == null || !this.keyboardBuilder.isShowing || this.keyboardBuilder == null)) {
            this.keyboardBuilder.hideKeyboard();
        }
        Object[] objArr2 = {bankFactor};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            return;
        }
        // The dialog is built from the options of the factor passed on the first call. Later calls
        // show that same dialog without rebuilding it.
        if (this.optionPickerDialog == null) {
            this.optionPickerDialog = new WheelViewOptionPickerDialog(getContext(), this, bankFactor.getOptions());
        }
        this.optionPickerDialog.show();
    }

    @Override
    public final void collectFormData(HashMap<String, String> hashMap) {
        Object[] objArr = {hashMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Nothing is added when shouldSubmit is false. Otherwise the entry goes in under this
        // row's tag with every space removed, so "12 34 56" becomes "123456".
        if (shouldSubmit()) {
            hashMap.put((String) getTag(), this.editText.getText().toString().trim().replace(" ", ""));
            // The option value goes in under the label's tag, which bindFactor set to the option
            // key. This happens only when the option list is non-empty and its first entry is
            // non-null. If no option is current, getLastCheckedType gives 0, so "0" is stored.
            if (this.factorNameView != null && this.currentFactor != null && !CollectionUtils.isEmpty((Collection) this.currentFactor.getOptions()) && this.currentFactor.getOptions().get(0) != null) {
                hashMap.put((String) this.factorNameView.getTag(), "" + getLastCheckedType());
            }
        }
    }

    @Override
    public final void bindFactor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // With no current option yet, the first option becomes current, so a factor with options
        // [A, B] starts on A. An empty list or a null first entry leaves it unset.
        if (this.bankFactor.getCurrentOption() == null) {
            List<Option> options = this.bankFactor.getOptions();
            if (!CollectionUtils.isEmpty((Collection) options) && options.get(0) != null) {
                this.bankFactor.setCurrentOption(options.get(0));
            }
        }
        // The current option's display is copied onto the factor before super.bindFactor runs, so
        // it is already in place for the base binding.
        if (!(this.bankFactor.getCurrentOption() == null || this.bankFactor.getCurrentOption().getDisplay() == null)) {
            this.bankFactor.setDisplay(this.bankFactor.getCurrentOption().getDisplay());
        }
        super.bindFactor();
        BankFactor bankFactor = this.bankFactor;
        Object[] objArr2 = {bankFactor};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            return;
        }
        this.currentFactor = bankFactor;
        List<Option> options = bankFactor.getOptions();
        // The label's tag carries the option key, which collectFormData uses as the map key for
        // the chosen option value.
        this.factorNameView.setTag(bankFactor.getOptionKey());
        // A view event with the current option's factor name is logged only when that name is
        // non-empty.
        if (!(bankFactor.getCurrentOption() == null || bankFactor.getCurrentOption().getDisplay() == null || TextUtils.isEmpty(bankFactor.getCurrentOption().getDisplay().getFactorName()))) {
            Analytics.logEvent("", "",
                    new Analytics.MapBuilder().add("", bankFactor.getCurrentOption().getDisplay().getFactorName()).map,
                    Analytics.EventType.VIEW, -1);
        }
        // With fewer than two options no listener is attached, so clicking the label does nothing.
        if (!CollectionUtils.isEmpty((Collection) options) && options.size() > 1) {
            this.factorNameView.setOnClickListener(BankFactorClickListener.create(this, bankFactor));
        }
    }

    @Override
    public final void initInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The builder is passed on even when it is null. The per-option setup below runs only for
        // identity-number factors; other factors get nothing more here.
        this.editText.setKeyboardBuilder(this.keyboardBuilder);
        if (this.bankFactor.isIdentityNum()) {
            int lastCheckedType = getLastCheckedType();
            // Option value 1 goes to setupIdCardInput and 8 to setupTwIdentifyInput. Any other
            // value, including the 0 returned when no option is current, goes to
            // setupDefaultInput.
            switch (lastCheckedType) {
                case 1:
                    setupIdCardInput();
                    return;
                case 8:
                    setupTwIdentifyInput();
                    return;
                default:
                    setupDefaultInput();
                    return;
            }
        }
    }

    private void setupIdCardInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The error check gets 18 with the ID card tip, the content check listener is installed,
        // and the length filters are built for 20.
        setTextErrorCheck(18, getContext().getResources().getString(R.string.mpay__bank_item_error_tip_chinese_identify_card));
        setupContentErrorCheck();
        setFilters(getLengthFilters(20));
        if (this.keyboardBuilder != null) {
            // Security keyboard type 3 is set only when a custom keyboard builder exists.
            this.editText.setSecurityKeyBoardType(3);
        }
        // The null check stops repeated selection of option 1 from attaching a second watcher.
        if (this.identityTextWatcher == null) {
            this.identityTextWatcher = new IdentityCardTextWatcher(this.editText);
            this.editText.addTextChangedListener(this.identityTextWatcher);
        }
    }

    private void setupTwIdentifyInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Sets error check 8 with its own tip and filters built for 8. It clears the content check
        // that setupIdCardInput installs, and drops the ID card watcher if the option being left
        // was 1.
        setTextErrorCheck(8, getContext().getResources().getString(R.string.mpay__bank_item_error_tip_chinese_tw_identify_card));
        setFilters(getLengthFilters(8));
        if (this.keyboardBuilder != null) {
            this.editText.setSecurityKeyBoardType(1);
        }
        this.editText.setContentErrorCheckListener(null);
        removeIdentityWatcher();
    }

    private void setupContentErrorCheck() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.editText.setContentErrorCheckListener(IdentityContentCheckListener.create(this));
    }

    public final void validateIdentityCard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.editText.getText().toString().trim().length() == 20) {
            // Spaces are removed before IdCardUtils.isValid. An invalid result shows the format
            // tip and a valid one clears it.
            if (!IdCardUtils.isValid(this.editText.getText().toString().replaceAll(" ", ""))) {
                showErrorTip(getContext().getResources().getString(R.string.mpay__bank_item_error_tip_identity_card_format));
            } else {
                clearErrorTip();
            }
        } else {
            clearErrorTip();
        }
    }

    @Override
    public final void onItemChosen(Object chosenItem, Object chosenExtra) {
        Object[] objArr = {chosenItem, chosenExtra};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // chosenItem is cast to Option, so the dialog must report Option items. If the option has
        // no display, only the current option is updated at the end.
        Option option = (Option) chosenItem;
        Display display = option.getDisplay();
        if (display != null) {
            this.factorNameView.setText(display.getFactorName());
            this.editText.setHint(display.getFactorTip());
            setHelpInfo(display.getHelp());
            Analytics.logEvent("", "",
                    new Analytics.MapBuilder().add("", display.getFactorName()).map,
                    Analytics.EventType.CLICK, -1);
            this.currentFactor.setDisplay(display);
            clearErrorTip();
            // getLastCheckedType still returns the previous option here because setCurrentOption
            // runs last. The entry is cleared only when the type changes, for example from 1 to 8,
            // and kept when the same option is picked again.
            if (getLastCheckedType() != option.getOptionValue()) {
                this.editText.setText("");
            }
            switch (option.getOptionValue()) {
                case 1:
                    // For values 1 and 8, the system soft input is hidden and the field
                    // reconfigured. showKeyboardLater then posts IdentityOptionKeyboardTask to a
                    // Handler on this thread, so it runs after this callback returns.
                    KeyboardUtils.hideSoftInput(this);
                    setupIdCardInput();
                    showKeyboardLater();
                    break;
                case 8:
                    KeyboardUtils.hideSoftInput(this);
                    setupTwIdentifyInput();
                    showKeyboardLater();
                    break;
                default:
                    // Any other value hides the custom keyboard, switches to default input and
                    // posts DefaultOptionFocusTask to a Handler on this thread.
                    if (this.keyboardBuilder != null) {
                        this.keyboardBuilder.hideKeyboard();
                    }
                    setupDefaultInput();
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    } else {
                        new Handler().post(DefaultOptionFocusTask.create(this));
                    }
                    break;
            }
        }
        // Recorded after the switch so that removeIdentityWatcher, called by the setup methods,
        // sees the option being left. If this ran earlier, leaving option 1 for 8 would read 8,
        // keeping the ID card watcher attached, and the text-clearing comparison above would
        // always match.
        this.currentFactor.setCurrentOption(option);
    }

    private void setupDefaultInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Resets the field to error check 1 with no tip, security keyboard type -1 and no content
        // check. It then calls resetInputState and drops the ID card watcher if the previous
        // option was 1.
        setTextErrorCheck(1, "");
        this.editText.setSecurityKeyBoardType(-1);
        this.editText.setContentErrorCheckListener(null);
        resetInputState();
        removeIdentityWatcher();
    }

    private void removeIdentityWatcher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (getLastCheckedType() == 1 && this.identityTextWatcher != null) {
            this.editText.removeTextChangedListener(this.identityTextWatcher);
            this.identityTextWatcher = null;
        }
    }

    public final void focusInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!this.editText.isFocused()) {
            this.editText.requestFocus();
        } else {
            new Handler().post(FocusedInputTask.create(this));
        }
    }

    public final void hideKeyboard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            KeyboardUtils.showSoftInput(this.editText);
        }
    }

    private void showKeyboardLater() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            new Handler().post(IdentityOptionKeyboardTask.create(this));
        }
    }

    public final void showKeyboard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!this.editText.isFocused()) {
            this.editText.requestFocus();
        } else if (this.keyboardBuilder != null) {
            this.keyboardBuilder.showKeyboard(this.editText, this.editText.getShowType());
        }
    }

    private int getLastCheckedType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        // Returns the value of the current option, or 0 when none is set. Since 0 matches neither
        // 1 nor 8, callers treat it as the default case.
        return this.bankFactor.getCurrentOption() != null ? this.bankFactor.getCurrentOption().getOptionValue() : 0;
    }
}
