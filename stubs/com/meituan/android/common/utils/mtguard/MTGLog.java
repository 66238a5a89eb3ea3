// Stand-in for the maker's device security SDK: its error log.
package com.meituan.android.common.utils.mtguard;

import android.util.Log;

public final class MTGLog {

    private MTGLog() {
    }

    /** Error log of the security checks. */
    public static final class MTGuardLog {

        private MTGuardLog() {
        }

        public static void error(Throwable e) {
            Log.e("MTGuard", String.valueOf(e), e);
        }
    }
}
