/*
 * Firefly struct for a styled deal item that mixes display text, links, sizing, ordering flags,
 * amounts and a timestamp, with every field boxed and given a non-null default.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class NewDealDataStyle extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(NewDealDataStyle.class);
    /**
     * The b values run from 1 to 31 but skip 4, 13, 19 and 20.
     */
    @Field(a = false, b = 1)
    public Integer type = 0;
    @Field(a = false, b = 2)
    public String title = "";
    @Field(a = false, b = 3)
    public String subtitle = "";
    @Field(a = false, b = 5)
    public Integer sort = 0;
    /**
     * selected and enabled both start FALSE, so a new object is unselected and disabled until a
     * parsed value sets them.
     */
    @Field(a = false, b = 6)
    public Boolean selected = Boolean.FALSE;
    @Field(a = false, b = 7)
    public String icon = "";
    @Field(a = false, b = 8)
    public Integer count = 0;
    /**
     * width and height start at 0, so a fresh object carries no size.
     */
    @Field(a = false, b = 9)
    public Integer width = 0;
    @Field(a = false, b = 10)
    public Integer height = 0;
    @Field(a = false, b = 11)
    public String label = "";
    @Field(a = false, b = 12)
    public String tip = "";
    @Field(a = false, b = 14)
    public String url = "";
    @Field(a = false, b = 15)
    public Boolean enabled = Boolean.FALSE;
    @Field(a = false, b = 16)
    public String text = "";
    @Field(a = false, b = 17)
    public Integer index = 0;
    @Field(a = false, b = 18)
    public String code = "";
    @Field(a = false, b = 21)
    public Integer limit = 0;
    @Field(a = false, b = 22)
    public String start = "";
    @Field(a = false, b = 23)
    public String end = "";
    @Field(a = false, b = 24)
    public String extra = "";
    @Field(a = false, b = 25)
    public Double ratio = Double.valueOf(0.0d);
    @Field(a = false, b = 26)
    public String name = "";
    @Field(a = false, b = 27)
    public Integer level = 0;
    @Field(a = false, b = 28)
    public String remark = "";
    @Field(a = false, b = 29)
    public String content = "";
    /**
     * amount and ratio are Doubles while limit and count are Integers, and the timestamp below is
     * the only Long.
     */
    @Field(a = false, b = 30)
    public Double amount = Double.valueOf(0.0d);
    @Field(a = false, b = 31)
    public Long timestamp = 0L;
}
