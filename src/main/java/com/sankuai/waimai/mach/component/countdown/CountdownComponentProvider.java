/*
 * Registers the countdown component under the key "countdown". getComponent returns a new
 * CountdownComponent per call, unless PatchProxy reports a redirect for the call; in that case it
 * returns the dispatched result instead.
 */
package com.sankuai.waimai.mach.component.countdown;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.NamedComponent;
import com.sankuai.waimai.mach.component.base.MachComponent;

public final class CountdownComponentProvider implements NamedComponent {
    public static ChangeQuickRedirect quickRedirect;

    @Override // com.sankuai.waimai.mach.NamedComponent
    @NonNull
    public final MachComponent getComponent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffde156207c5184641e91e1c43d2d937", 4611686018427387904L)) {
            return (MachComponent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffde156207c5184641e91e1c43d2d937");
        }
        // On this path each call builds a fresh instance, so no component state is shared between
        // callers.
        return new CountdownComponent();
    }

    @Override // com.sankuai.waimai.mach.NamedComponent
    @NonNull
    public final String getKey() {
        return "countdown";
    }
}
