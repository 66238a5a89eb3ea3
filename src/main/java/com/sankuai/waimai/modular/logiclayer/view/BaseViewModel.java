/*
 * Holds one value of type T in an architecture-components ViewModel; setValue only stores it and
 * nothing is notified, so readers must call getValue themselves.
 */
package com.sankuai.waimai.modular.logiclayer.view;

import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseViewModel<T> extends ViewModel {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until setValue is called.
     */
    protected T value;

    public final void setValue(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, quickRedirect, false, "41cb35515c06792c842b8ee5b7babb37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, quickRedirect, false, "41cb35515c06792c842b8ee5b7babb37");
        } else {
            this.value = t;
        }
    }

    public final T getValue() {
        return this.value;
    }

}
