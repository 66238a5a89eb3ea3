package com.sankuai.waimai.store.poi.list.newp.contract;

public interface ChannelContract {
}
