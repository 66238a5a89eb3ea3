package com.sankuai.waimai.store.widgets.filterbar.home;

public class HomeSortManagerCallback {
}
