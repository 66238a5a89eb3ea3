/*
 * Firefly struct pairing an image url with a desc text, each defaulting to the empty string so
 * callers get non-null values on a fresh object.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class ImageInfoJO extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(ImageInfoJO.class);
    @Field(a = false, b = 1)
    public String url = "";
    @Field(a = false, b = 2)
    public String desc = "";
}
