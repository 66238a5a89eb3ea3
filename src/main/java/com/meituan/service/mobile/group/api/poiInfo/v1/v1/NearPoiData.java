/*
 * Firefly struct for a nearby place: a name plus Integer distance, type and count, all starting at
 * 0 or empty so none is null on creation.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class NearPoiData extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(NearPoiData.class);
    @Field(a = false, b = 1)
    public String name = "";
    @Field(a = false, b = 2)
    public Integer distance = 0;
    @Field(a = false, b = 3)
    public Integer type = 0;
    @Field(a = false, b = 4)
    public Integer count = 0;
}
