package com.meituan.android.neohybrid.hybrid.communication;

import android.app.Activity;

import com.dianping.titans.js.jshandler.BaseJsHandler;

/**
 * neohybrid.notifyRender：页面已渲染，可以接收数据。告诉承载它的容器页面桥已就绪、页面已加载。
 */
public class NeoHybridJSHandler extends BaseJsHandler {

    @Override
    public void exec() {
        Activity host = jsHost() == null ? null : jsHost().getActivity();
        if (host instanceof HybridCommunication.ReadyListener) {
            ((HybridCommunication.ReadyListener) host).onBridgeReady();
        }
        if (host instanceof HybridCommunication.PageListener) {
            ((HybridCommunication.PageListener) host).onPageLoaded();
        }
        jsCallback();
    }
}
