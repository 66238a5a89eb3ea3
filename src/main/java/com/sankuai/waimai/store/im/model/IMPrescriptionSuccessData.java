package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMPrescriptionSuccessData implements Serializable {
    public String subTitle;
    public String title;
}
