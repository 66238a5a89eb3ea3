package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class DoctorCardInfo implements Serializable {
    public String icon;
    public boolean identification;
    public String name;
    public String organization;
    public String skill;
    public String type;
    public String workingYears;
}
