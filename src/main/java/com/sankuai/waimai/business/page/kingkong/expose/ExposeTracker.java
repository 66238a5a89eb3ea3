package com.sankuai.waimai.business.page.kingkong.expose;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.log.node.NodeEvent;

/**
 * Follows which rows of the channel's list were shown, from the node events the list sends it
 * (a refresh starts the count again).
 */
public abstract class ExposeTracker {
    public static ChangeQuickRedirect changeRedirect;

    public abstract void dispatch(NodeEvent event);
}
