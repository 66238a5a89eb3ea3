// Stand-in for the cube block framework (pga): registers a page's dynamic block factories.
package com.meituan.android.cube.pga.dynamic;

public interface IDynamicInit {
    void init();
}
