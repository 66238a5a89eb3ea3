package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMStartDoctorSessionAgianData implements Serializable {
    public String buttonText;
    public String preText;
}
