package com.sankuai.waimai.store.im.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Collection;

public class IMPatientInfoAndDrugListData implements Serializable {
    public Collection<? extends IMMedicineMessageData> drugInfoList;
    public String patientInfo;

    /**
     * The patient's description and the medicines, as the drug list message shows them.
     */
    public void covert(String userDesc, List<IMMedicine> medicines) {
        patientInfo = userDesc;
        List<IMMedicineMessageData> drugs = new ArrayList<>();
        if (medicines != null) {
            for (IMMedicine medicine : medicines) {
                if (medicine == null) {
                    continue;
                }
                IMMedicineMessageData drug = new IMMedicineMessageData();
                drug.name = medicine.name;
                drug.count = medicine.count;
                drug.packingSpec = medicine.packingSpec;
                drug.picture = medicine.picture;
                drugs.add(drug);
            }
        }
        drugInfoList = drugs;
    }
}
