package com.dianping.imagemanager.image.loader.decode.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;

import com.dianping.imagemanager.utils.ImageInfoUtils.ImageType;

/**
 * 解码获取图片时需要执行的任务基类，各类图片来源必须要实现这里的方法
 */
public abstract class DecodeTask {
    /**
     * 图片来源类型
     */
    public int sourceType;
    /**
     * 错误代码
     */
    public int errorCode;

    /**
     * 判断当前图片来源是否可用
     *
     * @return 是否可用
     */
    public abstract boolean isAvailable();

    /**
     * 获取当前图片的编码类型
     *
     * @return 编码类型
     */
    public abstract ImageType getImageInfo();

    /**
     * 读取图片的原始字节
     *
     * @param isKeepData 是否需要保留图片数据
     * @return 原始字节
     */
    public abstract byte[] getBytes(boolean isKeepData);

    /**
     * 获取图片的宽高信息
     *
     * @return 图片的宽高信息
     */
    public abstract Options getBounds();

    /**
     * 根据需求解码图片
     *
     * @param options 解码需求
     * @return {@link Bitmap}
     */
    public abstract Bitmap decodeBitmap(Options options);

    /**
     * 获取旋转角度，只处理90、180、270的情况
     *
     * @return 旋转角度：0、90、180、270
     */
    public abstract int getRotation();
}
