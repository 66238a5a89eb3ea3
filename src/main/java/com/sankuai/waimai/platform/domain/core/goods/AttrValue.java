/*
 * Holds one attribute value that Gson fills through its serialized field names. getValueType
 * reduces the numeric id to a small category code.
 */
package com.sankuai.waimai.platform.domain.core.goods;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AttrValue implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("icon_url")
    public String iconUrl;

    @Expose
    @SerializedName("value_name")
    public String valueName;

    /**
     * This field is package-private, so outside code reads the id only through getValueType. Gson
     * still fills it because the field has a serialized name.
     */
    @Expose
    @SerializedName("value_id")
    int valueId;

    /**
     * Returns 1, 2 or 3 for the ids listed here and 0 for any other id, including the default 0 of
     * an unset field. For example, 108 gives 2 and 111 gives 3.
     */
    public final int getValueType() {
        int i = this.valueId;
        if (i == 10393) {
            return 1;
        }
        if (i != 515) {
            switch (i) {
                case 104:
                    return 1;
                case 105:
                    return 1;
                case 106:
                    return 1;
                case 107:
                    return 1;
                case 108:
                    return 2;
                case 109:
                    return 3;
                case 110:
                    return 1;
                case 111:
                    return 3;
                case 112:
                    return 2;
                default:
                    return 0;
            }
        } else {
            return 1;
        }
    }
}
