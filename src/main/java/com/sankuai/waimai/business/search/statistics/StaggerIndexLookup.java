package com.sankuai.waimai.business.search.statistics;

public interface StaggerIndexLookup {

    /**
     * 设置该 item 的交错索引
     * @param index 取值范围 [0, 1]
     */
    void setStaggerIndex(int index);

    /**
     * 该 item 的交错索引是否是偶数
     */
    boolean isEven();
}
