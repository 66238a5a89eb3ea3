/*
 * Implements a form row for entering a bank card number. The row inflates its own layout into
 * itself and keeps the layout's BankCardNumEditText. In initInput it sets up the inherited
 * editText for numeric entry, with a length filter, an error check and a BankCardTextWatcher.
 * Every constructor and method first asks PatchProxy whether changeQuickRedirect supports a
 * redirect, and if it does, passes the arguments to accessDispatch instead of running its own
 * body. setAfterTextChangedListener writes through the field that inflateItemView sets, so it must
 * be called after inflation.
 */
package com.meituan.android.pay.widget.bankinfoitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.BankCardNumEditText;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.paybase.utils.textwatcher.BankCardTextWatcher;
import com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

@SuppressLint("ViewConstructor")
public final class BankCardInfoItem extends BaseInfoItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in inflateItemView, and null until that runs.
     */
    private BankCardNumEditText bankCardNumEditText;

    public BankCardInfoItem(Context context, BankFactor bankFactor, KeyboardBuilder keyboardBuilder) {
        super(context, bankFactor, keyboardBuilder);
        Object[] objArr = {context, bankFactor, keyboardBuilder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    /**
     * Does the same as the three-argument form, then puts the given drawable and click listener on
     * the help button once the base constructor has returned.
     */
    public BankCardInfoItem(Context context, BankFactor bankFactor, Drawable drawable,
            EditTextWithClearAndHelpButton.OnHelpButtonClickListener helpClickListener,
            KeyboardBuilder keyboardBuilder) {
        super(context, bankFactor, keyboardBuilder);
        Object[] objArr = {context, bankFactor, drawable, helpClickListener, keyboardBuilder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        setDrawableHelpButton(drawable);
        setOnClickHelpButton(helpClickListener);
    }

    @Override
    public final View inflateItemView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Passing this as the root attaches the inflated layout to this item, so the returned view
        // is the item itself and the lookup below searches inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.mpay__bankcard_info_item, this);
        this.bankCardNumEditText = (BankCardNumEditText) view.findViewById(R.id.bankinfo_edittext);
        return view;
    }

    public final void setAfterTextChangedListener(BankCardNumEditText.AfterTextChangedListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.bankCardNumEditText.setAfterTextChangedListener(listener);
    }

    @Override
    public final void initInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Without a builder, neither the custom keyboard nor its security type is set. The input
        // type, filter, error check and watcher below apply either way.
        if (this.keyboardBuilder != null) {
            this.editText.setKeyboardBuilder(this.keyboardBuilder);
            this.editText.setSecurityKeyBoardType(1);
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filters come from getLengthFilters built for 23, and the error check gets 12
        // together with the card-length tip text.
        setFilters(getLengthFilters(23));
        setTextErrorCheck(12, getContext().getString(R.string.mpay__bank_item_error_tip_bank_card_length));
        // A new BankCardTextWatcher is added on every call to initInput.
        this.editText.addTextChangedListener(new BankCardTextWatcher(this.editText));
    }
}
