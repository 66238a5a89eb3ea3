/*
 * Forwards a CommonDialog confirm to SendMapFragment.onRemindConfirm with a checked flag captured
 * at creation. Instances come only from create, which gives a patch the first chance to supply the
 * listener.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog confirm handler that hands on the showDraft value fixed when the listener was created.
 */
public final class DialogConfirmListener implements CommonDialog.OnConfirmListener {
    public static ChangeQuickRedirect changeRedirect;

    private final SendMapFragment fragment;
    /**
     * Fixed when the listener is built and not re-read when confirm fires, so onConfirm always
     * passes the creation-time value.
     */
    private final boolean checked;

    private DialogConfirmListener(SendMapFragment fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    public static CommonDialog.OnConfirmListener create(SendMapFragment fragment, boolean checked) {
        // The boolean is boxed as a Byte for the patch array: true becomes Byte 1 and false
        // becomes Byte 0.
        Object[] objects = new Object[]{
                fragment, Byte.valueOf((byte) (checked ? 1 : 0))
        };
        ChangeQuickRedirect changeRedirect = DialogConfirmListener.changeRedirect;
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "e0ac2c0b4f46c350a7f7394281946b20", 4611686018427387904L
        ) ? (CommonDialog.OnConfirmListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "e0ac2c0b4f46c350a7f7394281946b20") : new DialogConfirmListener(fragment, checked);
    }

    @Override
    public void onConfirm() {
        // onConfirm takes no arguments, so the array handed to PatchProxy is empty.
        Object[] objects = new Object[]{};
        ChangeQuickRedirect changeRedirect = DialogConfirmListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "d6a922a4f047672e1151d8d38d5647fc", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "d6a922a4f047672e1151d8d38d5647fc");
            return;
        }
        // Reached only when no patch took over.
        fragment.onRemindConfirm(checked);
    }
}
