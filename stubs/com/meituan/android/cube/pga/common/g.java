// Stand-in for the cube block framework (pga), obfuscated name g: a signal of a page's core whose
// value one party owns: the page gives a supplier (action.d), or sends values with a(value); blocks
// read the latest with getLatest(), get() or a().
package com.meituan.android.cube.pga.common;

import com.meituan.android.cube.pga.action.d;

public class g<T> extends b<T> {
    private d<T> supplier;

    /** The value is read from the supplier from now on. */
    public void supply(d<T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public Latest<T> getLatest() {
        return new Latest<>(supplier != null ? supplier.a() : latest);
    }

    public Latest<T> get() {
        return getLatest();
    }

    public Latest<T> a() {
        return getLatest();
    }
}
