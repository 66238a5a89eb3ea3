package com.sankuai.waimai.store.repository.model;

public class DoctorCardInfo {
    public Object icon;
    public boolean identification;
    public String name;
    public CharSequence organization;
    public Object skill;
    public String type;
    public CharSequence workingYears;
}
