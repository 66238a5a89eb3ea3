package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * UserCenterPresenter 用户中心中展示的地址
 * 展示服务器返回的常用地址，点击地址时，返回地址内容
 * {
 * address: 地址,
 * name: 联系人,
 * houseNumber: 门牌号,
 * phone: 电话,
 * longitude: 经度,
 * latitude: 纬度
 * }
 * <p>
 * 地址列表展示的数据信息
 */
@Keep
public class UserAddress implements Serializable {
    /**
     * Coordinates are ints, so they must already be scaled to whole numbers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address; //地址
    public String name; //地址名
    public String houseNumber;
    public String phone;
    public int longitude;
    public int latitude;
    public boolean invalid; // 是否为无效地址
    // 新收件地址标记
    public AddressTagBean addressTag;
    public boolean disable; // 是否可以取货
    public String tempPhone;
    public String gender;
    public boolean isLandLinePhone; // 是否为座机
    // 代表输入有误的地址，为空的情况下不显示，在获得历史收货地址的时候为0
    public long id = 0;

    /**
     * Declaring the three-argument constructor removes Java's implicit no-arg one, so this one is
     * written out.
     */
    public UserAddress() {
    }

    /**
     * Sets only id and coordinates. Every other field stays null, false or 0.
     */
    public UserAddress(long id, int longitude, int latitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
