package com.sankuai.waimai.store.im.model;

public class IMStartNewSessionResponse {
    public IMPopupMsg popupMsg;
    public String scheme;
    public boolean success;
}
