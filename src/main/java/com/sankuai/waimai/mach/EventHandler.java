/*
 * Handles tap and long-press events, each given an event type, the view and its Node, and
 * returning a boolean.
 */
package com.sankuai.waimai.mach;

import android.view.View;

import com.sankuai.waimai.mach.node.Node;

public interface EventHandler {

    boolean onTapEvent(String type, View view, Node node);

    boolean onLongPressEvent(String type, View view, Node node);

}
