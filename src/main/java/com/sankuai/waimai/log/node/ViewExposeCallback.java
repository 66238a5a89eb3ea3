/*
 * Extends ItemCallback with an event for the node's own view being exposed.
 */
package com.sankuai.waimai.log.node;

public interface ViewExposeCallback extends ItemCallback {

    void onViewExposed();
}
