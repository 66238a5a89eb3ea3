/*
 * Click handler for the big-sale banner image. It logs the click with the banner's id and activity
 * id, then opens the banner's h5Url through Router, with entry parameters built from the banner
 * id.
 */
package com.sankuai.waimai.business.page.home.head.banner;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.BannerInfo;
import com.sankuai.waimai.business.page.home.utils.EntryParamsBuilder;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.Map;

public final class BannerClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder supplies the Context for Router.open; info is the banner that was bound when this
     * listener was created.
     */
    public final BigSaleBannerHolder holder;
    public final BannerInfo info;

    public BannerClickListener(BigSaleBannerHolder bigSaleBannerHolder, BannerInfo bannerInfo) {
        this.holder = bigSaleBannerHolder;
        this.info = bannerInfo;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // index is fixed at "0", matching BigSaleBannerHolder, which binds only the first item of
        // its list.
        JudasLogger.click("").setCid("").put("banner_id", String.valueOf(this.info.id)).put("activity_id", String.valueOf(this.info.activityId)).put("index", "0").send();
        Map<String, String> buildEntryParams = EntryParamsBuilder.buildEntryParams("", String.valueOf(this.info.id), 0);
        // With an empty h5Url only the click log is sent and nothing opens.
        if (!TextUtils.isEmpty(this.info.h5Url)) {
            // startsWith("http") also matches https, so an https URL takes the Uri.parse branch;
            // any other string is passed to Router as it is.
            if (this.info.h5Url.startsWith("http")) {
                Router.open(BigSaleBannerHolder.getContext(this.holder), Uri.parse(this.info.h5Url).toString(), buildEntryParams);
                return;
            }
            Router.open(BigSaleBannerHolder.getContext(this.holder), this.info.h5Url, buildEntryParams);
        }
    }
}
