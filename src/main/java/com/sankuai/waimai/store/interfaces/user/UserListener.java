package com.sankuai.waimai.store.interfaces.user;

public interface UserListener {
}
