// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): the root of a
// cube page, made by its fragment (BaseCubeFragment.createPresenter), which hands it the
// fragment's view and lifecycle.
package com.meituan.android.cube.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface CubePresenter {
    View onCreateView(LayoutInflater inflater, ViewGroup container);

    void onViewCreated(View view);

    void onResume();

    void onPause();

    void onDestroy();
}
