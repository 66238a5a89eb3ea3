// Stand-in for the cube block framework (pga): turns one value into another (page data into a
// block's data).
package com.meituan.android.cube.pga.action;

public interface ActionFunction<T, R> {
    R apply(T value);
}
