package com.sankuai.waimai.store.widgets.sort;

import android.view.View;

/**
 * 点击之后的监听接口
 */
public interface SortListener {

    /**
     * item 被点击之后回调接口
     *
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);

    /**
     * 排序位置改变时回调接口
     *
     * @param oldPos 原位置
     * @param newPos 现在位置
     */
    void onPositionChanged(int oldPos, int newPos);
}
