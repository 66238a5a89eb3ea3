/*
 * Adapts the food reunion list to a RecyclerView on top of PoiListAdapter, relying on a
 * FoodReunionPresenter for item views, column type and template state. getPoiViewType picks a type
 * for each position, and createViewHolderForType turns that type into an item view wrapped in a
 * FoodReunionViewHolder. bindPoiItem maps the adapter position to a data index and hands the item
 * and column type to the holder's view. Before running, each of these three methods lets an
 * installed Robust patch take the call, including patches registered on the presenter's or
 * holder's own methods.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.android.cube.core.CubeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.PoiListAdapter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.item.FoodReunionItem2;
import com.sankuai.waimai.business.page.home.poi.foodreunion.item.FoodReunionItem3;
import com.sankuai.waimai.business.page.home.poi.foodreunion.item.FoodReunionItem;
import com.sankuai.waimai.business.page.home.poi.foodreunion.item.PoiFoodReunionItemView;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;
import com.sankuai.waimai.foundation.utils.CollectionUtil;

import java.util.ArrayList;

public final class FoodReunionAdapter extends PoiListAdapter<ReunionItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ListPageState listener;
    private FoodReunionPresenter presenter;

    /**
     * The presenter must be non-null, because view type choice, view creation and binding all read
     * from it.
     */
    public FoodReunionAdapter(@NonNull Context context, ListPageState listPageState, FoodReunionPresenter foodReunionPresenter) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, listPageState, foodReunionPresenter}, this, changeQuickRedirect, false, "71963429a2648cfe0733ce42faa97a0c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, listPageState, foodReunionPresenter}, this, changeQuickRedirect, false, "71963429a2648cfe0733ce42faa97a0c");
            return;
        }
        this.context = context;
        this.listener = listPageState;
        this.presenter = foodReunionPresenter;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "b6b08f119c720faa2a4500f07bd59836", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "b6b08f119c720faa2a4500f07bd59836");
        }
        // The presenter's patch hook is checked next; when it is active, it supplies the whole
        // view holder.
        FoodReunionPresenter current = this.presenter;
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, current, FoodReunionPresenter.patchRedirect, false, "8694045d3a4c0ae57262159a99aaa1c7", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, current, FoodReunionPresenter.patchRedirect, false, "8694045d3a4c0ae57262159a99aaa1c7");
        }
        FoodReunionItem item;
        // A further hook can supply only the item view. That item is wrapped in a holder without
        // being attached to the cube context.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, current, FoodReunionPresenter.patchRedirect, false, "cc0234ff9c7e22208ec144d0eb62aee5", 4611686018427387904L)) {
            item = (FoodReunionItem) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, current, FoodReunionPresenter.patchRedirect, false, "cc0234ff9c7e22208ec144d0eb62aee5");
        } else {
            // Example: viewType 6 yields FoodReunionItem3 and 7 yields PoiFoodReunionItemView. Any
            // other value, such as a template's own viewType, falls through to FoodReunionItem2.
            if (viewType == 6) {
                item = new FoodReunionItem3(current.getContext());
            } else if (viewType == 7) {
                item = new PoiFoodReunionItemView(current.getContext());
            } else {
                FoodReunionItem2 dynamicItem = new FoodReunionItem2(current.getContext());
                // The dynamic item receives the presenter's machManager as its machHelper; it is
                // the only item kind given one here.
                dynamicItem.machHelper = current.machManager;
                item = dynamicItem;
            }
            // Attaches the new item to the parent and to the presenter's cubeContext before the
            // item is wrapped in a holder.
            CubeUtils.attach(parent, current.cubeContext, item);
        }
        return new FoodReunionPresenter.FoodReunionViewHolder<>(item);
    }

    @Override
    public final void bindPoiItem(FoodReunionPresenter.FoodReunionViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "11ed7492438010c0754f83a7ab132d94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "11ed7492438010c0754f83a7ab132d94");
            return;
        }
        // getDataPosition converts the adapter position into an index into items. The item view
        // still receives the raw position.
        int i = getDataPosition(position);
        // Rows with no backing data are left unbound: an empty list, a negative index, or an index
        // at or past size. Example: with 5 items, index 5 gives 5 + 1 > 5, so the method returns.
        if (CollectionUtil.isEmpty(this.items) || i < 0 || (i + 1) > this.items.size()) {
            return;
        }
        ReunionItem data = this.items.get(i);
        int columnType = this.presenter.columnType;
        // The holder's bind hook is checked here, so a patch can replace binding for that holder.
        if (PatchProxy.isSupport(new Object[]{new Integer(position), data, new Integer(columnType)}, holder, FoodReunionPresenter.FoodReunionViewHolder.patchRedirect, false, "161af5814b556a8ecb8f73b39348702f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), data, new Integer(columnType)}, holder, FoodReunionPresenter.FoodReunionViewHolder.patchRedirect, false, "161af5814b556a8ecb8f73b39348702f");
            return;
        }
        holder.item.bindData(position, data, columnType);
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller that changes it changes the
     * adapter's data directly.
     */
    public final ArrayList<ReunionItem> getItems() {
        return this.items;
    }

    @Override
    public final int getPoiViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "7b149493843af2219ce2ee11eb563b72", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "7b149493843af2219ce2ee11eb563b72")).intValue();
        }
        FoodReunionPresenter current = this.presenter;
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, current, FoodReunionPresenter.patchRedirect, false, "9866a024de3a3e3a40b8b1e6f7ebfe9b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, current, FoodReunionPresenter.patchRedirect, false, "9866a024de3a3e3a40b8b1e6f7ebfe9b")).intValue();
        }
        // 模板数据由数据自身决定类型，否则按列数区分
        if (current.isMachReady() && current.getProductItems().get(position) != null
                && current.getProductItems().get(position).recyclerItem != null) {
            return current.getProductItems().get(position).viewType;
        }
        if (current.columnType == 1) {
            return 7;
        }
        return 6;
    }
}
