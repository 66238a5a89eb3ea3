// Stand-in for the cube block framework (pga), obfuscated name b: a subscriber of a core's signal.
package com.meituan.android.cube.pga.action;

public interface b<T> {
    void a(T value);
}
