package com.sankuai.waimai.platform.domain.core.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A label for an address, such as home or office.
 */
public class AddressCategory implements Serializable {
    @SerializedName("category")
    public int category;
    @SerializedName("name")
    public String name;
}
