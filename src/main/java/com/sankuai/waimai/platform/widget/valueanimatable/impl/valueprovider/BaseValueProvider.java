/*
 * Abstract base for providers that read one ValueElement: it keeps that element in source and
 * reports it as the only element, while subclasses decide which of its values getValue returns.
 * Subclasses pass the element through super before their own constructor body runs.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueElement;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider;

import java.util.Collections;
import java.util.List;

/*基于单一曲线的 value provider */
public abstract class BaseValueProvider implements ValueProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ValueElement source;

    public BaseValueProvider(ValueElement element) {
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect, the dispatched call replaces the body and source is
        // left null, which ScaledValueProvider checks for.
        if (PatchProxy.isSupport(args, this, redirect, false, "75df990fe4c496173a87c78eaa8f3f7a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "75df990fe4c496173a87c78eaa8f3f7a");
            return;
        }
        this.source = element;
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    public final List<ValueElement> getElements() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Returns an immutable one-item list, so callers cannot add or remove elements; a null
        // source yields a list holding null.
        return PatchProxy.isSupport(args, this, redirect, false, "2aee7010a68690d8ab16db71e37ee7d3", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(args, this, redirect, false, "2aee7010a68690d8ab16db71e37ee7d3") : Collections.singletonList(this.source);
    }
}
