package com.meituan.android.paycommon.lib.paypassword.setpassword;

import com.meituan.android.paybase.password.verifypassword.PasswordPageText;
import com.meituan.android.paybase.utils.JsonBean;

/**
 * The server's answer to a checked SMS code before the pay password is set; the password page
 * gets it as its page text.
 */
@JsonBean
public class PresetPasswordResponse extends PasswordPageText {
}
