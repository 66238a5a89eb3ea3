/*
 * Implements a form row for a date entry. The row inflates its layout into itself and sets up the
 * inherited editText with the optional custom keyboard and a DateTextWatcher. When the form is
 * gathered, it writes the entered text, with slashes removed, under the row's tag. Each method
 * first lets a PatchProxy redirect take over when one is supported.
 */
package com.meituan.android.pay.widget.bankinfoitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.paybase.utils.textwatcher.DateTextWatcher;
import com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public final class DatePickerInfoItem extends BaseInfoItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DatePickerInfoItem(Context context, BankFactor bankFactor, KeyboardBuilder keyboardBuilder) {
        super(context, bankFactor, keyboardBuilder);
        Object[] objArr = {context, bankFactor, keyboardBuilder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override
    public final View inflateItemView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // With this as the root, the layout is attached to the item and the item itself is
        // returned.
        return LayoutInflater.from(context).inflate(R.layout.mpay__datepicker_info_item, this);
    }

    @Override
    public final void collectFormData(HashMap<String, String> hashMap) {
        Object[] objArr = {hashMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (shouldSubmit()) {
            // Trims the text and drops every slash, so an entry such as 12/25 is submitted as
            // 1225.
            hashMap.put((String) getTag(), this.editText.getText().toString().trim().replace("/", ""));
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
        if (this.keyboardBuilder != null) {
            this.editText.setKeyboardBuilder(this.keyboardBuilder);
        }
        // The error check gets 1 and an empty tip, unlike the bank card row's length check.
        setTextErrorCheck(1, "");
        this.editText.addTextChangedListener(new DateTextWatcher(this.editText));
    }
}
