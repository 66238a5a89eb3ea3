package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An offer for paying with another card, shown under the chosen card.
 */
@JsonBean
public class ChangeCardPromotionInfo implements Serializable {

    private static final long serialVersionUID = 170746774526755868L;

    private String label;
    @SerializedName("right_content")
    private String rightContent;
    @SerializedName("show_type")
    private String showType;
    @SerializedName("active_id")
    private String activeId;

    public String getLabel() {
        return label;
    }

    public String getRightContent() {
        return rightContent;
    }

    public String getShowType() {
        return showType;
    }

    public String getActiveId() {
        return activeId;
    }
}
