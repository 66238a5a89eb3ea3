package com.sankuai.waimai.store.network.rxsupport;

public class ApiSubscriber<T> {
}
