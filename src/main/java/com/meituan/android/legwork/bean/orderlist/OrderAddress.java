/*
 * A sender or recipient address in an order, mapped from JSON by Gson key. lng and lat are ints as
 * delivered and are not converted here. getAddress joins the street address with the house number,
 * and this joined text is what OrderDetailBean.isNearBuy inspects.
 */
package com.meituan.android.legwork.bean.orderlist;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 订单详情-地址信息包含收件人和取件人
 */
@Keep
public class OrderAddress implements Serializable {
    /**
     * 地址识别相关 推荐等级：2：相关度较低，查询 返回0 解析出位置信息,但查询不到经纬度,1 解析查询成功
     */
    public static final int RECOMMEND_LOW_CONFIDIENCE = 2;
    /**
     * Static redirect read by the guard in getAddress. Because it is static, Gson and Java
     * serialization both leave it out.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 经度
     */
    @SerializedName("lng")
    public int lng;
    /**
     * 纬度
     */
    @SerializedName("lat")
    public int lat;
    /**
     * 地址id
     */
    @SerializedName("id")
    public long id;
    /**
     * 收件人名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 收件人地址,路名+门牌号
     */
    @SerializedName("address")
    public String address;
    /**
     * 收件人门牌号
     */
    @SerializedName("houseNumber")
    public String houseNumber;
    /**
     * 收件人电话
     */
    @SerializedName("phone")
    public String phone;

    /**
     * 地址标签
     */
    @SerializedName("addressTag")
    public AddressTagBean addressTag;

    /**
     * 是否是座机电话
     */
    @SerializedName("isLandLinePhone")
    public boolean isLandLinePhone;

    /**
     * 收件人头像地址
     */
    @SerializedName("avatarUrl")
    public String avatarUrl;

    /**
     * 识别置信
     */
    @SerializedName("rcmdLevel")
    public int rcmdLevel;

    /**
     * @return 完整地址名称
     */
    public String getAddress() {
        // When PatchProxy.isSupport accepts the call, the string from accessDispatch replaces the
        // joined address.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = OrderAddress.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0aead2935c725cddd2f8457ca605bae1",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false,
                    "0aead2935c725cddd2f8457ca605bae1");
        }
        // String concatenation turns a null address into the text "null", so a null address with
        // houseNumber "12" gives "null12". A null or empty houseNumber adds nothing, so "Main Rd"
        // with an empty houseNumber stays "Main Rd".
        return address + (TextUtils.isEmpty(houseNumber) ? "" : houseNumber);
    }
}
