/*
 * Firefly struct with four strings and an opened flag, b values 1 to 5, every string starting
 * empty.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class RedPaper extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(RedPaper.class);
    @Field(a = false, b = 1)
    public String title = "";
    @Field(a = false, b = 2)
    public String subtitle = "";
    @Field(a = false, b = 3)
    public String url = "";
    /**
     * opened starts TRUE, the reverse of the FALSE defaults used by the other Booleans in this
     * package.
     */
    @Field(a = false, b = 4)
    public Boolean opened = Boolean.TRUE;
    @Field(a = false, b = 5)
    public String desc = "";
}
