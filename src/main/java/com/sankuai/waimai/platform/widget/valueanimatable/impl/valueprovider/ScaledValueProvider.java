/*
 * Derives its value by multiplying the wrapped element's end value by a fixed float and truncating
 * to int. create refuses a null element or a zero multiplier, the constructor passes the element
 * to BaseValueProvider and keeps the multiplier, and getValue recomputes the product on each call
 * from the element's current end value.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueElement;

/*基于一个 element，按比例取得最终值 */
public final class ScaledValueProvider extends BaseValueProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never 0.0f when built through create; may be negative or fractional.
     */
    protected float multiplier;

    public static ScaledValueProvider create(ValueElement element, float multiplier) {
        Object[] args = {element, Float.valueOf(multiplier)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "82eb012286bd6913a4bf1b596d85766b", 4611686018427387904L)) {
            return (ScaledValueProvider) PatchProxy.accessDispatch(args, null, redirect, true, "82eb012286bd6913a4bf1b596d85766b");
        } else if (element == null || multiplier == 0.0f) {
            return null;
        } else {
            return new ScaledValueProvider(element, multiplier);
        }
    }

    private ScaledValueProvider(ValueElement element, float multiplier) {
        super(element);
        Object[] args = {element, Float.valueOf(multiplier)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cbb8e2f37bdc1fe31ba3642fd0cdd3a5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cbb8e2f37bdc1fe31ba3642fd0cdd3a5");
            return;
        }
        this.multiplier = multiplier;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    public final int getValue(ValueElement element) {
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "819e0b2e35df536dc26b2d29d81ae86b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "819e0b2e35df536dc26b2d29d81ae86b")).intValue();
        } else if (this.source == null) {
            // Covers a source left null when the constructor's redirect branch skips the
            // assignment.
            return 0;
        } else {
            // The int cast truncates toward zero: multiplier 0.5 with end value 7 gives 3.5,
            // returned as 3; multiplier -1.5 with end value 3 gives -4.5, returned as -4.
            float scale = this.multiplier;
            Object[] innerArgs = new Object[0];
            ChangeQuickRedirect innerRedirect = changeQuickRedirect;
            // the source's end value is looked up through its own patchable entry
            return (int) (scale * (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "ce9cd3cdc3900d98debe636a115bbec6", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "ce9cd3cdc3900d98debe636a115bbec6")).intValue() : this.source.getEndValue()));
        }
    }
}
