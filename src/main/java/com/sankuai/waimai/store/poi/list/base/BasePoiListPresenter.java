package com.sankuai.waimai.store.poi.list.base;

public abstract class BasePoiListPresenter<T> {
}
