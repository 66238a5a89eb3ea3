/*
 * Mutable, serializable bundle of selection, status, text and count settings for goods. Its only
 * behaviour is the default the constructor sets.
 */
package com.sankuai.waimai.platform.domain.core.goods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public final class GoodsState implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean selected;
    public boolean enabled;
    public int status;
    public String label;
    public String description;
    public String unit;
    public int sortIndex;
    public int minCount;
    public int maxCount;

    /**
     * Unless PatchProxy takes over the call and returns early, this sets enabled to true. A new
     * state therefore starts enabled, while selected stays false and every number stays zero.
     */
    public GoodsState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab8a464d4ac2e9040f0edaac3eefb439", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab8a464d4ac2e9040f0edaac3eefb439");
            return;
        }
        this.enabled = true;
    }
}
