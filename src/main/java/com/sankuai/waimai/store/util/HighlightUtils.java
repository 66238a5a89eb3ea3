package com.sankuai.waimai.store.util;

public abstract class HighlightUtils {
}
