// Stand-in for the maker's cube block framework (com.meituan.android.cube.core, obfuscated name h):
// a block whose host is a fragment; it passes the fragment's lifecycle on to its child blocks as
// CubeBlock does.
package com.meituan.android.cube.core;

import android.support.v4.app.Fragment;

public abstract class h extends CubeBlock {

    public h(Fragment fragment) {
        super(fragment);
    }
}
