/*
 * Declares an empty marker interface that has no methods to implement.
 */
package com.sankuai.meituan.android.knb.client;

public interface ClientMarker {
}
