package com.meituan.android.legwork.net.service;

public interface CommonAPIService {
}
