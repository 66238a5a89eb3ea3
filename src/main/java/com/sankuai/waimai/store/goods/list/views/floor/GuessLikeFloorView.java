// The store's "you may like" floor (no first-commit file is in this package), written
// from its callers: a title row over two goods cells side by side, each with its exposure entry.
// The listener is the goods cell's action callback under the floor's names: a cell's tap, add,
// spec and extra events are handed on to them.
package com.sankuai.waimai.store.goods.list.views.floor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.views.cell.creator.SpuRestaurantBigCellCreator;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;
import com.sankuai.waimai.store.util.FloatHolder;

public class GuessLikeFloorView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View titleLayout;
    public final TextView titleView;
    public final SpuCell leftCell;
    public final SpuCell rightCell;
    public final PoiManager poiHelper;
    public final ExposeEntity leftExposeEntity;
    public final ExposeEntity rightExposeEntity;

    public GuessLikeFloorView(Context context, PoiManager poiHelper) {
        super(context);
        setOrientation(VERTICAL);
        this.poiHelper = poiHelper;
        titleLayout = LayoutInflater.from(context).inflate(R.layout.wm_st_goods_list_layout_main_guess_title, this, false);
        titleView = (TextView) titleLayout.findViewById(R.id.wm_sc_tv_floor_title);
        addView(titleLayout);
        LinearLayout row = new LinearLayout(context);
        SpuRestaurantBigCellCreator creator = new SpuRestaurantBigCellCreator();
        leftCell = creator.createCell(context);
        rightCell = creator.createCell(context);
        row.addView(leftCell.getView(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(rightCell.getView(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row);
        leftExposeEntity = new ExposeEntity("", leftCell.getView());
        rightExposeEntity = new ExposeEntity("", rightCell.getView());
        ExposeManager.getInstance().register(context, leftExposeEntity);
        ExposeManager.getInstance().register(context, rightExposeEntity);
    }

    public void setCallback(FloorViewListener listener) {
        leftCell.setActionCallback(listener);
        rightCell.setActionCallback(listener);
    }

    public interface FloorViewListener extends CellActionCallback {
        void onSpuClick(GoodsSpu spu, FloatHolder holder, int index);

        void onSpuExtraClick(GoodsSpu spu, FloatHolder holder, int index);

        void onSpuOptionClick(GoodsSpu spu, int position);

        void onAddClick(GoodsSpu spu, View spuView, FloatHolder holder, int index);

        @Override
        default void onItemClick(GoodsSpu spu, View cellView, FloatHolder holder, int position) {
            onSpuClick(spu, holder, position);
        }

        @Override
        default void onCartAdd(GoodsSpu spu, FloatHolder holder, int position) {
            onAddClick(spu, null, holder, position);
        }

        @Override
        default void onCartRemove(GoodsSpu spu, FloatHolder holder, int position) {
            onSpuExtraClick(spu, holder, position);
        }

        @Override
        default void onSpecClick(GoodsSpu spu, int position) {
            onSpuOptionClick(spu, position);
        }
    }
}
