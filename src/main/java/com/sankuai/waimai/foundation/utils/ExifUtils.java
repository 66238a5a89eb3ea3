/*
 * Reads a picture's EXIF orientation tag and turns it into a clockwise rotation in degrees,
 * returning 0 whenever the tag is missing or unrecognised or the file cannot be read.
 */
package com.sankuai.waimai.foundation.utils;

import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils;

/**
 * Exif Utils
 *
 */
public final class ExifUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 通过Exif information 获取旋转角度
     *
     * @param path 图片路径
     * @return 0,90,180,270
     */
    public static int getExifRotation(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, "0145bead14ee3d2596e68bc3de31903c", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, "0145bead14ee3d2596e68bc3de31903c");
        }
        int rotation = 0;
        try {
            // 将 file:// URI 转为本地路径
            if (path.startsWith("file://") || path.startsWith("FILE://")) {
                path = Uri.parse(path).getPath();
            }
            ExifInterface exifInterface = new ExifInterface(path);
            String orientString = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (!TextUtils.isEmpty(orientString)) {
                int orientation = Integer.parseInt(orientString);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    // Mirrored, transposed and undefined orientations fall back to 0, so a flipped
                    // image is reported as unrotated.
                    default:
                        rotation = 0;
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return rotation;
    }
}
