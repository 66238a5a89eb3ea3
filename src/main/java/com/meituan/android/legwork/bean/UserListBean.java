package com.meituan.android.legwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的常用地址列表
 */
public class UserListBean implements Serializable {
    public List<UserAddress> addressList;
}
