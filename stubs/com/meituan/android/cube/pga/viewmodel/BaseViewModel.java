// Stand-in for the cube block framework (pga): a block's view model under another of its names.
// init() runs when the data is set; getModel() is what the view shows.
package com.meituan.android.cube.pga.viewmodel;

public class BaseViewModel<T> extends BlockViewModel<T> {

    @Override
    public void onDataChanged() {
        init();
    }

    public void init() {
    }

    public Object getModel() {
        return getData();
    }
}
