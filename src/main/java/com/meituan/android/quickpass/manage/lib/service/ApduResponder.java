package com.meituan.android.quickpass.manage.lib.service;

public interface ApduResponder {
}
