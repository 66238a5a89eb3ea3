package com.sankuai.waimai.platform.widget.smoothnestedscroll.core;

/**
 * What a nested scroll passes its NestedScrollListener besides the offsets; no first-commit file
 * reads a member of it.
 */
public class NestedScrollInfo {
}
