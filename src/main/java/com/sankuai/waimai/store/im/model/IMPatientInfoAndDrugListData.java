package com.sankuai.waimai.store.im.model;

import java.io.Serializable;
import java.util.Collection;

public class IMPatientInfoAndDrugListData implements Serializable {
    public Collection<? extends IMMedicineMessageData> drugInfoList;
    public String patientInfo;
}
