package com.sankuai.waimai.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.store.base.SCBaseFragment;

/**
 * A store fragment whose page is a tree of blocks: createPresenter makes the root block, and the
 * fragment's lifecycle goes to it.
 */
public abstract class SGBaseCubeFragment extends SCBaseFragment {
    private FragmentCubeBlock rootBlock;

    public abstract FragmentCubeBlock createPresenter();

    public FragmentCubeBlock getRootBlock() {
        return rootBlock;
    }

    public String getPageName() {
        return rootBlock == null ? "" : rootBlock.getPageCid();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootBlock = createPresenter();
        rootBlock.performCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootBlock.performCreateView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        rootBlock.performStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        rootBlock.performResume();
    }

    @Override
    public void onPause() {
        rootBlock.performPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        rootBlock.performStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        rootBlock.performDestroy();
        super.onDestroy();
    }
}
