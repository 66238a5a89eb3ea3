package com.meituan.android.yoda.fragment;

public class BaseFragment {
}
