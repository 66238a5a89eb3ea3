package com.sankuai.waimai.store.manager.user;

public class UserManager {
}
