// Stand-in for the cube block framework (pga): two values sent together on a channel.
package com.meituan.android.cube.pga.common;

public final class Tuple<A, B> {
    public final A first;
    public final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
