package com.meituan.android.common.horn;

/**
 * Hears the configuration of one type: {@code enable} tells whether a configuration was had, and
 * {@code result} is its JSON text.
 */
public interface HornCallback {

    void onChanged(boolean enable, String result);
}
