package com.sankuai.waimai.store.base.net;

public class ApiHost {
}
