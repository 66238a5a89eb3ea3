// Stand-in for the maker's chat SDK (not served): the result callback of a database or network task.
package com.sankuai.xm.base.callback;

public interface Callback2<T> extends Callback<T> {
}
