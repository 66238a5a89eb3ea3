package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi.LabelInfoListItem;

import java.io.Serializable;
import java.util.List;

public class LastBoughtPoi implements Serializable {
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
