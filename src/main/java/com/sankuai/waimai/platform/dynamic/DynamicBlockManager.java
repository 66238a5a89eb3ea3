package com.sankuai.waimai.platform.dynamic;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The block factories of the dynamic pages (checkout, home header) by layout type, and for one
 * page's root block the state of building its children from a layout and its data.
 */
public class DynamicBlockManager {
    public static ChangeQuickRedirect patchRedirect;
    private static final Map<String, DynamicBlockFactory> FACTORIES = new HashMap<>();

    public final Block hostBlock;
    public final Gson gson = new Gson();
    public List<DynamicLayoutItem> layoutItems;
    public JSONObject data;
    public List<Block> oldChildren;

    public DynamicBlockManager(Block hostBlock) {
        this.hostBlock = hostBlock;
    }

    public static void register(String type, DynamicBlockFactory factory) {
        synchronized (FACTORIES) {
            FACTORIES.put(type, factory);
        }
    }

    public static DynamicBlockFactory getFactory(String type) {
        synchronized (FACTORIES) {
            return FACTORIES.get(type);
        }
    }

    public DynamicBlockFactory findFactory(String type) {
        return getFactory(type);
    }

    public BlockContext getBlockContext() {
        return hostBlock.getHost();
    }

    /** The view model of a layout item: its data under dataKey, parsed by the type's factory. */
    public BlockViewModel buildViewModel(String type, String dataKey) {
        DynamicBlockFactory factory = findFactory(type);
        if (factory == null || data == null) {
            return null;
        }
        Object value = dataKey == null ? null : data.opt(dataKey);
        // A block whose data the preview does not hold is left out.
        if (value == null || value == org.json.JSONObject.NULL) {
            return null;
        }
        Object model = factory.parse(value.toString(), gson);
        BlockViewModel viewModel = factory.createViewModel(model);
        if (viewModel != null) {
            viewModel.setTemplateId(type);
        }
        return viewModel;
    }

    /** The block of this kind that the page shows already, kept so that it keeps its state. */
    public Block findExistingBlock(String key) {
        if (oldChildren == null) {
            return null;
        }
        for (Block block : oldChildren) {
            if (block.getClass().toString().equals(key)) {
                return block;
            }
        }
        return null;
    }
}
