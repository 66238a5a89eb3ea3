package com.dianping.imagemanager.image.loader;

import android.net.Uri;

import java.io.File;

/**
 * 找 picasso 业务已有的图片文件：图片库从本地文件加载的地址（file:// 或路径），文件在时给出路径
 */
public final class PicassoImageFinder {

    public static String findPath(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getScheme() == null ? url : "file".equals(uri.getScheme()) ? uri.getPath() : null;
        return path != null && new File(path).isFile() ? path : null;
    }
}
