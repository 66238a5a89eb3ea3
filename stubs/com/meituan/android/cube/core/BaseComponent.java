// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): a component such
// as a list row: it makes its item view (createView), binds its views there (bindViews) and finds
// the page's component for an event interface with getController.
package com.meituan.android.cube.core;

import android.view.View;

public abstract class BaseComponent extends f {

    @Override
    public void a(View view) {
        super.a(view);
        bindViews(view);
    }

    public void bindViews(View view) {
    }

    public View getItemView() {
        return aV_();
    }

    public View getView() {
        return aV_();
    }

    public <T> T getController(Class<T> cls) {
        return a(cls);
    }
}
