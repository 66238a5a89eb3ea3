// Stand-in for the cube block framework (pga), obfuscated name d: the supplier of a signal's value.
package com.meituan.android.cube.pga.action;

public interface d<T> {
    T a();
}
