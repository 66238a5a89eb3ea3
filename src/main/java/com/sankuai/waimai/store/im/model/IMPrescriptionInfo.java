package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMPrescriptionInfo implements Serializable {
    public long prescriptionId;
    public int status;
}
