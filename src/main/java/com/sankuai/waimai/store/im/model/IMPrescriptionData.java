package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMPrescriptionData implements Serializable {
    public long id;
    public String url;
}
