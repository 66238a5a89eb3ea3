package com.sankuai.waimai.store.newwidgets.list;

public class SCPinnedRecyclerView {
}
