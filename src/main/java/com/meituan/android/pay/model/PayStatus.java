/*
 * Four int status constants, valued 0, 1, 2 and 4, with no status using 3.
 */
package com.meituan.android.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PayStatus {

    public static ChangeQuickRedirect changeQuickRedirect;


    public static final int NORMAL =0 ;
    public static final int ERROR =1 ;
    public static final int ACTIVE =2 ;
    public static final int OVER_AMOUNT =4 ;
}
