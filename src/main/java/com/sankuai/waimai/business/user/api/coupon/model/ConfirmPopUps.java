package com.sankuai.waimai.business.user.api.coupon.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The pop-ups that the checkout shows for a coupon, as the server sends them.
 */
public class ConfirmPopUps implements Serializable {
    public String content;

    public static ConfirmPopUps parseJson(JSONObject json) {
        ConfirmPopUps popUps = new ConfirmPopUps();
        popUps.content = json.toString();
        return popUps;
    }
}
