package com.sankuai.waimai.store.im.wm.model;

import com.sankuai.waimai.store.im.doctor.DoctorMessageUtils;
import com.sankuai.xm.im.message.bean.GeneralMessage;

import java.io.Serializable;

public class ImOrderData implements Serializable {
    public boolean isShowRemind;
    public ImOrderInfo orderInfo;

    /**
     * The order a chat message carries (the "data" of its JSON).
     */
    public static ImOrderData convert(GeneralMessage message) {
        return DoctorMessageUtils.fromGeneralMessage(message, ImOrderData.class);
    }
}
