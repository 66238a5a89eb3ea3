package com.sankuai.waimai.store.base;

import android.support.v4.app.Fragment;

/**
 * Base of the store fragments: onUserVisibleChanged tells when the fragment starts or stops being
 * seen, whether by its page resuming or pausing or by its tab being chosen.
 */
public abstract class SCBaseFragment extends Fragment {
    private boolean userVisible;

    @Override
    public void onResume() {
        super.onResume();
        updateUserVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateUserVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateUserVisible();
    }

    private void updateUserVisible() {
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden();
        if (visible != userVisible) {
            userVisible = visible;
            onUserVisibleChanged(visible);
        }
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public void onUserVisibleChanged(boolean visible) {
    }
}
