/*
 * Listens for focus changes on the preview edit field and tells the owning PreviewEditView's
 * callback when the field gains focus. PreviewEditView obtains it through create, since the
 * constructor is private.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditFocusListener implements View.OnFocusChangeListener {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Held so the listener can read the owner's package-visible callback when focus changes.
     */
    private final PreviewEditView owner;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Object[] objArr = {v, hasFocus ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85b2be86d0c133119bc773e9f0cb2858", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85b2be86d0c133119bc773e9f0cb2858");
            return;
        }
        PreviewEditView view = owner;
        // A second patch check, keyed on PreviewEditView's hook and targeting the owner, lets a
        // patch of the owner's focus handler replace the logic below.
        Object[] ownerArgs = {v, hasFocus ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect ownerRedirect = PreviewEditView.quickRedirect;
        if (PatchProxy.isSupport(ownerArgs, view, ownerRedirect, false, "beed9b26d08bdf924b0fd08054c3ac14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(ownerArgs, view, ownerRedirect, false, "beed9b26d08bdf924b0fd08054c3ac14");
            return;
        }

        // Losing focus does nothing. A null callback, which bindEditor accepts, is skipped rather
        // than dereferenced.
        if (hasFocus && view.callback != null) {
            view.callback.onFocusGained();
        }
    }

    private EditFocusListener(PreviewEditView view) {
        this.owner = view;
    }

    public static View.OnFocusChangeListener create(PreviewEditView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Static factory: the patch check passes a null target and true for the static case.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "65ee3df9e20f06a5bc845639a71b4072", 4611686018427387904L) ? (View.OnFocusChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "65ee3df9e20f06a5bc845639a71b4072") : new EditFocusListener(view);
    }
}
