package com.meituan.android.legwork.bean.homesend;

import com.meituan.android.legwork.bean.homebuy.BannerItem;

import java.io.Serializable;
import java.util.List;

/**
 * 帮送首页数据：附近骑手数、运营位、是否支持专人直送
 */
public class HomeSendPageBean implements Serializable {
    public int nearbyRiderCounts;
    public List<BannerItem> newBanners;
    public boolean directDeliverySupport;
}
