/*
 * Receives a ViewNode once its bound data has changed and any styling of the owner has succeeded.
 */
package com.meituan.android.dynamiclayout.viewnode;

public interface NodeCallback {
    void onNodeReady(ViewNode viewNode);
}
