// Stand-in for the cube block framework (pga): the page that hosts blocks, as the blocks that belong
// to a fragment see it: getFragment() (also getHost()) is that fragment, null for a page without one.
// Carrier, PgaContext, CubeContext and PageParams are other names of it; a BlockContext is all of
// them.
package com.meituan.android.cube.pga.type;

import android.support.v4.app.Fragment;

public interface PageContext {
    Fragment getFragment();

    default Fragment getHost() {
        return getFragment();
    }
}
