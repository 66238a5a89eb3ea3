/*
 * Mutable preview request; MediaPreviewer sends uuid and chatActivityId as extras, and position
 * starts at -1.
 */
package com.sankuai.xm.integration.mediapreviewer;

public final class PreviewParams {

    /**
     * 预览界面的位置
     */
    public int position = -1;

    /**
     * 需要展示的图片的uuid
     */
    public String uuid;

    /**
     * 消息上下文，用来从消息列表中取图片
     */
    public String chatActivityId;

}
