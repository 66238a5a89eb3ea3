package com.sankuai.waimai.store.poi.list.newp.sg;

public class BannerSection {
}
