package com.sankuai.waimai.store.goods.list.viewblocks.header.widget;

public class MemberLevelLogoView {
}
