package com.sankuai.waimai.store.repository.model;

import java.util.List;

public class LastBoughtPoi {
    public List<LastBoughtProduct> lastBoughtProduct;
    public String deliveryTimeTip;
    public long id;
    public List<LabelInfoListItem> labelInfoList;
    public String name;
    public String picUrl;
    public int position;
    public String restaurantScheme;

    public List<LastBoughtProduct> getLastBoughtProduct() {
        return lastBoughtProduct;
    }
}
