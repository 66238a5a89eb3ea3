package com.sankuai.waimai.store.im.model;

import java.util.Collection;

public class IMPatientInfoAndDrugListData {
    public Collection<? extends IMMedicineMessageData> drugInfoList;
    public Object patientInfo;
}
