// Stand-in for the cube block framework (pga): three values sent together on a channel.
package com.meituan.android.cube.pga.common;

public final class Triple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
