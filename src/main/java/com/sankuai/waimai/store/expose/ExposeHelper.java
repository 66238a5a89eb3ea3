package com.sankuai.waimai.store.expose;

public class ExposeHelper<T> {
}
