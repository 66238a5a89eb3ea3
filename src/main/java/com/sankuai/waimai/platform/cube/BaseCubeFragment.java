package com.sankuai.waimai.platform.cube;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.core.CubePresenter;
import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;

/**
 * A fragment whose page is a cube block: the block (createPresenter) makes the view and gets the
 * fragment's lifecycle.
 */
public abstract class BaseCubeFragment extends BaseFragment {

    private CubePresenter cubePresenter;

    public abstract CubePresenter createPresenter();

    public CubePresenter getPresenter() {
        return cubePresenter;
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
