/*
 * Gson-mapped store project text and link; the row shows only when both fields are non-empty.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.environprotect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PoiProjectInfo implements Serializable {
    @SerializedName("poi_project_description")
    public String description;

    @SerializedName("poi_project_description_url")
    public String descriptionUrl;
}
