package com.sankuai.waimai.store.listener;

public class RemindClickListener {
}
