/*
 * Builds the order page's child blocks at runtime from JSON. refreshView reads a layout list and a
 * data object from the root view model, then reuses or creates a block for each valid layout item
 * through the DynamicBlockManager's factories and attaches it to the host. createBlock handles one
 * top-level item and its direct children, passing each child to createChildBlock, which uses
 * findOrCreateBlock. The manager's data, layoutItems and oldChildren fields are scratch state:
 * refreshView fills them before the helpers run, the helpers take reused blocks out of
 * oldChildren, and all three are reset to null after the loop.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import android.support.annotation.NonNull;
import android.view.ViewStub;

import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.block.ViewBlock;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.platform.dynamic.DynamicBlockManager;
import com.sankuai.waimai.platform.dynamic.DynamicLayoutItem;
import com.sankuai.waimai.platform.dynamic.LayoutItemListType;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 使用 JSON 动态拼装频码的 Root 页面
 */
public final class DynamicRootBlock extends ViewBlock {

    /**
     * PatchProxy.isSupport checks this redirect at the top of each instance method; when a call is
     * supported, accessDispatch runs it and the original body is skipped. The static helpers below
     * check DynamicBlockManager.patchRedirect instead.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created once in the constructor with this block passed in, and kept for every later refresh.
     */
    @NonNull
    private DynamicBlockManager dynamicManager;

    public DynamicRootBlock(OrderConfirmPage page, ViewStub viewStub) {
        super(page, viewStub);
        if (PatchProxy.isSupport(new Object[]{page, viewStub}, this, patchRedirect, false, "017e9fb408582ccce2efa42e092982d5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{page, viewStub}, this, patchRedirect, false, "017e9fb408582ccce2efa42e092982d5");
            return;
        }
        dynamicManager = new DynamicBlockManager(this);
    }

    @Override
    public final BlockViewModel createViewModel() {
        // The root view model carries the whole JSON payload that refreshView later reads back
        // through getData.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "90d60c58e85290b9ce12270c53c2b5db", 4611686018427387904L) ? (RootViewModel) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "90d60c58e85290b9ce12270c53c2b5db") : new RootViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        // The root view is built on the stub given to the constructor, using the store order root
        // layout.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4abef2ad0cb9315662b5a2f5deaf52c3", 4611686018427387904L) ? (StoreOrderRootView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4abef2ad0cb9315662b5a2f5deaf52c3") : new StoreOrderRootView(getContext(), viewStub);
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "146d03aba10d50d04702a2f56393bee2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "146d03aba10d50d04702a2f56393bee2");
            return;
        }
        super.onStart();
        // Cleared only after super.onStart has run, so the inherited dirty flag ends false
        // whatever the base start set.
        dirty = false;
    }

    @Override
    public final void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3736f498dcf39ca9f5c0244b20e19626", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3736f498dcf39ca9f5c0244b20e19626");
            return;
        }
        // The base refresh runs first. The JSON is then read from the model made by
        // createViewModel, which is why the cast to RootViewModel holds.
        super.refreshView();
        DynamicBlockManager manager = dynamicManager;
        JSONObject rootJson = ((RootViewModel) viewModel).getData();
        // This check uses the manager's redirect rather than this block's, so a redirect there
        // replaces the whole rebuild below after the base refresh has already run.
        if (PatchProxy.isSupport(new Object[]{rootJson}, manager, DynamicBlockManager.patchRedirect, false, "c66a8cabedd76b2e4faeb9832c45bc29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootJson}, manager, DynamicBlockManager.patchRedirect, false, "c66a8cabedd76b2e4faeb9832c45bc29");
            return;
        }
        // With no payload or no host, nothing is touched and the current children stay attached.
        if (rootJson == null || manager.hostBlock == null) {
            return;
        }
        // 记录已有的子 block，便于复用
        manager.oldChildren = manager.hostBlock.getChildren();
        // A missing layout_info key or malformed JSON is swallowed and leaves list null, which
        // ends the refresh at the next check before any child is removed.
        ArrayList list = null;
        try {
            String layoutInfo = rootJson.getString("layout_info");
            // LayoutItemListType supplies the list type Gson needs, since the loop below reads
            // each entry as a DynamicLayoutItem.
            list = (ArrayList) manager.gson.fromJson(layoutInfo, new LayoutItemListType(manager).getType());
        } catch (Exception e) {
        }
        manager.layoutItems = list;
        if (manager.layoutItems == null) {
            return;
        }
        try {
            manager.data = rootJson.getJSONObject("data");
        } catch (Exception e) {
        }
        // As with layout_info, a missing or non-object data entry stops here, before any child is
        // removed.
        if (manager.data == null) {
            return;
        }
        // Children are detached only once both layout and data have parsed; the old instances stay
        // reachable through oldChildren so createBlock can reuse them.
        manager.hostBlock.removeAllChildren();
        for (DynamicLayoutItem item : manager.layoutItems) {
            // The view model is built and checked before createBlock, so an item with missing or
            // invalid data never claims a reused block. For items [A, B] where A's data is
            // invalid, only B is attached, and A's previous block stays detached.
            BlockViewModel itemViewModel = manager.buildViewModel(item.type, item.dataKey);
            if (itemViewModel == null || !itemViewModel.isValid()) {
                continue;
            }
            Block block = createBlock(manager, item);
            if (block == null) {
                continue;
            }
            block.bindViewModel(itemViewModel);
            // ViewBlocks go through addViewChild and all other blocks through addChild, the same
            // split createBlock uses for children.
            if (block instanceof ViewBlock) {
                manager.hostBlock.addViewChild((ViewBlock) block);
                continue;
            }
            manager.hostBlock.addChild(block);
        }
        // Scratch state is dropped so that neither the payload nor the old child list outlives
        // this pass.
        manager.data = null;
        manager.layoutItems = null;
        manager.oldChildren = null;
    }

    /**
     * 复用或创建布局项对应的 block，并挂上其子 block
     */
    private static Block createBlock(DynamicBlockManager manager, DynamicLayoutItem item) {
        // Dispatched on the manager's redirect, like refreshView.
        if (PatchProxy.isSupport(new Object[]{item}, manager, DynamicBlockManager.patchRedirect, false, "da71da9609b2d3837f37f95a32db1f3c", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(new Object[]{item}, manager, DynamicBlockManager.patchRedirect, false, "da71da9609b2d3837f37f95a32db1f3c");
        }
        // An unknown type yields null, and refreshView then skips the item.
        DynamicBlockFactory factory = manager.findFactory(item.type);
        if (factory == null) {
            return null;
        }
        // Existing blocks are looked up by the factory's type string. A hit is removed from
        // oldChildren, the list captured in refreshView, so that list must be set before this
        // runs; a miss builds a new block with the manager's block context.
        Block block = manager.findExistingBlock(factory.getType().toString());
        if (block == null) {
            block = factory.createBlock(manager.getBlockContext());
        } else {
            manager.oldChildren.remove(block);
        }
        // Only one level of nesting is built: createChildBlock gets just a child's type and
        // dataKey, so a child's own children are never read. Children are bound before they are
        // attached, while the parent is bound later by refreshView.
        if (item.children != null) {
            for (DynamicLayoutItem child : item.children) {
                Block childBlock = createChildBlock(manager, child.type, child.dataKey);
                if (childBlock != null) {
                    // A child ViewBlock goes through addViewChild only when the parent is also a
                    // ViewBlock; every other pairing falls back to addChild.
                    if (ViewBlock.class.isInstance(block) && childBlock instanceof ViewBlock) {
                        ((ViewBlock) block).addViewChild((ViewBlock) childBlock);
                        continue;
                    }
                    block.addChild(childBlock);
                }
            }
        }
        return block;
    }

    /**
     * 创建子布局项的 block 并绑定 BlockViewModel，数据无效时返回 null
     */
    private static Block createChildBlock(DynamicBlockManager manager, String type, String dataKey) {
        if (PatchProxy.isSupport(new Object[]{type, dataKey}, manager, DynamicBlockManager.patchRedirect, false, "0510ac3ca3b7b30a35989a78c05c7395", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(new Object[]{type, dataKey}, manager, DynamicBlockManager.patchRedirect, false, "0510ac3ca3b7b30a35989a78c05c7395");
        }
        // Validating before the lookup keeps an invalid child from taking a block out of
        // oldChildren.
        BlockViewModel childViewModel = manager.buildViewModel(type, dataKey);
        if (childViewModel == null || !childViewModel.isValid()) {
            return null;
        }
        Block block = findOrCreateBlock(manager, type);
        if (block == null) {
            return null;
        }
        block.bindViewModel(childViewModel);
        return block;
    }

    /**
     * Same reuse-or-create step as createBlock, minus children. It returns null when no factory
     * matches; otherwise it returns an existing block, removed from oldChildren, or a new one from
     * the factory.
     */
    private static Block findOrCreateBlock(DynamicBlockManager manager, String type) {
        if (PatchProxy.isSupport(new Object[]{type}, manager, DynamicBlockManager.patchRedirect, false, "e30bf14c5677caf6df7a77c5926189bb", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(new Object[]{type}, manager, DynamicBlockManager.patchRedirect, false, "e30bf14c5677caf6df7a77c5926189bb");
        }
        DynamicBlockFactory factory = manager.findFactory(type);
        if (factory == null) {
            return null;
        }
        Block block = manager.findExistingBlock(factory.getType().toString());
        if (block == null) {
            block = factory.createBlock(manager.getBlockContext());
        } else {
            manager.oldChildren.remove(block);
        }
        return block;
    }

}
