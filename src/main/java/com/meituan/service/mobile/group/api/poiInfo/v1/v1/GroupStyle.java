/*
 * Same layout as CouponStyle: an Integer type and a text string with b values 1 and 3, and
 * non-null 0 and empty defaults.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class GroupStyle extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(GroupStyle.class);
    @Field(a = false, b = 1)
    public Integer type = 0;
    @Field(a = false, b = 3)
    public String text = "";
}
