package com.meituan.android.neohybrid.hybrid.communication;

/**
 * 网页与容器之间的通知：页面桥就绪、页面渲染完成。容器页面实现这些监听，页面经 neohybrid.notifyRender 通知。
 */
public interface HybridCommunication {

    interface ReadyListener {
        void onBridgeReady();
    }

    interface PageListener {
        void onPageLoaded();
    }
}
