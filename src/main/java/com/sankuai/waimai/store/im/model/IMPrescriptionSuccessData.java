package com.sankuai.waimai.store.im.model;

public class IMPrescriptionSuccessData {
    public String subTitle;
    public String title;
}
