/*
 * Keeps only the addressId string from the add-address reply; the sample's success flag has no
 * field here.
 */
package com.meituan.android.legwork.bean.address;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * VirtualAddressConfirmActivity 收获地址保存地址时，添加收获地址接口返回数据bean
 * <p>
 * true成功返回, {
 * addressId: "353554543534",
 * success: true
 * }
 * false失败返回
 */
@Keep
public class AddAddressSuccessBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SerializedName fixes the JSON key even if the field were renamed.
     */
    @SerializedName("addressId")
    public String addressId;
}
