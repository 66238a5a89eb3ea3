package com.sankuai.waimai.bussiness.order.confirm.model;

import org.json.JSONObject;

import java.io.Serializable;

/** The member card offered with the order, and whether it is picked from the start. */
public class MemberPackage implements Serializable {
    public boolean defaultSelected;

    public static MemberPackage fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MemberPackage memberPackage = new MemberPackage();
        memberPackage.defaultSelected = jsonObject.optInt("default_selected") == 1;
        return memberPackage;
    }
}
