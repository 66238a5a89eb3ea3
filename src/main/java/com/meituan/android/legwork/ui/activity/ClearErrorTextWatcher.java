/*
 * Text watcher for AddAddressActivity that, after any edit, hides the house-number tip if it is
 * showing and then asks the activity to refresh its save button. Only afterTextChanged acts, and a
 * redirector can take over that call.
 */
package com.meituan.android.legwork.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监听文字变动，如果错误提示可见，则隐藏错误提示并刷新保存按钮状态
 */
public final class ClearErrorTextWatcher implements TextWatcher {

    public static ChangeQuickRedirect redirector;
    public final AddAddressActivity activity;

    public ClearErrorTextWatcher(AddAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty because the error state is handled once the edit has been applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfb946f89658482e8de7ee61c9f4b3d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfb946f89658482e8de7ee61c9f4b3d0");
            return;
        }
        // Acting only when the tip is VISIBLE means ordinary typing with no tip shown does not
        // trigger a save-button refresh.
        if (AddAddressActivity.getHouseNumberTipsText(activity).getVisibility() == View.VISIBLE) {
            AddAddressActivity.getHouseNumberTipsText(activity).setVisibility(View.GONE);
            // Refresh follows the hide so the button state is recomputed with the tip already
            // gone.
            AddAddressActivity.refreshSaveButton(activity);
        }
    }
}
