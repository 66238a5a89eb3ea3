package com.sankuai.waimai.business.page.home.expose;

import android.graphics.Rect;

import com.sankuai.waimai.log.node.LogNode;

/**
 * The exposure node of a page or a list: it holds the nodes of the parts inside it and checks
 * them all while it is active, within the part of the screen the page shows (viewRect).
 */
public class ExposeHelper extends LogNode<Object> {
    public Rect viewRect;
    private boolean active = true;

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Exposure checks of this node reach the target's too. */
    public void bindTarget(LogNode target) {
        if (target != null && target != this) {
            addChild(target);
        }
    }

    public void addExposeNode(LogNode node) {
        bindTarget(node);
    }

    @Override
    public void checkExposure() {
        if (!active || children == null) {
            return;
        }
        for (LogNode child : children) {
            child.checkExposure();
        }
    }
}
