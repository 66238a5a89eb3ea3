package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.utils.PageRouter;

/**
 * The buy preview's agreement link: opens the errand agreement page, as the buy home does.
 */
public final class AgreeClickListener implements View.OnClickListener {
    private final BuyPreviewFragment fragment;

    private AgreeClickListener(BuyPreviewFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BuyPreviewFragment fragment) {
        return new AgreeClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            PageRouter.openWebPage(fragment.getActivity(), "static/agreement/introduction", 2);
        }
    }
}
