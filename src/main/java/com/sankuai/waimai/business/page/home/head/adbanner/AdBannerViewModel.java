package com.sankuai.waimai.business.page.home.head.adbanner;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.page.common.arch.PageViewModel;
import com.sankuai.waimai.business.page.home.model.NormalBanner;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The head's ad banner as the page keeps it: the banner shown, whether there is one, and the ad
 * reporter its exposure and clicks go to.
 */
public class AdBannerViewModel extends PageViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MtwmadLogger adReporter = MtwmadLogger.getInstance();
    public NormalBanner normalBanner;
    public boolean hasAdBanner;

    /** The values of the banner's view and click logs. */
    public Map<String, Object> buildLogParams(NormalBanner banner, String adLogIdentifier) {
        Map<String, Object> params = new HashMap<>();
        params.put("adlog_identifier", adLogIdentifier);
        params.put("ad_url", banner == null ? "" : banner.redirectUrl);
        return params;
    }
}
