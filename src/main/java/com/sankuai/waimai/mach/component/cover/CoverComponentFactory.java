/*
 * Registers the cover component under the key "wm-cover". Unless the patch redirect takes over,
 * getComponent returns a new CoverComponent on every call, so instances are never shared between
 * nodes.
 */
package com.sankuai.waimai.mach.component.cover;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.NamedComponent;
import com.sankuai.waimai.mach.component.base.MachComponent;

public final class CoverComponentFactory implements NamedComponent {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    @NonNull
    public final String getKey() {
        return "wm-cover";
    }

    @Override
    @NonNull
    public final MachComponent getComponent() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A redirect that handles this call supplies the component in place of the new instance
        // below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d88cc97b5760ed6398e98aca9b244fda", 4611686018427387904L)) {
            return (MachComponent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d88cc97b5760ed6398e98aca9b244fda");
        }
        return new CoverComponent();
    }
}
