/*
 * Gson data holder for a popup: a scene code, the text to show and its buttons, each with a label,
 * a type and a phone number; the annotations map every field to a snake_case JSON key.
 */
package com.sankuai.waimai.business.order.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PopUpInfo {

    @SerializedName("scene_code")
    public int sceneCode;
    @SerializedName("pop_up_content")
    public String popUpContent;
    @SerializedName("btn_infos")
    public List<PopUpButton> btnInfos;

    public static final class PopUpButton {
        @SerializedName("btn_content")
        public String btnContent;
        @SerializedName("btn_type")
        public int btnType;
        @SerializedName("call_phone_num")
        public String callPhoneNum;
    }
}
