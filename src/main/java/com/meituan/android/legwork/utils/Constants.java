/*
 * Groups integer constants and a marker annotation in uninstantiable holder classes, so callers
 * compare plain ints such as the CallMode values.
 */
package com.meituan.android.legwork.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Constants {
    /**
     * Source retention drops the annotation at compile time, so it cannot be read by reflection at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddressType {
    }

    /**
     * 联系弹窗的场景：联系商家与骑手、联系客服（美团客服）、其他号码
     */
    public static final class CallMode {
        public static final int CALL_CONTACT = 1;
        public static final int CALL_MEITUAN = 2;
        public static final int CALL_OTHER = 3;
        public static final int CALL_OTHER_FOUR = 4;

        /**
         * The private constructor keeps CallMode a pure holder of constants.
         */
        private CallMode() {
        }
    }
}
