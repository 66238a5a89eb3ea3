/*
 * Lets the Mach framework build marquee text views: getKey names the tag this factory answers for,
 * and getComponent returns the component for it. Each call yields a separate component unless a
 * PatchProxy redirect supplies the result.
 */
package com.sankuai.waimai.platform.mach.marqueeextend;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.NamedComponent;
import com.sankuai.waimai.mach.component.base.MachComponent;

/**
 * Hands Mach a MarqueeTextComponent for every node carrying the tag returned by getKey.
 */
public final class MarqueeComponentFactory implements NamedComponent {

    public static ChangeQuickRedirect quickRedirect;

    @NonNull
    @Override
    public final MachComponent getComponent() {
        // When PatchProxy reports a redirect for this method, the component comes from
        // accessDispatch and the constructor below is skipped.
        if (PatchProxy.isSupport(
                new Object[]{}, this, quickRedirect, false,
                "4dd5cdba9e9b4e1382665517c12c05c2",
                4611686018427387904L)) {
            return (MachComponent) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false,
                    "4dd5cdba9e9b4e1382665517c12c05c2");
        } else {
            // A new instance on each call, so every node keeps its own parsed config and bound
            // view.
            return new MarqueeTextComponent();
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return "wm-marquee-text";
    }
}
