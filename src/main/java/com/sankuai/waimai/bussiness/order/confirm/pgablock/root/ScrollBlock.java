package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.meituan.android.cube.pga.action.ActionFunction;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.ViewBlock;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.platform.widget.scrollview.ObservableScrollView;

import org.json.JSONObject;

/**
 * The scrolling middle of the checkout page. It holds the dynamic root block, which builds the
 * page's blocks from the preview's layout, and hands the scroll view and its visible area to the
 * blocks.
 */
public final class ScrollBlock extends ViewBlock {
    private ObservableScrollView scrollView;

    public ScrollBlock(OrderConfirmPage page, ViewStub viewStub) {
        super(page, viewStub);
    }

    @Override
    public final BlockView createView() {
        return new BlockView(getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.wm_order_confirm_scroll_layout;
            }
        };
    }

    @Override
    public final BlockViewModel createViewModel() {
        return new BlockViewModel();
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        final OrderConfirmPage page = (OrderConfirmPage) this.host;
        this.scrollView = (ObservableScrollView) this.view.findViewById(R.id.scroll_view);
        page.scrollView.supplier = new ActionSupplier<ObservableScrollView>() {
            @Override
            public ObservableScrollView get() {
                return ScrollBlock.this.scrollView;
            }
        };
        page.visibleRect.supplier = new ActionSupplier<Rect>() {
            @Override
            public Rect get() {
                Rect rect = new Rect();
                ScrollBlock.this.scrollView.getGlobalVisibleRect(rect);
                return rect;
            }
        };
        DynamicRootBlock dynamicRootBlock = new DynamicRootBlock(page, (ViewStub) this.view.findViewById(R.id.dynamic_root_viewstub));
        // The dynamic root reads the whole page data: its layout and the data of each block.
        dynamicRootBlock.setDataConverter(new ActionFunction<JSONObject, JSONObject>() {
            @Override
            public JSONObject apply(JSONObject pageData) {
                return pageData;
            }
        });
        addViewChild(dynamicRootBlock);
    }

    @Override
    protected ViewGroup contentContainer(ViewGroup root) {
        return (ViewGroup) root.findViewById(R.id.scroll_container);
    }
}
