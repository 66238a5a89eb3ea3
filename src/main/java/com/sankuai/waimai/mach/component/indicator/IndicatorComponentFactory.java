/*
 * Registers the indicator component under the key "indicator". Unless the patch redirect takes
 * over, getComponent creates a new IndicatorComponent on each call, so every node gets its own
 * instance.
 */
package com.sankuai.waimai.mach.component.indicator;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.NamedComponent;
import com.sankuai.waimai.mach.component.base.MachComponent;

public final class IndicatorComponentFactory implements NamedComponent {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    @NonNull
    public final String getKey() {
        return "indicator";
    }

    @Override
    @NonNull
    public final MachComponent getComponent() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A redirect that handles this call supplies the returned component instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b321950637d7e96572b0a8b2609b197", 4611686018427387904L)) {
            return (MachComponent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b321950637d7e96572b0a8b2609b197");
        }
        return new IndicatorComponent();
    }
}
