package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.core.CubePresenter;

/**
 * A dialog whose content is a cube block: the block (createPresenter) makes the view and gets the
 * fragment's lifecycle.
 */
public abstract class BaseCubeDialogFragment extends DialogFragment {

    private CubePresenter cubePresenter;

    public abstract CubePresenter createPresenter();

    /** Sets the dialog's style; called when the fragment is created. */
    public void applyStyle() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStyle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cubePresenter = createPresenter();
        return cubePresenter.onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cubePresenter.onViewCreated(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cubePresenter != null) {
            cubePresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cubePresenter != null) {
            cubePresenter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (cubePresenter != null) {
            cubePresenter.onDestroy();
        }
        super.onDestroyView();
    }
}
