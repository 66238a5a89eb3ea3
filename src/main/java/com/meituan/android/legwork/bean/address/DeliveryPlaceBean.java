package com.meituan.android.legwork.bean.address;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 可配送地点：城市内支持配送的地点，选址页展示
 */
@Keep
public class DeliveryPlaceBean implements Serializable {
}
