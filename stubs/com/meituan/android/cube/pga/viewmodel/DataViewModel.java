// Stand-in for the cube block framework (pga): a block's view model under another of its names;
// getViewData() is what its view shows.
package com.meituan.android.cube.pga.viewmodel;

public class DataViewModel<T> extends BaseViewModel<T> {

    public Object getViewData() {
        return getModel();
    }
}
