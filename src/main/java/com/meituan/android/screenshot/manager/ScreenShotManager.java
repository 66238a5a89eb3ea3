package com.meituan.android.screenshot.manager;

/**
 * 截屏管理：持有当前截屏会话（编辑页的主题、上传回调、分享条目）和本次截屏的数据
 */
public final class ScreenShotManager {

    private static final ScreenShotManager INSTANCE = new ScreenShotManager();

    public ScreenShotSession currentSession;

    /**
     * 本次截屏的数据，随上传结果一起交给会话的上传回调
     */
    public String shotData;

    private ScreenShotManager() {
    }

    public static ScreenShotManager getInstance() {
        return INSTANCE;
    }
}
