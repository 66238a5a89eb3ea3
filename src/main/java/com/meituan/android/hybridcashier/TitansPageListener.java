package com.meituan.android.hybridcashier;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.listener.OnWebChromeClientListener;

/**
 * The cashier page's title listener: the page draws its own navigation bar (the activity's bar is
 * hidden), so its title becomes the hosting activity's title.
 */
public class TitansPageListener implements OnWebChromeClientListener {
    public static ChangeQuickRedirect patchRedirect;

    private final TitansWebViewFragment fragment;

    public TitansPageListener(TitansWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(String title) {
        Activity activity = fragment.getActivity();
        if (activity != null && !TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
    }
}
