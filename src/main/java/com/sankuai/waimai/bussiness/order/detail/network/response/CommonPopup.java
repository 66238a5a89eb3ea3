/*
 * Gson-mapped promotional popup: texts, images, a click target and an action code, plus a JSON
 * string of title variables. isClickUrl compares clickAction with 1. getTitleReplaceText fills
 * bracketed placeholders in a title with highlighted values from a JSON string; it reads no
 * fields, so callers pass both the title and the map in.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站内宣传弹窗
 */
@Keep
public class CommonPopup implements Serializable {

    private static final int CLICK_ACTION_URL = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 弹窗标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 副标题
     */
    @SerializedName("sub_title")
    public String subTitle;

    /**
     * 弹窗icon
     */
    @SerializedName("icon")
    public String icon;

    /**
     * 弹窗背景图地址
     */
    @SerializedName("bg_url")
    public String bgUrl;

    /**
     * 链接跳转按钮文案
     */
    @SerializedName("click_text")
    public String clickText;

    /**
     * 链接地址
     */
    @SerializedName("click_url")
    public String clickUrl;

    /**
     * 按钮点击动作
     */
    @SerializedName("click_action")
    public int clickAction;

    /**
     * 标题变量替换
     */
    @SerializedName("title_replace_map")
    public String titleReplaceMap;

    /**
     * 判断按钮点击后是否链接跳转
     */
    public boolean isClickUrl() {
        // An absent click_action leaves 0, so the check is false.
        return clickAction == CLICK_ACTION_URL;
    }

    /**
     * 获取标题的富文本
     *
     * @param title  标题
     * @param varMap 变量替换map
     * @return 富文本处理后的标题
     */
    public String getTitleReplaceText(String title, String varMap) {
        Object[] args = {title, varMap};
        // When a Robust patch is registered, the patched result is returned and the body below is
        // skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        if (TextUtils.isEmpty(varMap)) {
            return title;
        }
        try {
            // Malformed JSON throws here, before any replacement, so the catch returns the title
            // unchanged.
            JSONObject jsonObject = new JSONObject(varMap);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (!TextUtils.isEmpty(key)) {
                    String value = jsonObject.optString(key);
                    if (!TextUtils.isEmpty(value)) {
                        // Each [key] becomes its value wrapped in a font element colored #FB4E44.
                        // For example, title "Get [n] beans" with map {"n":"5"} puts 5 inside that
                        // element. Entries with an empty key or value are skipped, so their
                        // placeholder stays as written. The parameter shadows the field, so the
                        // field title is never changed.
                        title = title.replace("[" + key + "]", "<font color=\"#FB4E44\">" + value + "</font>");
                    }
                }
            }
        } catch (JSONException e) {
            LogUtils2.logException(e);
        }
        return title;
    }
}
