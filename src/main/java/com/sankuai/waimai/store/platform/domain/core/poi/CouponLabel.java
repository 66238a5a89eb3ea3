package com.sankuai.waimai.store.platform.domain.core.poi;

public class CouponLabel {
    public String contentColor;
    public String labelBackgroundColor;
    public CharSequence labelDoc;
    public String labelFrameColor;
}
