/*
 * Firefly struct for a payment record, combining ids, amount and time held as Longs with status
 * codes, a channel and several text fields, all boxed and non-null when created.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class NewPayData extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(NewPayData.class);
    @Field(a = false, b = 1)
    public Long payId = 0L;
    @Field(a = false, b = 2)
    public Integer payType = 0;
    @Field(a = false, b = 3)
    public Long amount = 0L;
    @Field(a = false, b = 4)
    public Integer status = 0;
    @Field(a = false, b = 5)
    public String title = "";
    @Field(a = false, b = 6)
    public Integer channel = 0;
    @Field(a = false, b = 7)
    public String desc = "";
    @Field(a = false, b = 8)
    public String url = "";
    @Field(a = false, b = 9)
    public Long time = 0L;
    /**
     * b jumps from 9 to 11, and 10 is not used in this class.
     */
    @Field(a = false, b = 11)
    public String note = "";
    @Field(a = false, b = 12)
    public String message = "";
    @Field(a = false, b = 13)
    public Integer code = 0;
    @Field(a = false, b = 14)
    public Integer flag = 0;
    @Field(a = false, b = 15)
    public String token = "";
    @Field(a = false, b = 16)
    public String extra = "";
}
