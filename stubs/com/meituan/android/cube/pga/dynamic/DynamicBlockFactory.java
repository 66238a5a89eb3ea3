// Stand-in for the cube block framework (pga): builds one kind of block of a dynamic layout, its
// view model, and its data from the layout's JSON.
package com.meituan.android.cube.pga.dynamic;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;

import java.lang.reflect.Type;

public interface DynamicBlockFactory {
    Block createBlock(BlockContext context);

    BlockViewModel createViewModel(Object data);

    Object parse(String json, Gson gson);

    /** The block's class; one block of it is kept per layout. */
    Type getType();
}
