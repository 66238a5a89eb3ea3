/*
 * Combines several ValueElements into one provider whose value is the largest current value among
 * them, never below 0. create rejects an empty input, the constructor wraps the varargs array as
 * the element list, and getValue scans that list on every call, so the result follows the elements
 * as their current values change.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueElement;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider;

import java.util.Arrays;
import java.util.List;

/*
 *组合过程的 value provider，会取多个 element 当前值的最大值
 * */
public final class CompositeValueProvider implements ValueProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed-size list backed by the array given to create; getElements hands out this same list.
     */
    @NonNull
    private List<ValueElement> values;

    public static ValueProvider create(ValueElement... elements) {
        Object[] args = {elements};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "e8a01ddfa31f9c706f7845df22f37b87", 4611686018427387904L)) {
            return (ValueProvider) PatchProxy.accessDispatch(args, null, redirect, true, "e8a01ddfa31f9c706f7845df22f37b87");
        } else if (CollectionUtils2.isEmpty(elements)) {
            // Null or empty input gives no provider at all, so callers must expect null.
            return null;
        } else {
            return new CompositeValueProvider(elements);
        }
    }

    private CompositeValueProvider(ValueElement... elements) {
        Object[] args = {elements};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4f24795c27e44214c4db92f5ed7014c1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4f24795c27e44214c4db92f5ed7014c1");
            return;
        }
        this.values = Arrays.asList(elements);
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    public final int getValue(ValueElement element) {
        // The running maximum starts at 0 and the argument is not read: current values 3, 7 and -2
        // give 7, while all-negative values or an empty list give 0.
        int i = 0;
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9fea3ec5bbca4a544f0c775d43a71e3e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "9fea3ec5bbca4a544f0c775d43a71e3e")).intValue();
        }
        if (CollectionUtils2.isNotEmpty(this.values)) {
            for (ValueElement item : this.values) {
                i = Math.max(item.getCurrentValue(), i);
            }
        }
        return i;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    @NonNull
    public final List<ValueElement> getElements() {
        // Returns the internal list itself; set on it writes through to the original array, while
        // add or remove throw because Arrays.asList is fixed-size.
        return this.values;
    }
}
