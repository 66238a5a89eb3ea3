package com.sankuai.waimai.store.im.model;

public class IMPrescriptionInfo {
    public long prescriptionId;
    public int status;
}
