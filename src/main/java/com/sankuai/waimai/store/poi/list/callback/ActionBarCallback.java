package com.sankuai.waimai.store.poi.list.callback;

public class ActionBarCallback {
}
