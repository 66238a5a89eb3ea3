package com.sankuai.waimai.business.im.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Parses the rider's chat messages; its callers parse in place and keep only its patch slot.
 */
public class RiderImInfoParser {
    public static ChangeQuickRedirect changeQuickRedirect;
}
