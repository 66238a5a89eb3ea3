package com.sankuai.waimai.business.page.home.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Bitmap helpers of the home page; the tile image loader scales and crops with them inline and
 * reads only their patch redirect.
 */
public class BitmapUtils {
    public static ChangeQuickRedirect patchRedirect;
}
