package com.meituan.android.paybase.widgets.actionsheetdialog;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One entry of an action sheet: its name, the link it opens, or the page's own action it stands
 * for (special action).
 */
@JsonBean
public class ActionItem implements Serializable {
    private static final long serialVersionUID = 1984201612350937466L;

    @SerializedName("name")
    private String name;
    @SerializedName("link")
    private String link;
    @SerializedName("special_action")
    private String specialAction;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getSpecialAction() {
        return specialAction;
    }
}
