// Stand-in for the cube block framework (pga), obfuscated name a: the core of a page of blocks. The
// page's blocks share it; a page's core adds its signals (fields of type common.g/common.b).
package com.meituan.android.cube.pga.core;

import android.content.Context;

import com.meituan.android.cube.pga.type.BlockContext;

public class a implements BlockContext {
    protected final Context context;
    /** Where the page was opened from, when the page tells it; blocks read it with getPageSource(). */
    public String pageSource;

    public a(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
