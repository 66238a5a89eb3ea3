/*
 * Holds one template's configuration as Gson maps it from the JSON keys template_id and
 * wm_cpt_banner; instances are Serializable.
 */
package com.sankuai.waimai.business.page.home.head.Dynamiclayout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 动态化布局模板配置
 */
public final class DynamicTemplate implements Serializable {

    /**
     * 模板ID
     */
    @SerializedName("template_id")
    public String templateId;

    @SerializedName("wm_cpt_banner")
    public String cptBanner;
}
