/*
 * Plain holder for a description text and the URL it links to.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.poiprojectinfo;

public final class ProjectInfo {
    public String description;
    public String descriptionUrl;
}
