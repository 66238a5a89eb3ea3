// Stand-in for the cube block framework (pga): a block whose view takes the place of a view stub of
// its parent's layout.
package com.meituan.android.cube.pga.block;

import android.view.ViewStub;

import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;

public abstract class ViewBlock extends Block<BlockView, BlockViewModel, BlockContext> {

    public ViewBlock(BlockContext host) {
        super(host);
    }

    public ViewBlock(BlockContext host, ViewStub viewStub) {
        super(host, viewStub);
    }
}
