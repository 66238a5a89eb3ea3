package com.meituan.android.customerservice.channel.voip.utils;

/**
 * 当前通话信息获取接口
 */
public interface CallInfoProvider {
    // 获取通话时长
    long getDuration();
    // 获取头像地址
    String getAvatarUrl();
    // 获取电话号码
    String getPhoneNumber();
    // 是否展示
    boolean isShow();
    // 获取渠道
    String getChannel();
    // 获取呼叫类型
    int getCallStyle();
}
