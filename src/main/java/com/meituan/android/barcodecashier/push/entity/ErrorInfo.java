/*
 * Serializable holder for an error message, which Gson fills from the JSON key err_msg.
 */
package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ErrorInfo implements Serializable {
    private static final long serialVersionUID = 3170580193049377372L;
    @SerializedName("err_msg")
    public String errMsg;
}
