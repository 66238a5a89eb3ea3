package com.sankuai.waimai.business.page.common.arch;

import android.app.Activity;
import android.content.Context;

import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;

/**
 * A page fragment whose parts (PageComponent) share its view models and its activity.
 */
public class PageFragment extends BaseFragment {
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /** The key that the page's statistics and ad requests are filed under. */
    public String getPageInfo() {
        return getClass().getSimpleName();
    }
}
