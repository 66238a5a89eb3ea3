package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A pay type that the user can open the pay code with.
 */
@JsonBean
public class OpenInfo implements Serializable {
    private String paytype;
    private String info;
    private String button;
    private String icon;
    @SerializedName("icon_name")
    private String iconName;
    private String status;
    @SerializedName("status_info")
    private String statusInfo;

    public String getPaytype() {
        return paytype;
    }

    public String getInfo() {
        return info;
    }

    public String getButton() {
        return button;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconName() {
        return iconName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }
}
