package com.sankuai.waimai.store.i.user;

public interface UserListener {
}
