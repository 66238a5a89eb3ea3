// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): a block of a page
// that makes its view (createView) and binds its views there (bindView); getInterface finds the
// page's component for an event interface.
package com.meituan.android.cube.core;

import android.view.View;

public abstract class BaseBlock extends f {

    @Override
    public void a(View view) {
        super.a(view);
        bindView(view);
    }

    public void bindView(View view) {
    }

    public View getView() {
        return aV_();
    }

    /** The page's data under key, or defaultValue when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        Object value = getData(key);
        return value != null ? (T) value : defaultValue;
    }

    public <T> T getInterface(Class<T> cls) {
        return a(cls);
    }
}
