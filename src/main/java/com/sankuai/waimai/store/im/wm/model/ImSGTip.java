package com.sankuai.waimai.store.im.wm.model;

import com.google.gson.Gson;
import com.sankuai.xm.im.message.bean.GeneralMessage;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class ImSGTip implements Serializable {
    public String tipContent;
    public int tipType;
    public int type;

    /**
     * The tip a store message carries as JSON in its data; an empty tip when it has none or the
     * data cannot be read.
     */
    public static ImSGTip convert(GeneralMessage message) {
        ImSGTip tip = null;
        byte[] data = message == null ? null : message.getData();
        if (data != null) {
            try {
                tip = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), ImSGTip.class);
            } catch (RuntimeException e) {
                tip = null;
            }
        }
        return tip == null ? new ImSGTip() : tip;
    }

    /**
     * The message data: this tip as JSON.
     */
    public byte[] toData() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
