package com.sankuai.waimai.store.base.net;

public class ApiCallback2<T> {
}
