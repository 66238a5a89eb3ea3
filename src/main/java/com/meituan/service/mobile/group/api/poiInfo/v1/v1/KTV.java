/*
 * Firefly struct describing one venue's name, contact details, score and status, with every boxed
 * field given a non-null starting value.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class KTV extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(KTV.class);
    @Field(a = false, b = 1)
    public String name = "";
    /**
     * A fresh instance reports 0.0, which by value cannot be told apart from a real zero score.
     */
    @Field(a = false, b = 2)
    public Double score = Double.valueOf(0.0d);
    @Field(a = false, b = 3)
    public String address = "";
    @Field(a = false, b = 4)
    public String phone = "";
    @Field(a = false, b = 5)
    public Integer status = 0;
}
