/*
 * A deprecated VCardInfo subclass that carries card data. Both the info-taking constructor and
 * create build a new instance and fill it through copyFrom; create first obtains the source info
 * from the app id, session type and category type.
 */
package com.sankuai.xm.imui.controller.vcard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.vcard.VCardInfo;

@Deprecated
public final class VCardController extends VCardInfo {

    public static ChangeQuickRedirect quickRedirect;

    public VCardController() {
    }

    /**
     * The new controller gets its fields from vCardInfo through copyFrom rather than wrapping it.
     */
    public VCardController(VCardInfo vCardInfo) {
        if (PatchProxy.isSupport(new Object[]{vCardInfo}, this, quickRedirect, false, "e94a7cd38c4080364e525c77aa4b8bfc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{vCardInfo}, this, quickRedirect, false, "e94a7cd38c4080364e525c77aa4b8bfc");
            return;
        }
        copyFrom(vCardInfo);
    }

    public static VCardController create(long appId, int sessionType, short categoryType) {
        if (PatchProxy.isSupport(new Object[]{appId, sessionType, categoryType}, null, quickRedirect, true, "2472e77074eb1e5f341004e08b9f427f", 6917529027641081856L)) {
            return (VCardController) PatchProxy.accessDispatch(new Object[]{appId, sessionType, categoryType}, null, quickRedirect, true, "2472e77074eb1e5f341004e08b9f427f");
        }
        // The obtained info only serves as the source for copyFrom; the returned object is a
        // separate controller.
        VCardInfo vCardInfo = VCardInfo.obtain(appId, sessionType, categoryType);
        VCardController controller = new VCardController();
        controller.copyFrom(vCardInfo);
        return controller;
    }
}
