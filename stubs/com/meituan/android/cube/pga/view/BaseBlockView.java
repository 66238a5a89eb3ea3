// Stand-in for the cube block framework (pga): a block's view that builds its root view itself in
// createView().
package com.meituan.android.cube.pga.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseBlockView extends BaseView {

    public BaseBlockView(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return createView();
    }

    /** The root view. */
    public View createView() {
        return super.createView(null, null);
    }
}
