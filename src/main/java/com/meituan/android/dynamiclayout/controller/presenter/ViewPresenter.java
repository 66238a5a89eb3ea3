/*
 * Contract for turning a ViewNode tree into an Android View of the given size, optionally added to
 * a container.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;

public interface ViewPresenter {

    View createView(DynamicLayoutManager dynamicLayout, ViewNode node, int width, int height, ViewGroup container, boolean attach);

}
