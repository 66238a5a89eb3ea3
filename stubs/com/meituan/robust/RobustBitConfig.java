// Stand-in for the Robust hot-fix runtime (com.meituan.robust): the default bits a guard hands on.
package com.meituan.robust;

public class RobustBitConfig {
    public static final long DEFAULT_VALUE = 4611686018427387904L;
}
