/*
 * Adapts store operation items to an image banner pager. It supplies each page's picture URL and
 * reports an exposure for each page view it creates. On a page tap, it reports a click and opens
 * the item's link. All tracking goes through the dot tracker returned by the shared
 * NewMarketCallback: common params are filled first and the page index is added. The item list and
 * image style pass straight to the ImageBannerPagerAdapter base.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.operation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.helper.SupermarketUrlHelper;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.dot.NewMarketDotTracker;
import com.sankuai.waimai.store.newwidgets.banner.BannerPagerAdapter;
import com.sankuai.waimai.store.newwidgets.banner.ImageBannerPagerAdapter;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;
import com.sankuai.waimai.store.router.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationBannerAdapter extends ImageBannerPagerAdapter {
    public static ChangeQuickRedirect redirectPatch;
    @NonNull
    private NewMarketCallback poiContext;

    public OperationBannerAdapter(Context context, List<PoiOperationItem> list,
                                  BannerPagerAdapter.ImageStyle onBannerChangedListener, @NonNull NewMarketCallback newMarketCallback) {
        super(context, list, onBannerChangedListener);
        if (PatchProxy.isSupport(new Object[]{context, list, onBannerChangedListener, newMarketCallback}, this, redirectPatch, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, list, onBannerChangedListener, newMarketCallback}, this, redirectPatch, false, "");
            return;
        }
        this.poiContext = newMarketCallback;
    }

    @Override
    public final String getImageUrl(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, redirectPatch, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, redirectPatch, false, "");
        }
        // A null item gives an empty URL instead of failing.
        PoiOperationItem poiOperationItem = (PoiOperationItem) getItem(i);
        return poiOperationItem != null ? poiOperationItem.picUrl : "";
    }

    @Override
    public final void onItemClick(ImageView imageView, Object item, int i) {
        PoiOperationItem poiOperationItem = (PoiOperationItem) item;
        if (PatchProxy.isSupport(new Object[]{imageView, poiOperationItem, Integer.valueOf(i)}, this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, poiOperationItem, Integer.valueOf(i)}, this, redirectPatch, false, "");
            return;
        }
        // A null item is ignored, so no click is reported and no navigation happens.
        if (poiOperationItem != null) {
            NewMarketDotTracker dotTracker = this.poiContext.getDotTracker();
            long bannerId = poiOperationItem.bannerId;
            // The tracker's banner-click report is inlined here, with its own patch check on the
            // tracker.
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(bannerId), Integer.valueOf(i)}, dotTracker, NewMarketDotTracker.redirectPatch, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Long.valueOf(bannerId), Integer.valueOf(i)}, dotTracker, NewMarketDotTracker.redirectPatch, false, "");
            } else {
                // Common params are filled first, so banner_id and index overwrite any common
                // entry that uses the same key.
                Map<String, Object> params = new ArrayMap<>();
                dotTracker.fillCommonParams(params);
                params.put("banner_id", bannerId);
                params.put("index", i);
                dotTracker.reporter.click("", params);
            }
            // The item's scheme is normalised before routing, and navigation uses the adapter's
            // context.
            String normalUrl2SupermarketScheme = SupermarketUrlHelper.normalizeSupermarketUrl(poiOperationItem.scheme);
            Router.navigate(context, normalUrl2SupermarketScheme);
        }
    }

    @Override
    public final View createItemView(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, redirectPatch, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, redirectPatch, false, "");
        }
        // This view is registered for exposure with the page index as a string key, so page 2 is
        // keyed "2".
        View itemView = super.createItemView(i);
        NewMarketDotTracker dotTracker = this.poiContext.getDotTracker();
        // The tracker's exposure report is inlined here: common params plus the page index, bound
        // to the created view.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), itemView}, dotTracker, NewMarketDotTracker.redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), itemView}, dotTracker, NewMarketDotTracker.redirectPatch, false, "");
        } else {
            Map<String, Object> params = new HashMap<>();
            dotTracker.fillCommonParams(params);
            params.put("index", i);
            dotTracker.reporter.expose("", params, itemView, String.valueOf(i));
        }
        return super.createItemView(i);
    }
}
