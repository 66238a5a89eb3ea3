package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;

public class CouponLabel implements Serializable {
    public String contentColor;
    public String labelBackgroundColor;
    public CharSequence labelDoc;
    public String labelFrameColor;
}
