package com.sankuai.waimai.store.goods.set.polymerize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.SCBaseFragment;
import com.sankuai.waimai.store.goods.set.polymerize.listener.PolymerizeListener;
import com.sankuai.waimai.store.goods.set.polymerize.model.ActivitySetResponse;
import com.sankuai.waimai.store.goods.set.polymerize.viewblock.ActivitySetFragment;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

/**
 * One tab of the activity set page (PolymerizeActivityPage): the goods of one activity
 * (subtitle, the activity's id) in the store, shown by an ActivitySetFragment block. The page
 * hands it the store, the activity and itself as listener; the first tab also gets the goods the
 * page has already loaded, the others ask for theirs.
 */
public class PolymerizeFragment extends SCBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PoiManager poiManager;
    public String subtitle;
    public PolymerizeListener listener;
    public ActivitySetResponse response;
    public ActivitySetFragment activitySetFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String requestKey = getActivity() instanceof SCBaseActivity ? ((SCBaseActivity) getActivity()).getRequestTag() : null;
        activitySetFragment = new ActivitySetFragment(getActivity(), poiManager != null ? poiManager : new PoiManager(),
                requestKey, subtitle);
        activitySetFragment.listener = listener;
        View view = activitySetFragment.createView(inflater, container);
        if (response != null) {
            activitySetFragment.showResponse(response);
        } else {
            activitySetFragment.presenter.refresh();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activitySetFragment = null;
    }
}
