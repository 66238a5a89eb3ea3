/*
 * One address tag: an int id, a name, and three color strings for font, background and border,
 * each pinned to its JSON key by SerializedName.
 */
package com.meituan.android.legwork.bean.address;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 地址标签实体类
 * <pre>
 * MRN收件地址的标签信息
 *{
 *  "tagId": 1,
 *  "tagName": "公司",
 *  "fontColor": "#999999",
 *  "backgroundColor": "#000000",
 *  "borderColor": "#000000"
 *}
 * </pre>
 */
@Keep
public class AddressTagBean implements Serializable {
    /**
     * Static, so Gson skips it by default and Java serialization leaves it out.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("tagId")
    public int tagId;
    @SerializedName("tagName")
    public String tagName;
    @SerializedName("fontColor")
    public String fontColor;
    @SerializedName("backgroundColor")
    public String backgroundColor;
    @SerializedName("borderColor")
    public String borderColor;
}
