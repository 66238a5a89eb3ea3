/*
 * Abstract Serializable store item; subclasses supply tag storage by implementing setTag here and
 * getTag, which overrides IPoiItem.
 */
package com.sankuai.waimai.platform.domain.core.poi;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public abstract class PoiItem implements IPoiItem, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void setTag(String tag);

    @Override
    public abstract String getTag();
}
