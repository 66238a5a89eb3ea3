// Stand-in for the cube block framework (pga): the page that hosts blocks. Blocks reach the page's
// channels through it; a page that is a fragment's gives it as getFragment().
package com.meituan.android.cube.pga.type;

import android.content.Context;
import android.support.v4.app.Fragment;

public interface BlockContext extends Carrier, PgaContext, CubeContext, PageParams {
    Context getContext();

    @Override
    default Fragment getFragment() {
        return null;
    }
}
