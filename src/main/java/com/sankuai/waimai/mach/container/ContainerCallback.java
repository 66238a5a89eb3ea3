package com.sankuai.waimai.mach.container;

/**
 * Told by a Mach container when its template is ready.
 */
public interface ContainerCallback {
    void onCallback();
}
