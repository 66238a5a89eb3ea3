// Stand-in for the cube block framework (pga): a block under another of its names, with the hooks
// its blocks override: createView()/createBlockView() make the view, initView() and initBackground()
// run once it exists, bindViewModel(), bindData() and onDataChanged() show new data, onExposed() runs
// when the block is shown. The page's core is core.
package com.meituan.android.cube.pga.block;

import android.app.Activity;
import android.content.Context;
import android.view.ViewStub;

import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;

public abstract class BaseBlock extends Block<BlockView, BlockViewModel, BlockContext> {

    public BaseBlock(BlockContext core) {
        super(core);
    }

    public BaseBlock(BlockContext core, ViewStub viewStub) {
        super(core, viewStub);
    }

    @Override
    public BlockView createView() {
        return createBlockView();
    }

    public BlockView createBlockView() {
        return null;
    }

    @Override
    public void onViewCreated() {
        initView();
    }

    public void initView() {
        initBackground();
    }

    public void initBackground() {
    }

    @Override
    public void refreshView() {
        bindViewModel();
    }

    public void bindViewModel() {
        bindData();
    }

    @Override
    public void bindData() {
        onDataChanged();
    }

    public void onDataChanged() {
    }

    @Override
    public void reportExposure() {
        onExposed();
    }

    public void onExposed() {
    }

    /** The page's activity. */
    public Activity getPageContext() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Where the page was opened from, as its core tells. */
    public String getPageSource() {
        return core instanceof com.meituan.android.cube.pga.core.a ? ((com.meituan.android.cube.pga.core.a) core).pageSource : null;
    }
}
