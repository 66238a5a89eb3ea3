package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An error the pay code server answers; its level says how to show it.
 */
@JsonBean
public class BarcodeError implements Serializable {
    private int level;
    private String message;
    @SerializedName("error_code_str")
    private String errorCodeStr;

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCodeStr() {
        return errorCodeStr;
    }
}
