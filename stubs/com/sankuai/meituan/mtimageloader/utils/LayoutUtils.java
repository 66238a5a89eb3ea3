// Stand-in for the maker's image loader (com.sankuai.meituan.mtimageloader): another name of ViewUtils.
package com.sankuai.meituan.mtimageloader.utils;

public class LayoutUtils extends ViewUtils {
}
