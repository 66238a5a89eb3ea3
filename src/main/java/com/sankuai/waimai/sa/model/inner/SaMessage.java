/*
 * Wraps one text message, which Gson reads from the msg key or code builds directly; it is
 * Serializable.
 */
package com.sankuai.waimai.sa.model.inner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SaMessage implements Serializable {

    @SerializedName("msg")
    public String message;

    public SaMessage(String message) {
        this.message = message;
    }

}
