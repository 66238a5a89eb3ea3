package com.meituan.android.paycommon.lib.paypassword.setpassword;

public class PresetPasswordResponse {
}
