/*
 * Gson-mapped response carrying the dynamic tab list and tab bubbles. @Keep keeps the class from
 * being stripped or renamed when it is read by reflection.
 */
package com.sankuai.waimai.business.page.home.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.response.ServerExpResponse;

import java.util.List;

@Keep
public class DynamicTabListInfoResponse extends ServerExpResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JSON key dynamic_tab_list fills this field despite its different Java name.
     */
    @SerializedName("dynamic_tab_list")
    public List<DynamicTabInfo> additionTabAddressList;

    @SerializedName("bubble_list")
    public List<TabBubbleInfo> bubbles;
}
