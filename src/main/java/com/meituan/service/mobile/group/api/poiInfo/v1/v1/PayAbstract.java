/*
 * Firefly struct of three strings, title, subtitle and amount, all starting empty; amount is text
 * here, unlike the Long amount in NewPayData.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class PayAbstract extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(PayAbstract.class);
    @Field(a = false, b = 1)
    public String title = "";
    @Field(a = false, b = 2)
    public String subtitle = "";
    @Field(a = false, b = 3)
    public String amount = "";
}
