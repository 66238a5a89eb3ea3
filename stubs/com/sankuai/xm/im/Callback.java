// Stand-in for the maker's chat SDK (not served): a result callback whose failure the caller may leave unhandled.
package com.sankuai.xm.im;

public abstract class Callback<T> implements com.sankuai.xm.base.callback.Callback<T> {
    @Override
    public void onFailure(int code, String message) {
    }
}
