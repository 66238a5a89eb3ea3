/*
 * Pull-to-refresh handler for the category list: it reloads the channel info, turns the activity's
 * loading state off, jumps the list to its first row and resets the filter bar, then requests the
 * poi list again only when a location is available. A patch installed on this class or on the
 * controller takes over the whole refresh, one on the activity only the filter bar reset.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.foundation.location.LocationHelper;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshAdapterCallback;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshBase;

public final class RefreshListener implements PullRefreshAdapterCallback {
    public static ChangeQuickRedirect changeRedirect;

    public final KingKongListController listController;

    public RefreshListener(KingKongListController kingKongListController) {
        this.listController = kingKongListController;
    }

    @Override
    public final void onRefresh(PullRefreshBase refreshable) {
        if (PatchProxy.isSupport(new Object[]{refreshable}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refreshable}, this, changeRedirect, false, "");
            return;
        }
        KingKongListController controller = this.listController;
        if (PatchProxy.isSupport(new Object[0], controller, KingKongListController.changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], controller, KingKongListController.changeRedirect, false, "");
            return;
        }
        controller.dataManager.loadChannelInfo();
        controller.activity.setLoading(false);
        controller.listView.setSelection(0);
        KingKongActivity kingKongActivity = controller.activity;
        if (PatchProxy.isSupport(new Object[0], kingKongActivity, KingKongActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], kingKongActivity, KingKongActivity.changeQuickRedirect, false, "");
        } else {
            kingKongActivity.filterBarController.reset();
        }
        // Without a location nothing is requested and isRefreshing keeps its value; with one,
        // isRefreshing lets stopRefreshing end the pull view's refresh later, loadState 2 is sent
        // as the request's loadType, and mode 1 makes scrollAfterLoad jump to row 0.
        if (LocationHelper.getLatLng() != null) {
            controller.isRefreshing = true;
            controller.loadState = 2;
            controller.requestPoiList(false, 1);
        }
    }
}
