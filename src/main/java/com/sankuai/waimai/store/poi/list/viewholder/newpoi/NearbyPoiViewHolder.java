package com.sankuai.waimai.store.poi.list.viewholder.newpoi;

public class NearbyPoiViewHolder {
}
