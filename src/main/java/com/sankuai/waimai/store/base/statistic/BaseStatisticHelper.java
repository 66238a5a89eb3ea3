package com.sankuai.waimai.store.base.statistic;

public abstract class BaseStatisticHelper {
}
