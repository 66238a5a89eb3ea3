// Stand-in for the maker's union-id library (not served): hears the device's one id.
package com.meituan.android.common.unionid.oneid.cache;

public interface IOneIdCallback {
    void call(String oneId);
}
