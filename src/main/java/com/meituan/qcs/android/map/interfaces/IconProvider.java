package com.meituan.qcs.android.map.interfaces;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 创建bitmap的工厂
 *
 */
public interface IconProvider extends MapHandle {

    /**
     * 创建bitmap
     * @return 图标
     */
    Bitmap createBitmap(Context context);
}
