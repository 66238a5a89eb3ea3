package com.meituan.android.screenshot.listener;

/**
 * 编辑后的截屏上传成功：收到截屏数据和服务端返回的图片路径
 */
public interface ScreenShotUploadListener {

    void onUploaded(String shotData, String path);
}
