// Stand-in for the cube block framework (pga): a block's view model under another of its names
// (getViewData() is BlockViewModel's).
package com.meituan.android.cube.pga.viewmodel;

public class DataViewModel<T> extends BaseViewModel<T> {
}
