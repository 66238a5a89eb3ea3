// Stand-in for the cube block framework (pga): a block's view under another of its names.
package com.meituan.android.cube.pga.view;

import android.content.Context;

public class PgaView extends BaseView {

    public PgaView(Context context) {
        super(context);
    }
}
