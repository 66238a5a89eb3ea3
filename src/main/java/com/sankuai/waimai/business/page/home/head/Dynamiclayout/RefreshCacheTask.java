/*
 * Runs DynamicXmlManager.refreshCache for the given manager as its task body, so the cache check
 * and missing-template download happen wherever BlockUtils executes it.
 */
package com.sankuai.waimai.business.page.home.head.Dynamiclayout;

import com.sankuai.waimai.platform.utils.BlockUtils;

/**
 * 刷新模板缓存
 */
public final class RefreshCacheTask extends BlockUtils.Task {

    private final DynamicXmlManager manager;



    public RefreshCacheTask(DynamicXmlManager manager) {
        this.manager = manager;
    }

    @Override
    public Object doInBackground() {
        DynamicXmlManager.refreshCache(this.manager);
        return 0;
    }

    @Override
    public void onPostExecute(Object result) {
    }
}
