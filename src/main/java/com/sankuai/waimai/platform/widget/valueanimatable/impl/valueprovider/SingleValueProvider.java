/*
 * Wraps a single ValueElement and reports its end value as the provider's value, ignoring the
 * element handed to getValue. create returns null for a null element, and getElements, from
 * BaseValueProvider, returns a one-item list holding the wrapped element.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueElement;

/*
 *简单封装一个 ValueProvider 的实现
 * */
public final class SingleValueProvider extends BaseValueProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SingleValueProvider create(ValueElement element) {
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "080a88fc9c1ee44f9033e4e40e196142", 4611686018427387904L)) {
            return (SingleValueProvider) PatchProxy.accessDispatch(args, null, redirect, true, "080a88fc9c1ee44f9033e4e40e196142");
        } else if (element == null) {
            // Null input yields null so that getValue never runs with a null source on a normally
            // built instance.
            return null;
        } else {
            return new SingleValueProvider(element);
        }
    }

    private SingleValueProvider(ValueElement element) {
        super(element);
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4708a86f3b209bae635350894a4c3401", 6917529027641081856L)) {
            // Nothing follows this redirect, so there is no early return; super has already stored
            // the element.
            PatchProxy.accessDispatch(args, this, redirect, false, "4708a86f3b209bae635350894a4c3401");
        }
    }

    @Override // com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider
    public final int getValue(ValueElement element) {
        Object[] args = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "909bde62b52c682d8b981ebadae7e586", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "909bde62b52c682d8b981ebadae7e586")).intValue();
        }
        // Unlike DefaultValueProvider, which reads the start value, this reads the end value, and
        // it does so on each call.
        return this.source.getEndValue();
    }
}
