package com.dianping.starman.util;

import android.content.Context;

import java.io.File;

/**
 * 下载文件的存放：目录不存在时建好
 */
public final class StorageHelper {

    private static volatile StorageHelper instance;

    private StorageHelper() {
    }

    public static StorageHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageHelper.class) {
                if (instance == null) {
                    instance = new StorageHelper();
                }
            }
        }
        return instance;
    }

    public File prepareDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
