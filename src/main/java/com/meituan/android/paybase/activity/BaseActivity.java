package com.meituan.android.paybase.activity;

public class BaseActivity {
}
