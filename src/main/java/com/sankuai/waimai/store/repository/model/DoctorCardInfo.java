package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class DoctorCardInfo implements Serializable {
    public Object icon;
    public boolean identification;
    public String name;
    public CharSequence organization;
    public Object skill;
    public String type;
    public CharSequence workingYears;
}
