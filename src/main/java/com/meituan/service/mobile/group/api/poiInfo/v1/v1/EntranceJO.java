/*
 * Firefly struct holding a single url string, initialised empty so a new instance never carries
 * null.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class EntranceJO extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(EntranceJO.class);
    @Field(a = false, b = 1)
    public String url = "";
}
