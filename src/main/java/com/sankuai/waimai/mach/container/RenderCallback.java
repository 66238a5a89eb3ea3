package com.sankuai.waimai.mach.container;

/**
 * Told when a container has rendered its template.
 */
public interface RenderCallback {
    void onRendered();
}
