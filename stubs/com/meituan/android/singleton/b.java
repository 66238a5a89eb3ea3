// Stand-in for the maker's singleton library (obfuscated name kept, as its callers use it): a
// provider of one shared object.
package com.meituan.android.singleton;

public interface b<T> {
    T a();
}
