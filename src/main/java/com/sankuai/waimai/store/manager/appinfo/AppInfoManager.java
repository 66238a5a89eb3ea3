package com.sankuai.waimai.store.manager.appinfo;

public class AppInfoManager {
}
