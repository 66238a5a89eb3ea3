package com.meituan.android.common.ui.selector;

import android.widget.BaseAdapter;

/**
 * The adapter of one selector layer: it shows the strings of the model it is given.
 */
public abstract class MtSelectorBaseAdapter extends BaseAdapter {

    public abstract void setData(MtSelectorModel data);
}
