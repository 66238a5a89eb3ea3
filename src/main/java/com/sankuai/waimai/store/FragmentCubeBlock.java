package com.sankuai.waimai.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sankuai.waimai.store.manager.judas.JudasTracker;

/**
 * The root block of a store fragment (SGBaseCubeFragment): it lives as long as the fragment and
 * hears its lifecycle.
 */
public abstract class FragmentCubeBlock extends BaseBlock {

    public FragmentCubeBlock(Fragment fragment) {
        super(fragment);
    }

    public FragmentActivity getActivity() {
        return getFragment() == null ? null : getFragment().getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBlockCreate(savedInstanceState);
    }

    public void onBlockCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeFragment();
    }

    /**
     * The fragment came to the front.
     */
    public void onResumeFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerListeners();
        releaseSkyFall();
    }

    /**
     * The page goes: the block lets go of what it listens to.
     */
    public void registerListeners() {
    }

    /**
     * The page goes: the red-packet rain of the page ends.
     */
    public void releaseSkyFall() {
    }

    public String getPageCid() {
        return JudasTracker.getPageCid(getActivity());
    }
}
