package com.meituan.android.mrn.container;

import com.facebook.react.ReactRootView;
import com.facebook.react.log.ReactPage;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * A React Native page of the page stack: its root view, what a back press that the script leaves
 * does, and running its component again.
 */
public interface MRNPageContainer extends ReactPage {

    ReactRootView getReactRootView();

    DefaultHardwareBackBtnHandler getBackHandler();

    void reload();
}
