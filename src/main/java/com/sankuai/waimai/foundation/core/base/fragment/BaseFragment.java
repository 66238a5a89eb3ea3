package com.sankuai.waimai.foundation.core.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.sankuai.waimai.foundation.utils.ToastUtils;

/**
 * The base of the app's fragments: tells when the page is shown to the user or hidden, names its
 * requests, and shows short messages.
 */
public class BaseFragment extends Fragment {

    private boolean visible;
    /** The activity the fragment is attached to (null before it is attached). */
    protected Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    /** Called when the fragment becomes visible to the user or stops being so. */
    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    private void updateVisibility() {
        boolean now = isResumed() && getUserVisibleHint() && !isHidden();
        if (now != visible) {
            visible = now;
            onVisibilityChanged(now);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    /** The tag of the page's requests, so that they end with it. */
    public String getRequestTag() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public void showToast(int resId) {
        if (getActivity() != null) {
            ToastUtils.showToast(getActivity(), resId);
        }
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            ToastUtils.showToast(getActivity(), text);
        }
    }
}
