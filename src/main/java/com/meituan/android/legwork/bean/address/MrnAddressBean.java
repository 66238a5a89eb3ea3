package com.meituan.android.legwork.bean.address;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * mrn传递的地址信息的实体类
 * <pre>
 * {
 *  from: PoiH5Activity/AddressPage/WaitPaymentPage/PaySuccess,
 *  businessType: 1100（orderbutler：1000；与家附近：1001；条形码跑腿：1100；）,
 *  businessTypeTag:1200（条形码跑腿：1200,非条形码:0）,
 *  fetchAddress:{
 *      address: 地铁(老剑桥站)A口,
 *      longitude: 120.108384,
 *      latitude: 30.305167,
 *      type: 1（1:取货地点；2：送货地点）,
 *  }
 *  recipientAddress:{
 *      如上
 *  }
 *  currentAddress:   查询订单取货时支持这个
 *  {
 *      如上
 *  }
 *  hotSaleExtension:"商品条码",商店搜索某样商品的编码
 * }
 * </pre>
 */
@Keep
public class MrnAddressBean implements Serializable {
    /**
     * Any of the three addresses stays null when its key is absent. currentAddress is sent only
     * for order pickup lookups.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String from;
    public int businessType;
    /**
     * 1200 marks barcode errands and 0 marks the rest, per the class doc.
     */
    public int businessTypeTag;
    public MrnAddress fetchAddress;
    public MrnAddress recipientAddress;
    public MrnAddress currentAddress;
    public String hotSaleExtension;
    /**
     * Snake case here is the literal JSON key.
     */
    public String address_page_map;
    public boolean isAddressInfoDegrade;
    public int addressType;
}
