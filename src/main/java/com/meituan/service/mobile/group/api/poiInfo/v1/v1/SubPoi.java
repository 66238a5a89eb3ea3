/*
 * Holds two Integers and a String as a firefly StructBase with a Parcelable CREATOR, and the
 * constructor starts them at 0, 0 and an empty string, so none of the three begins as null.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class SubPoi extends StructBase {

    @Field(a = false, b = 1)
    public Integer subPoiId;
    @Field(a = false, b = 2)
    public Integer sortOrder;
    @Field(a = false, b = 3)
    public String name;

    public static final Parcelable.Creator CREATOR = new StructBase.a(SubPoi.class);

    public SubPoi() {
        this.subPoiId = 0;
        this.sortOrder = 0;
        this.name = "";
    }
}
