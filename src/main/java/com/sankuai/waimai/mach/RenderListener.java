/*
 * Receives render outcomes: success or failure, expression and Js errors, the created Node tree,
 * and view attachment.
 */
package com.sankuai.waimai.mach;

import com.sankuai.waimai.mach.node.Node;

public interface RenderListener {

    void success();

    void failed(int errorType, Throwable error);

    void onExprError(String s, String lastIos);

    void onJsError(Throwable e);

    void onRenderNodeTreeCreated(Node nodeTree);

    void onViewAttached();

}
