package com.meituan.android.paycommon.lib.activity;

public class PayBaseFragmentActivity {
}
