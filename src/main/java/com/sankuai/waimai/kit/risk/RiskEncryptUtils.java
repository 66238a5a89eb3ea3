package com.sankuai.waimai.kit.risk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The DES encryption of the risk report (its steps stand in RiskReportListener.run).
 */
final class RiskEncryptUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RiskEncryptUtils() {
    }
}
