package com.sankuai.waimai.store.base;

public class SCBaseActivity {
}
