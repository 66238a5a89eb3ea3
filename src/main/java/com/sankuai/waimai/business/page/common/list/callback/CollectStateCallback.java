/*
 * Declares one callback reporting an item's collected state by id.
 */
package com.sankuai.waimai.business.page.common.list.callback;

public interface CollectStateCallback {
    void setCollectState(long id, boolean collected);
}
