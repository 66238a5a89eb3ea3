/*
 * Firefly struct for one deal entry, with its text, links, price and counters each boxed and given
 * a non-null default, so a fresh instance reads as zeros and empty strings.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class Deal extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(Deal.class);
    /**
     * The b values skip 2, 7, 11 and 12, so they do not follow declaration position.
     */
    @Field(a = false, b = 1)
    public Integer type = 0;
    @Field(a = false, b = 3)
    public String title = "";
    @Field(a = false, b = 4)
    public Integer count = 0;
    @Field(a = false, b = 5)
    public String subtitle = "";
    @Field(a = false, b = 6)
    public String url = "";
    @Field(a = false, b = 8)
    public String imageUrl = "";
    @Field(a = false, b = 9)
    public Double price = Double.valueOf(0.0d);
    @Field(a = false, b = 10)
    public Integer sales = 0;
    @Field(a = false, b = 13)
    public Integer status = 0;
}
