package com.meituan.android.paybase.utils;

import java.math.BigDecimal;

public final class MoneyUtils {

    private MoneyUtils() {
    }

    /** An amount in yuan without trailing zeros: 12.50 is "12.5", 3.00 is "3". */
    public static String format(float money) {
        return new BigDecimal(Float.toString(money)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
