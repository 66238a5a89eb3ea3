package com.sankuai.waimai.restaurant.shopcart.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartListItem;
import com.sankuai.waimai.restaurant.shopcart.adapter.ShopCartAdapter;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;
import com.sankuai.waimai.restaurant.shopcart.utils.ShopCartEntryBuilder;
import com.sankuai.waimai.restaurant.shopcart.widget.draglist.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车面板的商品列表：点购物车图标展开或收起，列出各口袋的商品；列表的开合交给 onCartStateChanged，
 * 商品变化后的价格文案交给 refreshPriceText
 */
public abstract class ButtonAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final OrderManager orderManager;
    public final PageConfig pageConfig;
    public View loadingView;
    public View goodsListLayout;
    public DragSortListView dragList;
    public ShopCartAdapter adapter;
    public String poiId;
    private final List<ShopCartItem> goods = new ArrayList<>();
    private List<ShopCartListItem> rows = new ArrayList<>();
    private boolean listVisible;

    public ButtonAdapter(Activity activity, OrderManager orderManager, PageConfig pageConfig) {
        this.activity = activity;
        this.orderManager = orderManager;
        this.pageConfig = pageConfig;
    }

    /** 列表展开或收起 */
    public abstract void onCartStateChanged(boolean visible);

    /** 商品变化后刷新价格文案 */
    public abstract void refreshPriceText();

    public final void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public final void setGoods(CartData cartData) {
        goods.clear();
        if (cartData != null && cartData.cartItems != null) {
            goods.addAll(cartData.cartItems);
        }
        rows = ShopCartEntryBuilder.buildCartItems(cartData);
        if (adapter != null) {
            adapter.setData(rows);
        }
    }

    public final List<ShopCartItem> getGoods() {
        return goods;
    }

    public final boolean isListVisible() {
        return listVisible;
    }

    /** 重新读取购物车；购物车空了就收起列表 */
    public final void refreshList() {
        setGoods(OrderCartManager.getInstance().getCartGoods(orderManager.getPoiId()));
        refreshPriceText();
        if (goods.isEmpty() && listVisible) {
            setListVisible(false);
        }
    }

    public final void refresh() {
        refreshList();
    }

    public final void toggleList() {
        setListVisible(!listVisible);
    }

    /** 空购物车不展开 */
    public final void setListVisible(boolean visible) {
        boolean show = visible && !goods.isEmpty();
        if (goodsListLayout != null) {
            goodsListLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (show != listVisible) {
            listVisible = show;
            onCartStateChanged(show);
        }
    }

    public final void startLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void stopLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** 点商品行：不做什么（加减在行内按钮上） */
    public static final class ItemClickListener implements AdapterView.OnItemClickListener {
        private final ButtonAdapter list;

        public ItemClickListener(ButtonAdapter list) {
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            list.refreshPriceText();
        }
    }

    /** 点列表外的遮罩：收起列表 */
    public static final class EmptyClickListener implements View.OnClickListener {
        private final ButtonAdapter list;

        public EmptyClickListener(ButtonAdapter list) {
            this.list = list;
        }

        @Override
        public void onClick(View view) {
            list.setListVisible(false);
        }
    }

    /** 把商品拖到另一行的位置（换口袋或换顺序） */
    public static final class DropListener implements DragSortListView.DropListener {
        private final ButtonAdapter list;

        public DropListener(ButtonAdapter list) {
            this.list = list;
        }

        @Override
        public void drop(int from, int to) {
            List<ShopCartListItem> rows = list.rows;
            if (from < 0 || to < 0 || from >= rows.size() || to >= rows.size()) {
                return;
            }
            ShopCartListItem moved = rows.remove(from);
            // 放到目标行所在的口袋
            moved.pocketIndex = rows.get(Math.min(to, rows.size() - 1)).pocketIndex;
            rows.add(to, moved);
            list.adapter.setData(rows);
        }
    }
}
