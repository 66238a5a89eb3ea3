/*
 * Gson model that wraps the popup_info object of the no-rider confirmation: a title, an icon and
 * the popup's button list.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.api.model.ButtonItem;

import java.io.Serializable;
import java.util.List;

/**
 * 无骑手确认弹窗数据
 */
public final class NoRiderConfirmInfo implements Serializable {

    @SerializedName("popup_info")
    public Popup popupInfo;

    /**
     * Declared without static, so each Popup is an inner instance bound to an enclosing
     * NoRiderConfirmInfo.
     */
    public final class Popup implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("icon")
        public String icon;
        @SerializedName("button_list")
        public List<ButtonItem> buttonList;
    }

}
