package com.meituan.android.mrn.container;

import com.facebook.react.ReactRootView;
import com.facebook.react.log.d;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * A React Native page of the page stack: its root view, what a back press that the script leaves
 * does, and running its component again.
 */
public interface MRNPageContainer extends d {

    ReactRootView getReactRootView();

    DefaultHardwareBackBtnHandler getBackHandler();

    void reload();
}
