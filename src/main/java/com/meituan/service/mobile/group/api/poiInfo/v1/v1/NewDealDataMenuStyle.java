/*
 * Firefly struct made only of strings, b values 1 to 5 with no gaps, each starting empty, and
 * color too is held as text rather than a number.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class NewDealDataMenuStyle extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(NewDealDataMenuStyle.class);
    @Field(a = false, b = 1)
    public String title = "";
    @Field(a = false, b = 2)
    public String subtitle = "";
    @Field(a = false, b = 3)
    public String icon = "";
    @Field(a = false, b = 4)
    public String url = "";
    @Field(a = false, b = 5)
    public String color = "";
}
