package com.sankuai.waimai.store.im.wm.model;

import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.im.doctor.DoctorMessageUtils;
import com.sankuai.waimai.store.util.DensityUtil;
import com.sankuai.xm.im.message.bean.GeneralMessage;

import org.json.JSONObject;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class ImOrderData implements Serializable {
    public boolean isShowRemind;
    public ImOrderInfo orderInfo;
    /**
     * The message's "type" (6 the order offered to send, 101 reminded, 102 sent), beside its data.
     */
    public transient int type;

    public ImOrderData() {
    }

    public ImOrderData(ImOrderInfo orderInfo, boolean isShowRemind, int type) {
        this.orderInfo = orderInfo;
        this.isShowRemind = isShowRemind;
        this.type = type;
    }

    /**
     * The order a chat message carries (the "data" of its JSON).
     */
    public static ImOrderData convert(GeneralMessage message) {
        return DoctorMessageUtils.fromGeneralMessage(message, ImOrderData.class);
    }

    /**
     * The message data: {"type": type, "data": this order}; null when it cannot be written.
     */
    public byte[] toData() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", this.type);
            json.put("data", new JSONObject(DensityUtil.toJson(this)));
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil2.logError(e);
            return null;
        }
    }
}
