// Stand-in for the cube block framework (pga): the block that owns a value gives it to a channel.
package com.meituan.android.cube.pga.action;

public interface ActionSupplier<T> {
    T get();
}
