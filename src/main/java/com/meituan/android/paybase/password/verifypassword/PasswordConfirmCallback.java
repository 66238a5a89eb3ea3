package com.meituan.android.paybase.password.verifypassword;

/** The page under a password page: told the password, and who handles its failure. */
public interface PasswordConfirmCallback {
    void onPasswordConfirm(String password, PasswordExceptionHandler handler);
}
