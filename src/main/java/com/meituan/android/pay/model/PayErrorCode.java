/*
 * Groups integer codes for payment password failures, withdrawal password states and a withdrawal
 * limit, and its public constructor always throws, so the class only serves as a holder for these
 * constants.
 */
package com.meituan.android.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PayErrorCode {

    public static ChangeQuickRedirect changeQuickRedirect;


    public  static final int INVALID_PASSWORD = 120021;
    //当前密码不可用，请使用其他密码
    public  static final int WITHDRAW_PASSWORD_NOT_EXIST = 409001;
    //还没设置提现密码
    public  static final int WITHDRAW_VERIFY_PAYPASS_ERR = 118012;
    //提现密码错误
    public static final int WITHDRAW_VERIFY_PAYPASS_EXCEED = 118013;
    //提现密码错误超过次数
    public static final int WITHDRAW_EXCEED_LIMIT = 1100020;

    public static final int VERIFY_PAYPASS_ERR = 965000;
    // 密码错误

    public static final int VERIFY_PAYPASS_EXCEED = 965001;
    // 输密次数超限

    public PayErrorCode() {
        // Throwing here stops anyone from creating an instance, even though the constructor is
        // public.
        throw new UnsupportedOperationException();
    }
}
