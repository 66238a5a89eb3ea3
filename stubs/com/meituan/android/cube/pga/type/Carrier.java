// Stand-in for the cube block framework (pga): the page that hosts blocks, under another name (see
// PageContext).
package com.meituan.android.cube.pga.type;

public interface Carrier extends PageContext {
}
