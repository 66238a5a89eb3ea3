package com.meituan.android.paycommon.lib.fragment;

public class PayListFragment {
}
