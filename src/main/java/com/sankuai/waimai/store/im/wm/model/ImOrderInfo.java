package com.sankuai.waimai.store.im.wm.model;

import java.io.Serializable;

public class ImOrderInfo implements Serializable {
    public long deliveryTime;
    public String foodDesc;
    public long orderTime;
    public long orderViewID;
    public String poiLogo;
    public String poiName;
    public int status;
    public String statusDesc;
    public double total;
}
