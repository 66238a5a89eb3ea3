package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;

public class ActivityItem implements Serializable {
    public boolean useIconFromServer;
    public int type;
    public boolean couponType;
    public String info;
    public String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getInfo() {
        return info;
    }

    public boolean isCouponType() {
        return couponType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseIconFromServer(boolean useIconFromServer) {
        this.useIconFromServer = useIconFromServer;
    }
}
