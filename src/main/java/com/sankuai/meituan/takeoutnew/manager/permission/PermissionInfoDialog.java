/*
 * Shows a non-cancelable, untitled dialog about a permission, whose single next button dismisses
 * it and then notifies an optional Listener. The caller sets the listener through setListener
 * before the button is pressed. The click handler reads it through the static getListener accessor
 * and skips the callback when none is set. Every overridden method first offers its call to
 * PatchProxy and runs its own body only when no patch handles it.
 */
package com.sankuai.meituan.takeoutnew.manager.permission;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class PermissionInfoDialog extends DialogFragment {
    /**
     * Static redirect read by each PatchProxy check in this class; the anonymous click listener
     * below has its own separate field.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Listener listener;

    public interface Listener {
        void onNext();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns the listener field, which may be null; the click handler calls it twice, so the null
     * check and the call each read the field separately.
     */
    public static Listener getListener(PermissionInfoDialog permissionInfoDialog) {
        return permissionInfoDialog.listener;
    }

    public PermissionInfoDialog() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy.isSupport accepts this call, accessDispatch runs it instead, and the
        // return skips the normal setup below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "963338ba2cb974e5258804c2261b018e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "963338ba2cb974e5258804c2261b018e");
            return;
        }
        super.onCreate(bundle);
        // Runs after super.onCreate and before the dialog is built, because a style set with
        // setStyle only applies to dialogs created afterwards.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TakeoutPermission_Dialog);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5590bdd7d9d2f0531864d7ee073ee06a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5590bdd7d9d2f0531864d7ee073ee06a");
        }
        // Inflating with a null parent means the root layout parameters are not resolved against
        // any container.
        View inflate = layoutInflater.inflate(R.layout.wm_page_permission_info_dialog, null);
        // Blocks back-press and outside-touch dismissal, so the next button is the only way to
        // close the dialog from the UI.
        setCancelable(false);
        ((TextView) inflate.findViewById(R.id.permission_next_btn)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "052aff270f45f412ff97ce4997e437a2", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "052aff270f45f412ff97ce4997e437a2");
                    return;
                }
                // Dismisses before calling onNext, and allows state loss so the dismissal does not
                // throw if the host has already saved its state.
                PermissionInfoDialog.this.dismissAllowingStateLoss();
                if (PermissionInfoDialog.getListener(PermissionInfoDialog.this) != null) {
                    PermissionInfoDialog.getListener(PermissionInfoDialog.this).onNext();
                }
            }
        });
        return inflate;
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch replaces the whole method, so super.onDismiss is not called when a patch handles
        // it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73f251a37a0b3c00636ec7a93a79f0a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73f251a37a0b3c00636ec7a93a79f0a2");
        } else {
            super.onDismiss(dialogInterface);
        }
    }
}
