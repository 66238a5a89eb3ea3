package com.meituan.android.paybase.password.verifypassword;

/** A password page's own handling of a failed check (a wrong password): true when it handled it. */
public interface PasswordExceptionHandler {
    boolean handleException(Exception exception);
}
