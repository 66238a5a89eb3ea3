package com.meituan.android.quickpass.manage.lib.controler;

public class PaymentTransactionController {
}
