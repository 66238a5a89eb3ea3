/*
 * Four handlers a cell calls with the goods and its wrapper position; cart add and remove and item
 * clicks also carry a FloatHolder, and item clicks the cell's view.
 */
package com.sankuai.waimai.store.ui.common.cell.core;

import android.view.View;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.util.FloatHolder;

/**
 * 用于处理「需要外部响应」的事件
 */
public interface CellActionCallback {

    void onCartAdd(GoodsSpu goodsSpu, FloatHolder holder, int wrapperPosition);

    void onCartRemove(GoodsSpu goodsSpu, FloatHolder holder, int wrapperPosition);

    void onSpecClick(GoodsSpu goodsSpu, int wrapperPosition);

    void onItemClick(GoodsSpu goodsSpu, View cellView, FloatHolder holder, int wrapperPosition);
}
