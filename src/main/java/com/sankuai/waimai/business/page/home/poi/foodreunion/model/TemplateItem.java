/*
 * One template card: a template id, an item id and the template data kept as an unparsed string.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

public final class TemplateItem {
    @SerializedName("template_id")
    public String templateId;

    @SerializedName("item_id")
    public String itemId;

    @SerializedName("template_data")
    public String templateData;
}
