package com.sankuai.waimai.store.poi.list.logreport;

public class LastBoughtImpressionStatistic {
}
