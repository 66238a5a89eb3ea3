package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

public class GenUrlResponse {
}
