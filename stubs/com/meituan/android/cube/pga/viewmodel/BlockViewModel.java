// Stand-in for the cube block framework (pga): the data of a block. Setting data runs
// onDataChanged, where a view model derives what its view shows.
package com.meituan.android.cube.pga.viewmodel;

public class BlockViewModel<T> {
    protected T data;

    public void setData(T data) {
        this.data = data;
        onDataChanged();
    }

    /** The generated block factories' name for setData. */
    public void setModel(T model) {
        setData(model);
    }

    public T getData() {
        return data;
    }

    /** What the block's view shows: by default the data. */
    public Object getViewData() {
        return data;
    }

    public void onDataChanged() {
    }

    /** Whether the block has something to show; a dynamic layout leaves out invalid blocks. */
    public boolean isValid() {
        return data != null;
    }
}
