package com.sankuai.waimai.store.member.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.store.base.SCBaseFragment;
import com.sankuai.waimai.store.member.home.component.root.SGMemberHomeRootBlock;

/**
 * The member home page: its root block (title bar, load state and the list of cards, nearby
 * stores and same-city brands) gets the fragment's lifecycle.
 */
public class SGMemberHomeFragment extends SCBaseFragment {
    private SGMemberHomeRootBlock rootBlock;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootBlock = new SGMemberHomeRootBlock(this);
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
