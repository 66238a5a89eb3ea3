package com.meituan.android.yoda.config;

public class ErrorChecker {
}
