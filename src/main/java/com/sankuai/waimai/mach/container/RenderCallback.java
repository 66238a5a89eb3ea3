package com.sankuai.waimai.mach.container;

/**
 * Told when a container has rendered its template. Hosts override either name: the container
 * calls onRenderFinished, which hands on to onRendered.
 */
public abstract class RenderCallback {
    public void onRendered() {
    }

    public void onRenderFinished() {
        onRendered();
    }
}
