/*
 * Serializable holder for one verification page URL; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.sankuai.waimai.foundation.location.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class LocationCustomData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /*
        校验页面的 url
     */
    public String verifyPageUrl;

}
