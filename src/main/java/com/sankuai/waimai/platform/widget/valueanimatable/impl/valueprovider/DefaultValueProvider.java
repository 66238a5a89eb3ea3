/*
 * Wraps a single ValueElement and answers with that element's start value, ignoring the element
 * passed to getValue. Built only through create, which returns null for a null element;
 * getElements comes from BaseValueProvider and yields a one-item list of the wrapped element.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueElement;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider;

public final class DefaultValueProvider extends BaseValueProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ValueProvider create(ValueElement element) {
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "708c4547d015f814f0f8336589da9186", 4611686018427387904L)) {
            return (ValueProvider) PatchProxy.accessDispatch(args, null, redirect, true, "708c4547d015f814f0f8336589da9186");
        } else if (element == null) {
            // A null element gives a null provider rather than one whose getValue would
            // dereference null.
            return null;
        } else {
            return new DefaultValueProvider(element);
        }
    }

    private DefaultValueProvider(@NonNull ValueElement element) {
        // super stores the element first; the redirect check below has no code after it, so it
        // needs no early return.
        super(element);
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7ad983780a198b189a537d23e31ec925", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7ad983780a198b189a537d23e31ec925");
        }
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    public final int getValue(ValueElement element) {
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e2df938d9c06631e4003f3489c5d908d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "e2df938d9c06631e4003f3489c5d908d")).intValue();
        }
        // Reads the start value on every call, so a change to the element's start is seen at once.
        return this.source.getStartValue();
    }
}
