// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): the mark of an
// event interface that a block implements, so that other blocks of the page can find it by that
// interface and call it.
package com.meituan.android.cube.core.eventhandler.event;

public interface CubeEvent {
}
