package com.meituan.qcs.android.map.factory;

import android.graphics.Bitmap;

import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.model.BitmapDescriptorImpl;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;

import java.io.InputStream;

/**
 * 创建 {@link IconProvider} 的工厂类。
 *
 */
public final class BitmapIcons {

    /**
     * 返回默认 {@link IconProvider}
     *
     * @return 默认 {@link IconProvider}
     */
    public static IconProvider getDefaultIcon() {
        // Returns null when default_marker.png cannot be found or decoded.
        return loadAsset("default_marker.png");
    }

    /**
     * 从 classpath 的 /assets/ 目录中加载位图资源。
     *
     * @param assetName 位图资源在 /assets/ 目录下的路径
     * @return 获取到的 {@link IconProvider}，可能为 {@code null}
     */
    public static IconProvider loadAsset(String assetName) {
        try {
            // The leading slash makes the path absolute on the classpath, so the file must be
            // packaged under /assets/.
            InputStream is = BitmapIcons.class.getResourceAsStream("/assets/" + assetName);
            Bitmap bitmap;
            try {
                bitmap = ImageUtils.decodeStream(is);
            } finally {
                is.close();
            }
            // A failed decode or a missing resource ends in the catch, so callers must handle a
            // null result.
            return fromBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从位图对象中创建 {@link IconProvider}。
     *
     * @param bitmap 作为图片的的位图对象
     * @return 构建好的 {@link IconProvider}，bitmap 为 {@code null} 时返回 {@code null}
     */
    public static IconProvider fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDescriptorImpl(bitmap);
    }

}
