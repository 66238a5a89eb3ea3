// Stand-in for the cube block framework (pga): marker for a group of block types.
package com.meituan.android.cube.pga.type;

public interface BlockType {
}
