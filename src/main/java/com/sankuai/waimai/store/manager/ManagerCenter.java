package com.sankuai.waimai.store.manager;

public class ManagerCenter {
}
