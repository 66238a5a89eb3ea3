package com.sankuai.waimai.store.search.block.viewstate;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;

/**
 * 搜索结果页单列/双列Mode类
 */

public abstract class ViewState {
    public ViewState fallbackState;

    /**
     * @return 数据列数
     */
    public abstract int getSpanCount();

    /**
     * @return 占位 Holder 数量
     */
    public abstract int getLineCount();

    /**
     * @return 数据Adapter
     */
    public abstract BaseListHolder createAdapter();

    /**
     * 配置RecyclerView
     *
     * @param recyclerView recyclerView
     */
    public abstract void setupRecyclerView(@NonNull SCRecyclerView recyclerView);

    /**
     * @return 获取名字
     */
    public abstract String getName();

    /**
     * 设置Icon
     *
     * @param imageView imageView
     */
    public abstract void setIconImage(@NonNull ImageView imageView);
}
