// Stand-in for the cube block framework (pga): the page that hosts blocks. Blocks reach the page's
// channels through it.
package com.meituan.android.cube.pga.type;

import android.content.Context;

public interface BlockContext {
    Context getContext();
}
