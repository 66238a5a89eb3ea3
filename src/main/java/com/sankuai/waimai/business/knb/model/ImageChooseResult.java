package com.sankuai.waimai.business.knb.model;

import com.dianping.titansmodel.ChooseImageResult;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a web page's chooseImage: the pictures chosen, or why there are none.
 */
public class ImageChooseResult extends ChooseImageResult {
    public String errorMsg;
    public ImageChooseItem[] images;

    @Override
    public JSONObject toJson() {
        try {
            json.putOpt("errorMsg", errorMsg);
            if (images != null) {
                json.put("images", new JSONArray(new Gson().toJson(images)));
            }
        } catch (JSONException ignore) {
        }
        return json;
    }
}
