// Stand-in for the cube block framework (pga): a block's view under another of its names; its views
// are found in initViews().
package com.meituan.android.cube.pga.view;

import android.content.Context;

public class BaseView extends BlockView {

    public BaseView(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated() {
        initViews();
    }

    /** Called once the root view exists, to find the views in it. */
    public void initViews() {
    }
}
