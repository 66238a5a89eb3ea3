package com.sankuai.waimai.mach.container;

/**
 * A container callback whose hosts override onReady: the container's callback is its ready state.
 */
public class ContainerCallbackAdapter implements ContainerCallback {

    @Override
    public void onCallback() {
        onReady();
    }

    public void onReady() {
    }
}
