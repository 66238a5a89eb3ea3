package com.sankuai.waimai.store.im.model;

public class IMPrescriptionData {
    public long id;
    public String url;
}
