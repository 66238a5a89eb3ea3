/*
 * Adds or subtracts two prices through BigDecimal and cuts the result to two decimal places,
 * truncating toward zero rather than rounding. Both methods are static and first offer the call to
 * PatchProxy using the static changeRedirect.
 */
package com.sankuai.waimai.bussiness.order.confirm.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;

public final class PriceCalculator {

    public static ChangeQuickRedirect changeRedirect;

    /**
     * 加法
     *
     * @param d1 浮点数
     * @param d2 浮点数
     * @return 加法之后
     */
    public static Double add2(Double d1, Double d2) {
        Object[] objArr = {d1, d2};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1c49c994a541d0dfd4bb10f93640cb98", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1c49c994a541d0dfd4bb10f93640cb98");
        }
        // Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1 rather than its
        // binary expansion; a null argument fails on unboxing with NullPointerException, and NaN
        // or infinity makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(d1));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(d2));

        // ROUND_DOWN drops extra digits toward zero: 1.005 + 0.004 = 1.009 gives 1.00, returned as
        // 1.0, and 0.1 + 0.2 gives exactly 0.3.
        return bigDecimal1.add(bigDecimal2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 减法
     *
     * @param d1 浮点数
     * @param d2 浮点数
     * @return 减法之后
     */
    public static Double subtract2(Double d1, Double d2) {
        Object[] objArr = {d1, d2};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "96348c2d5b624fb5be37fdc18ba8b573", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "96348c2d5b624fb5be37fdc18ba8b573");
        }
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(d1));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(d2));

        // Same truncation on the difference: 0.3 - 0.1 gives 0.2, and 1.0 - 1.239 = -0.239 becomes
        // -0.23, not -0.24.
        return bigDecimal1.subtract(bigDecimal2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }
}
