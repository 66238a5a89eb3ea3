package com.sankuai.waimai.platform.domain.manager.location.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to saving an address's label: its status (2: the user is to confirm the message,
 * such as replacing the label another address has), the message, and the label now kept.
 */
public class SaveCategoryResponse implements Serializable {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("label")
    public String label;
}
