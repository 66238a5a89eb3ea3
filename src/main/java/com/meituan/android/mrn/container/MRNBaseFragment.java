package com.meituan.android.mrn.container;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The React Native page container as a fragment, for a page that sits inside another screen (a
 * tab). Its arguments name the bundle and component (mrn_biz, mrn_entry, mrn_component; the other
 * arguments are the page's initial props); without them, as in {@link MRNBaseActivity}, the host
 * activity's link does. The {@link MRNContainerView} follows the host activity's lifecycle. With
 * no page named the fragment has no view.
 */
public class MRNBaseFragment extends Fragment {

    private MRNContainerView containerView;
    private ContainerController controller;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerView = new MRNContainerView(getActivity(), getArguments());
        if (containerView.getLaunchOptions() == null || TextUtils.isEmpty(containerView.getMainComponentName())
                || containerView.getJSBundleName().contains("_null")) {
            return null;
        }
        controller = new ContainerController(getActivity(), containerView);
        controller.startReactApplication();
        return containerView;
    }
}
