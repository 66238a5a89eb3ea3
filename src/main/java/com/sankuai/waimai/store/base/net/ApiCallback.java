package com.sankuai.waimai.store.base.net;

public abstract class ApiCallback<T> {
}
