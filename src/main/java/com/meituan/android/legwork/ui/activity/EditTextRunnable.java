/*
 * Wraps an EditText in a Runnable that shows the soft keyboard for it when run, so the keyboard
 * request can be handed to anything that accepts a Runnable, such as a view's post queue, instead
 * of running right away.
 */
package com.meituan.android.legwork.ui.activity;

import android.widget.EditText;

import com.meituan.android.legwork.utils.KeyboardUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final EditText text;

    private EditTextRunnable(EditText editText) {
        this.text = editText;
    }

    /**
     * Factory; each call makes a new runnable, unless the static PatchProxy hook supports the call
     * and its result is returned instead.
     */
    public static Runnable create(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{editText}, null, patchRedirect, true, "");
        }
        return new EditTextRunnable(editText);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            KeyboardUtils.showKeyboard(this.text);
        }
    }
}
