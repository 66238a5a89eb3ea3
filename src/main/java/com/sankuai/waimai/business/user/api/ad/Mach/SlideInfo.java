/*
 * Plain holder for banner slide details that MachAdReporter copies into view-event labs as
 * slide_type, slide_direction and stay_time; index is not sent by the reporter. toString renders
 * every field for logging.
 */
package com.sankuai.waimai.business.user.api.ad.Mach;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SlideInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int index;
    public String slideType;
    public String slideDirection;
    public String stayTime;

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa8a4dd17f70372453b220593623334b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa8a4dd17f70372453b220593623334b");
        }
        // Null strings print as null inside the quotes, for example slideType='null'.
        return "SlideInfo{" +
                "index=" + index +
                ", slideType='" + slideType + '\'' +
                ", slideDirection='" + slideDirection + '\'' +
                ", stayTime='" + stayTime + '\'' +
                '}';
    }
}
