/*
 * Firefly struct with no declared fields, and its CREATOR is a Parcelable.Creator built for Extra.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;

public class Extra extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(Extra.class);
}
