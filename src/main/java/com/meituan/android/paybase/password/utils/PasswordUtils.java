package com.meituan.android.paybase.password.utils;

public class PasswordUtils {
}
