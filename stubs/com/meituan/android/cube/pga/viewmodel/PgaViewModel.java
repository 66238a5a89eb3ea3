// Stand-in for the cube block framework (pga): a block's view model under another of its names;
// onInit() runs when the data is set.
package com.meituan.android.cube.pga.viewmodel;

public class PgaViewModel<T> extends BaseViewModel<T> {

    @Override
    public void init() {
        onInit();
    }

    public void onInit() {
    }
}
