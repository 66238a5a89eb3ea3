package com.sankuai.waimai.store.im.model;

import java.util.Collection;
import java.util.List;

public class IMPatientInfoAndDrugListData {
    public Collection<? extends IMMedicineMessageData> drugInfoList;
    public Object patientInfo;

    // TODO hand-write
    public void covert(String arg0, List<IMMedicine> arg1) {
        
    }
}
