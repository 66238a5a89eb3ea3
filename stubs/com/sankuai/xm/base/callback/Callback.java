// Stand-in for the maker's chat SDK (not served): the result callback of an asynchronous SDK call.
package com.sankuai.xm.base.callback;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
