/*
 * Text watcher for AddAddressActivity's input that switches the action button between two labels.
 * A non-empty field shows the clear button and its divider and sets the "use" text; an empty field
 * hides both and sets the "save and use" text. Each callback can be taken over by the redirector.
 */
package com.meituan.android.legwork.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 监听输入框文字变化：有内容时显示相关控件并把按钮文字设为“使用”；为空时隐藏相关控件并把按钮文字设为“保存并使用”。
 */
public final class SaveButtonTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect redirector;
    public final AddAddressActivity activity;

    public SaveButtonTextWatcher(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The int arguments are boxed into the array so they can be passed to the redirector.
        Object[] objArr = {s, start, before, count};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7868580fa1fe6dddeccd171e8a27e3c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7868580fa1fe6dddeccd171e8a27e3c2");
            return;
        }
        // TextUtils.isEmpty counts null as empty, so a null sequence takes the hide branch.
        if (!TextUtils.isEmpty(s)) {
            AddAddressActivity.getClearButton(activity).setVisibility(View.VISIBLE);
            AddAddressActivity.getSaveText(activity).setText(activity.getString(R.string.legwork_address_use));
            // The clear button and divider change together, so they are never shown apart.
            AddAddressActivity.getClearDivider(activity).setVisibility(View.VISIBLE);
        } else {
            AddAddressActivity.getClearButton(activity).setVisibility(View.GONE);
            AddAddressActivity.getSaveText(activity).setText(activity.getString(R.string.legwork_address_save_and_use));
            AddAddressActivity.getClearDivider(activity).setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because the UI state depends only on the text after the change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aca17eb187245157ec295275a4d2f3f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aca17eb187245157ec295275a4d2f3f6");
            return;
        }
        if (AddAddressActivity.hasAddressError(activity)) {
            return;
        }
    }
}
