package com.sankuai.waimai.store.viewblocks;

public class TitleBarHelper {
}
