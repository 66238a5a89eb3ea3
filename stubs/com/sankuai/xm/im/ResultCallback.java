// Stand-in for the maker's chat SDK (not served): a callback of a lookup by the app.
package com.sankuai.xm.im;

public abstract class ResultCallback<T> extends Callback<T> {
}
