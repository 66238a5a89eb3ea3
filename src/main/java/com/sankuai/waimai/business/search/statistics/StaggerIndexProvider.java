/*
 * Lets a list item expose the lookup that receives its stagger index.
 */
package com.sankuai.waimai.business.search.statistics;

/**
 * 数据源可实现该接口，提供其交错索引
 */
public interface StaggerIndexProvider {

    StaggerIndexLookup getStaggerIndexLookup();

}
