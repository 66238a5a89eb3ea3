package com.sankuai.waimai.mach.container;

/**
 * Told by a Mach container when its template is ready. Hosts override either name: the container
 * calls onCallback, which hands on to onRenderFinished.
 */
public interface ContainerCallback {
    default void onCallback() {
        onRenderFinished();
    }

    default void onRenderFinished() {
    }
}
