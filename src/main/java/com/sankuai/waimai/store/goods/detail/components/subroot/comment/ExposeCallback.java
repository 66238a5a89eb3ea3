/*
 * Receives a comment row's picture exposure entity each time the row is bound.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.comment;

import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;

public interface ExposeCallback {
    void onExpose(ExposeEntity exposeEntity);
}
