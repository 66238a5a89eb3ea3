/*
 * Firefly struct with name, title, desc and url strings plus an Integer type, b values 1 to 5,
 * each starting empty or 0 rather than null.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class NewPayInfoStyle extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(NewPayInfoStyle.class);
    @Field(a = false, b = 1)
    public String name = "";
    @Field(a = false, b = 2)
    public Integer type = 0;
    @Field(a = false, b = 3)
    public String title = "";
    @Field(a = false, b = 4)
    public String desc = "";
    @Field(a = false, b = 5)
    public String url = "";
}
