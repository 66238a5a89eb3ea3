// Stand-in for the cube block framework (pga): a block's view model under another of its names.
// init() runs when the data is set; getModel() (getRawData()) is what the view shows.
package com.meituan.android.cube.pga.viewmodel;

public class BaseViewModel<T> extends BlockViewModel<T> {

    @Override
    public void onDataChanged() {
        init();
    }

    public void init() {
    }

    public Object getModel() {
        return getRawData();
    }

    /** The data the view shows, by default the data itself. */
    public Object getRawData() {
        return getData();
    }

    /** Whether the data makes more than one block. */
    public Boolean hasMultipleBlocks() {
        return Boolean.FALSE;
    }
}
