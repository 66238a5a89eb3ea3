package com.sankuai.waimai.mach;

import com.sankuai.waimai.mach.node.Node;

/**
 * A render listener whose hosts override only the steps they follow.
 */
public abstract class MachRenderListener implements RenderListener {

    @Override
    public void success() {
    }

    @Override
    public void failed(int errorType, Throwable error) {
    }

    @Override
    public void onExprError(String s, String lastIos) {
    }

    @Override
    public void onJsError(Throwable e) {
    }

    @Override
    public void onRenderNodeTreeCreated(Node nodeTree) {
    }

    @Override
    public void onViewAttached() {
    }
}
