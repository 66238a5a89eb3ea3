/*
 * Takes its value from an AnimationRangeProvider's animation range instead of from any
 * ValueElement. create turns a null range into a null provider, the private constructor stores the
 * range, and getValue asks the range again on each call, so the value follows the range if it
 * changes. No elements are exposed.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimationRangeProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueElement;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider;

import java.util.List;

/*基于一个 range，以其动画范围作为值的 value provider */
public final class RangeValueProvider implements ValueProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked non-null because create rejects null before construction; it can stay null only if
     * the constructor's redirect branch is taken.
     */
    @NonNull
    private AnimationRangeProvider range;

    public static ValueProvider create(AnimationRangeProvider range) {
        Object[] args = {range};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "871efad37cf497815c9a3683a5ae3ed7", 4611686018427387904L)) {
            return (ValueProvider) PatchProxy.accessDispatch(args, null, redirect, true, "871efad37cf497815c9a3683a5ae3ed7");
        } else if (range == null) {
            return null;
        } else {
            return new RangeValueProvider(range);
        }
    }

    private RangeValueProvider(@NonNull AnimationRangeProvider range) {
        Object[] args = {range};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "519a0e828bbdb18ff25ff0e4b5fd6dac", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "519a0e828bbdb18ff25ff0e4b5fd6dac");
            return;
        }
        // Keeps a reference to the range, not a copy of its current value.
        this.range = range;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    public final int getValue(ValueElement element) {
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b0279b7cc2e2c2e0d523e09204c57d0f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "b0279b7cc2e2c2e0d523e09204c57d0f")).intValue();
        }
        // The element argument is ignored; the result is whatever getAnimationRange returns at
        // call time.
        return this.range.getAnimationRange();
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    public final List<ValueElement> getElements() {
        // Null, not an empty list: this provider is tied to a range rather than to elements.
        return null;
    }
}
