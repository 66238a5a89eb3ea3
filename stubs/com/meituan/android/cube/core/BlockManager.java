// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): shows and hides
// the blocks of a page that stand on their own, such as dialog blocks. A block shown the first
// time is created and makes its view; showing starts and resumes it, hiding pauses and stops it.
package com.meituan.android.cube.core;

import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class BlockManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<CubeBlock> made = new ArrayList<>();

    public void showBlock(CubeBlock block) {
        if (!made.contains(block)) {
            made.add(block);
            block.performCreate(null);
            block.performCreateView(LayoutInflater.from(block.getContext()), null);
        }
        if (!block.isResumed()) {
            block.performStart();
            block.performResume();
        }
    }

    public void hideBlock(CubeBlock block) {
        if (block.isResumed()) {
            block.performPause();
            block.performStop();
        }
    }
}
