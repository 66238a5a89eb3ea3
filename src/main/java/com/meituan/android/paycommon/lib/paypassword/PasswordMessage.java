package com.meituan.android.paycommon.lib.paypassword;

public class PasswordMessage {
}
