package com.meituan.android.paybase.common.utils.anim;

public class AnimItem {
}
