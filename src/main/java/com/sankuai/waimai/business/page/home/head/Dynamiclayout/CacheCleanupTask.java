/*
 * Deletes each file in the manager's cache directory whose name refreshCache recorded in
 * staleFileNames, reading the manager's live list when the task body runs; onPostExecute ignores
 * the returned 0.
 */
package com.sankuai.waimai.business.page.home.head.Dynamiclayout;

import com.sankuai.waimai.platform.utils.BlockUtils;

import java.io.File;

/**
 * 清除缓存
 */
public final class CacheCleanupTask extends BlockUtils.Task {

    private final DynamicXmlManager manager;

    public CacheCleanupTask(DynamicXmlManager manager) {
        this.manager = manager;
    }

    @Override

    public Object doInBackground() {
        if (manager.staleFileNames != null) {
            for (String filename : manager.staleFileNames) {
                // 记录的只是文件名，需在缓存目录下解析
                File file = new File(manager.getCachePath(), filename);
                // Names already removed from disk are skipped, so repeated entries in the list
                // cause no error.
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        return 0;
    }

    @Override
    public void onPostExecute(Object result) {
    }
}
