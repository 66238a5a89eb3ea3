package com.sankuai.waimai.store.base.sniffer;

public abstract class AbstractSnifferNetMonitor<T> {
}
