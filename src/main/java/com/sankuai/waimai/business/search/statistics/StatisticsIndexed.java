/*
 * Read and write contract for an item's statistics index, which StatisticsIndexUtils assigns.
 */
package com.sankuai.waimai.business.search.statistics;

/*
 * 用于标识每个 item 在列表中的“实际展现顺序”索引
 */
public interface StatisticsIndexed {

    int getStatisticsIndex();

    void setStatisticsIndex(int index);

}
