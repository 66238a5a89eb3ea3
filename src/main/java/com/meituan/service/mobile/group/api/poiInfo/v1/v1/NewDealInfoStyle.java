/*
 * Firefly struct with name, desc and url strings and Integer count and type, b values 1 to 5, all
 * initialised so none is null on a new object.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class NewDealInfoStyle extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(NewDealInfoStyle.class);
    @Field(a = false, b = 1)
    public String name = "";
    @Field(a = false, b = 2)
    public Integer count = 0;
    @Field(a = false, b = 3)
    public String desc = "";
    @Field(a = false, b = 4)
    public Integer type = 0;
    @Field(a = false, b = 5)
    public String url = "";
}
