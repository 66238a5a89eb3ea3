package com.meituan.android.yoda.bean;

public class NineDiagramResult {
}
