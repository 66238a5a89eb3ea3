package com.sankuai.waimai.store.im.model;

public class IMStartDoctorSessionAgianData {
    public String buttonText;
    public String preText;
}
