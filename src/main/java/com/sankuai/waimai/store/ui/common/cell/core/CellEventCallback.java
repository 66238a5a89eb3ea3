/*
 * Four reporting hooks, each given the goods and its wrapper position: shown, clicked, cart
 * changed and liked.
 */
package com.sankuai.waimai.store.ui.common.cell.core;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

/**
 * 用于上报通用事件
 */
public interface CellEventCallback {

    void onShow(GoodsSpu goodsSpu, int wrapperPosition);

    void onClick(GoodsSpu goodsSpu, int wrapperPosition);

    void onCartChange(GoodsSpu goodsSpu, int wrapperPosition);

    void onLike(GoodsSpu goodsSpu, int wrapperPosition);
}
