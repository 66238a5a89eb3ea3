package com.sankuai.waimai.platform.dynamic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** The Gson type of a dynamic layout: a list of layout items. */
public class LayoutItemListType extends TypeToken<ArrayList<DynamicLayoutItem>> {
    public LayoutItemListType(DynamicBlockManager manager) {
    }
}
