package com.sankuai.waimai.platform.domain.core.channel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * A link's channel-ad parameters ("ch_ad_params", JSON): the channel the shop was opened from and
 * the label the shop page shows for it.
 */
public class ChannelAdParams extends ChannelInfo {
    public String label;

    /** The parameters of the JSON text; null when it is empty or not JSON. */
    public static ChannelAdParams parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ChannelAdParams.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
