package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMStartNewSessionResponse implements Serializable {
    public IMPopupMsg popupMsg;
    public String scheme;
    public boolean success;
}
