package com.meituan.android.paybase.password;

public class PasswordExceptionHandler {
}
