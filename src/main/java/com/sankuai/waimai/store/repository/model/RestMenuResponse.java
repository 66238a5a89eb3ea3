package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.platform.domain.core.poi.Poi;
import java.util.List;

public interface RestMenuResponse {
    public Object remindArray;
    public int poiState;
    public String poiShareTip;
    public List<Object> poiNotifications;
    public long poiId;
    public Poi poi;
    public long chosenSpuId;
    public String extra;
    public List<Object> floorTags;
    public List<Object> inviteGetCoupons;
    public boolean isSmoothRender;
    public List<Object> mBanners;
    public Poi mPoi;
    public List<Object> navigationBars;
    public List<Object> poiTags;

    public long getChosenSpuId() {
        return chosenSpuId;
    }

    public Poi getPoi() {
        return poi;
    }

    public long getPoiId() {
        return poiId;
    }

    public List<Object> getPoiNotifications() {
        return poiNotifications;
    }

    public String getPoiShareTip() {
        return poiShareTip;
    }

    public int getPoiState() {
        return poiState;
    }

    public Object getRemindArray() {
        return remindArray;
    }
}
