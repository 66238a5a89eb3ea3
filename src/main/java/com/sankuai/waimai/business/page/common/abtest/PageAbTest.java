/*
 * Reads page-level A/B experiment results through static accessors. Each accessor looks up one
 * experiment key, either through the inherited getStrategy or through ABTestManager, and returns
 * the strategy itself, its experiment name, a boolean derived from that name, or its
 * getStrategyConfig string. Every method except the no-argument getStrategy first asks
 * PatchProxy.isSupport whether patchRedirect holds a replacement for it, identified by a
 * per-method string. If so, it returns the dispatched result cast to its own return type and skips
 * its body. Two methods run a second such check around the lookup alone, so the strategy and the
 * value derived from it can be replaced independently.
 */
package com.sankuai.waimai.business.page.common.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;
import com.sankuai.waimai.platform.capacity.abtest.ABStrategyProvider;

public final class PageAbTest extends ABStrategyProvider {
    /**
     * Static and read by every redirect check in the class; when isSupport returns false for a
     * method, that method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static String getPoiListStyle(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The redirect check must come first: once it succeeds, the body, including the
        // ABTestManager lookup, is never reached.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fd999c5f2a9ab610dbaecffdf4386fe2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fd999c5f2a9ab610dbaecffdf4386fe2");
        }
        // The strategy lookup itself can be patched separately
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // Unlike the other lookups, this one goes through ABTestManager for the given Context and
        // passes an ABStrategy built for the same key, poi_list_style_test, together with that
        // key; whichever path supplies the strategy, its config string is what the method returns.
        return getStrategyConfig(PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "d09be745f44916b79c69412fb49b5f28", 4611686018427387904L) ? (ABStrategy) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "d09be745f44916b79c69412fb49b5f28") : ABTestManager.getInstance(context).getStrategy("poi_list_style_test", new ABStrategy("FRONT", "AB", "poi_list_style_test", "B", "X")));
    }

    /** The strategy of the feed tab's words experiment; the code leaves its key blank. */
    public static ABStrategy getStrategy() {
        // No redirect check guards this lookup, unlike every other method here, so it always goes
        // straight to the inherited getStrategy.
        return getStrategy("", null);
    }

    public static ABStrategy getTabStyleStrategy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "04b2f1fe0d99594b73b10b923220794c", 4611686018427387904L) ? (ABStrategy) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "04b2f1fe0d99594b73b10b923220794c") : getStrategy("waimai_tab_style2", null);
    }

    public static boolean isMachPreloadOptEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a94b52df649ec7dc0a0036b2ba915107", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a94b52df649ec7dc0a0036b2ba915107")).booleanValue();
        }
        // The strategy lookup itself can be patched separately
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        ABStrategy strategy;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "755659b61bba72c5d55af3825a99abf6", 4611686018427387904L)) {
            strategy = (ABStrategy) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "755659b61bba72c5d55af3825a99abf6");
        } else {
            strategy = getStrategy("wm_page_feed_mach_preload_opt", null);
        }
        // True only for a non-null strategy whose expName is exactly "A"; "B", a null expName or a
        // null strategy all give false, and calling equals on the literal keeps a null expName
        // from throwing.
        return strategy != null && "A".equals(strategy.expName);
    }

    public static String getListNewStyleExp() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "08a655bda0dd346e3618c4c4a2203d5c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "08a655bda0dd346e3618c4c4a2203d5c");
        }
        ABStrategy strategy = getStrategy("listnewstyle_wm", null);
        // Folds a missing strategy and a null or empty expName into "", so callers always get a
        // non-null string; for example, expName "B" comes back unchanged.
        return (strategy == null || TextUtils.isEmpty(strategy.expName)) ? "" : strategy.expName;
    }

    public static String getListNewStyleValue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Reads the same key as getListNewStyleExp but returns the strategy's config string
        // instead of its name; the lookup here has no redirect check of its own.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5d606ba54fda3809086b0b36a95d79d6", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5d606ba54fda3809086b0b36a95d79d6") : getStrategyConfig(getStrategy("listnewstyle_wm", null));
    }

    public static ABStrategy getMachFeedStrategy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2470db9451336509fcccb0a07a61c00a", 4611686018427387904L) ? (ABStrategy) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2470db9451336509fcccb0a07a61c00a") : getStrategy("mach_feed_android", null);
    }

    public static ABStrategy getAdLbcpcStrategy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The only inherited lookup here that passes a prebuilt strategy, keyed ad_lbcpc_testAB,
        // instead of null.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2f8577d70c0fcf43d8ea21513926fe1a", 4611686018427387904L) ? (ABStrategy) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2f8577d70c0fcf43d8ea21513926fe1a") : getStrategy("ad_lbcpc_testAB", new ABStrategy("ad_lbcpc_test", "ad_lbcpc_test", "ad_lbcpc_testAB", "B", "B_conf"));
    }

    public static String getAdLbcpcExp() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Goes through getAdLbcpcStrategy, so a redirect on that method also changes this result
        // whenever this method's own redirect does not apply.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d774eb906d2fc0deac46cc3c06bd5991", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d774eb906d2fc0deac46cc3c06bd5991") : getStrategyConfig(getAdLbcpcStrategy());
    }
}
