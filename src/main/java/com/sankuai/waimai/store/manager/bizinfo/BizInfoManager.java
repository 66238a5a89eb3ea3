package com.sankuai.waimai.store.manager.bizinfo;

public class BizInfoManager {
}
