package com.meituan.android.screenshot.manager;

import com.meituan.android.screenshot.listener.ScreenShotUploadListener;
import com.meituan.android.screenshot.model.ScreenShotItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次截屏会话：编辑页主题、上传回调和截屏后展示的条目
 */
public final class ScreenShotSession {

    public int themeId;

    public ScreenShotUploadListener uploadListener;

    public List<ScreenShotItemModel> items = new ArrayList<>();
}
