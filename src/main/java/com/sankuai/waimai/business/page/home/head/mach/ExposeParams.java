/*
 * Value object pairing a page cid with a bid, handed to AdExposeReporter.setExposeParams by both
 * head containers; @Keep stops the shrinker from removing or renaming it.
 */
package com.sankuai.waimai.business.page.home.head.mach;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class ExposeParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cid;
    public String natureBid;

    public ExposeParams(String cid, String natureBid) {
        Object[] args = {cid, natureBid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch handles the constructor it returns early, leaving both fields null.
        if (PatchProxy.isSupport(args, this, redirect, false, "a8403492fb28069888354581fe415b89", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a8403492fb28069888354581fe415b89");
            return;
        }
        this.cid = cid;
        this.natureBid = natureBid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
