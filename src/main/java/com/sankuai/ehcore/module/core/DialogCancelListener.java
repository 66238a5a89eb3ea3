/*
 * Connects the cancel event of a WebModule's progress dialog to EHContentWrapper.release for that
 * module. WebModule.showProgress attaches a fresh instance to each dialog it creates. Cancelling
 * that dialog hands the owning module to release unless a patch intervenes.
 */
package com.sankuai.ehcore.module.core;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.EHContentWrapper;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The module passed on to release; each listener serves exactly one module, fixed at
     * construction.
     */
    private final WebModule owner;

    @Override
    public final void onCancel(DialogInterface i) {
        Object[] args = new Object[1];
        args[0] = i;
        ChangeQuickRedirect redirect = DialogCancelListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4a7790b12bf7bf7976caf35fd90fcd9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4a7790b12bf7bf7976caf35fd90fcd9e");
            return;
        }
        WebModule webModule = this.owner;
        Object[] args2 = new Object[1];
        args2[0] = i;
        ChangeQuickRedirect moduleRedirect = WebModule.changeQuickRedirect;
        // A patch of WebModule's own cancel handling takes precedence over the release call.
        if (PatchProxy.isSupport(args2, webModule, moduleRedirect, false, "173ea9ee454b3431de33ca671ef9c746", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, webModule, moduleRedirect, false, "173ea9ee454b3431de33ca671ef9c746");
        } else {
            EHContentWrapper.release(webModule);
        }
    }

    private DialogCancelListener(WebModule owner) {
        this.owner = owner;
    }

    /**
     * This is the only way to get instances, since the constructor is private. An installed patch
     * may return a different listener.
     */
    public static DialogInterface.OnCancelListener create(WebModule webModule) {
        Object[] args = new Object[1];
        args[0] = webModule;
        ChangeQuickRedirect redirect = DialogCancelListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "5cdcd1f9b6708a6dfed363a4411e290d", 4611686018427387904L)) {
            return (DialogInterface.OnCancelListener) PatchProxy.accessDispatch(args, null, redirect, true,
                    "5cdcd1f9b6708a6dfed363a4411e290d");
        }
        return new DialogCancelListener(webModule);
    }
}
