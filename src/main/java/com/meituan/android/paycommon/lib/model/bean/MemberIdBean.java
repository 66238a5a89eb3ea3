package com.meituan.android.paycommon.lib.model.bean;

public class MemberIdBean {
}
