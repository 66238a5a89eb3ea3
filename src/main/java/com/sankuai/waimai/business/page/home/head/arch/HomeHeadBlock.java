package com.sankuai.waimai.business.page.home.head.arch;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.dynamic.IDynamicInit;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.waimai.platform.dynamic.DynamicBlockManager;
import com.sankuai.waimai.platform.dynamic.DynamicLayoutItem;
import com.sankuai.waimai.platform.dynamic.LayoutItemListType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home head: the blocks above the shop feed, built from the head board's answer
 * (v10/home/rcmdboard). Its layout_info lists each block's type (the factories DynamicInitHomeHead
 * registers) and the key of its data in data; a block whose data is missing or not valid is left
 * out, and a block of a type the head showed before is kept. The blocks' page is the home fragment.
 */
public final class HomeHeadBlock extends Block<BlockView, BlockViewModel, BlockContext> {
    /** The key under which the head's block registry is listed for the service loader. */
    public static final String DYNAMIC_INIT_KEY = "wm_home_head";

    private final DynamicBlockManager dynamicManager;
    private final ViewGroup container;

    /** The head blocks' page: the home fragment, which the blocks' constructors take as theirs. */
    private static final class HeadContext implements BlockContext {
        private final Fragment page;

        HeadContext(Fragment page) {
            this.page = page;
        }

        @Override
        public Context getContext() {
            return page.getContext();
        }

        @Override
        public Fragment getFragment() {
            return page;
        }
    }

    public HomeHeadBlock(Fragment page, ViewGroup container) {
        super(new HeadContext(page));
        this.container = container;
        this.dynamicManager = new DynamicBlockManager(this);
        for (IDynamicInit init : ServiceLoader.load(IDynamicInit.class, DYNAMIC_INIT_KEY)) {
            init.init();
        }
        getView();
    }

    @Override
    public BlockView createView() {
        return new BlockView(getContext()) {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup parent) {
                return container;
            }
        };
    }

    @Override
    public BlockViewModel createViewModel() {
        return new BlockViewModel<JSONObject>();
    }

    /** The head board's data (its JSON text): the head shows its blocks. */
    public void setHeadData(String json) {
        JSONObject head = null;
        try {
            head = json == null ? null : new JSONObject(json);
        } catch (Exception e) {
        }
        setData(head);
    }

    @Override
    public void refreshView() {
        JSONObject head = (JSONObject) getViewModel().getData();
        if (head == null) {
            return;
        }
        List<DynamicLayoutItem> items = null;
        try {
            items = dynamicManager.gson.fromJson(head.getString("layout_info"), new LayoutItemListType(dynamicManager).getType());
        } catch (Exception e) {
        }
        dynamicManager.data = head.optJSONObject("data");
        if (items == null || dynamicManager.data == null) {
            return;
        }
        dynamicManager.oldChildren = new ArrayList<>(getChildren());
        removeAllChildren();
        for (DynamicLayoutItem item : items) {
            BlockViewModel itemViewModel = dynamicManager.buildViewModel(item.type, item.dataKey);
            DynamicBlockFactory factory = dynamicManager.findFactory(item.type);
            if (itemViewModel == null || !itemViewModel.isValid() || factory == null) {
                continue;
            }
            Block block = dynamicManager.findExistingBlock(factory.getType().toString());
            if (block == null) {
                block = factory.createBlock(getHost());
            } else {
                dynamicManager.oldChildren.remove(block);
            }
            block.bindViewModel(itemViewModel);
            addChild(block);
        }
        dynamicManager.data = null;
        dynamicManager.oldChildren = null;
    }
}
