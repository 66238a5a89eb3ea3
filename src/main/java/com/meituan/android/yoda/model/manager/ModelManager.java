package com.meituan.android.yoda.model.manager;

public class ModelManager {
}
