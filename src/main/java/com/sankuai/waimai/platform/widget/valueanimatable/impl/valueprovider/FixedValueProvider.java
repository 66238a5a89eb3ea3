/*
 * Supplies one constant int as its value, whatever element getValue is asked about, and exposes no
 * elements. create returns null for 0, so a normally built instance holds a non-zero value.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueElement;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider;

import java.util.List;

/*包装一个固定 int，如果是 0 则变成 null */
public final class FixedValueProvider implements ValueProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; non-zero when built through create.
     */
    private int value;

    public static FixedValueProvider create(int value) {
        Object[] args = {Integer.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1b830c1937ab0ce93ffb67465a18ede0", 4611686018427387904L)) {
            return (FixedValueProvider) PatchProxy.accessDispatch(args, null, redirect, true, "1b830c1937ab0ce93ffb67465a18ede0");
        } else if (value == 0) {
            // Zero is treated as no value: callers get null instead of a provider of 0.
            return null;
        } else {
            return new FixedValueProvider(value);
        }
    }

    private FixedValueProvider(int value) {
        Object[] args = {Integer.valueOf(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1932bc7281d5e8b428375dd8df76df9f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1932bc7281d5e8b428375dd8df76df9f");
            return;
        }
        this.value = value;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    public final int getValue(ValueElement element) {
        // Not routed through PatchProxy; returns the stored constant with no lookup.
        return this.value;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    public final List<ValueElement> getElements() {
        // Returns null rather than an empty list, since the value depends on no element; callers
        // must null-check.
        return null;
    }
}
