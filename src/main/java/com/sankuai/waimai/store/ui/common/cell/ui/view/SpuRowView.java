package com.sankuai.waimai.store.ui.common.cell.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.ui.common.cell.core.CellEventCallback;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;
import com.sankuai.waimai.store.ui.common.cell.creator.CellCreator;
import com.sankuai.waimai.store.util.FloatHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods side by side in rows of a set number of columns, each a cell of the given creator. The
 * cells' taps, cart buttons and shows go to the row's callbacks; with the cart listened to, the
 * cells' counts follow it.
 */
public class SpuRowView extends LinearLayout implements CellActionCallback, CellEventCallback {

    /**
     * What a tap on a goods of the row does.
     */
    public interface IItemActionCellCallback {
        void onItemDetailClick(GoodsSpu spu, FloatHolder floatHolder, int position);

        void onItemImageClick(GoodsSpu spu, FloatHolder floatHolder, int position);

        void onAddToCartClick(GoodsSpu spu, View view, FloatHolder floatHolder, int position);
    }

    /**
     * The row's taps, for reports.
     */
    public interface IItemEventCellCallback {
        void reportItemClick(GoodsSpu spu, int index);

        void reportAddClick(GoodsSpu spu, int index);

        void reportReduceClick(GoodsSpu spu, int index);

        void reportSpecClick(GoodsSpu spu, int index);
    }

    /**
     * A goods of the row was chosen, or came into view.
     */
    public interface SpuRowListener {
        void onRecommendItemClick(GoodsSpu spu, int position);

        void onSpuExpose(View view, GoodsSpu spu, int position);
    }

    private CellCreator creator;
    private int rowColumn = 1;
    private boolean alwaysWholeLine;
    private boolean listenShopcart;
    private PoiManager poiHelper;
    private IItemActionCellCallback actionCallback;
    private IItemEventCellCallback eventCallback;
    private SpuRowListener rowListener;
    private long tagId;
    private final List<SpuCell> cells = new ArrayList<>();
    private final ObserverCallback cartObserver = new ObserverCallback() {
        @Override
        public void onShopCartChanged() {
            for (SpuCell cell : cells) {
                cell.onShopCartChanged();
            }
        }
    };

    public SpuRowView(Context context) {
        this(context, null);
    }

    public SpuRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSpuViewCreator(CellCreator creator) {
        this.creator = creator;
    }

    public void setRowColumn(int rowColumn) {
        this.rowColumn = Math.max(1, rowColumn);
    }

    /**
     * Whether only whole rows show: goods past the last full row are left out.
     */
    public void setAlwaysWholeLine(boolean alwaysWholeLine) {
        this.alwaysWholeLine = alwaysWholeLine;
    }

    public void setListenerShopcart(boolean listenShopcart) {
        this.listenShopcart = listenShopcart;
    }

    public void setPoiHelper(PoiManager poiHelper) {
        this.poiHelper = poiHelper;
    }

    public void setIItemActionCellCallback(IItemActionCellCallback callback) {
        this.actionCallback = callback;
    }

    public void setIItemEventCellCallback(IItemEventCellCallback callback) {
        this.eventCallback = callback;
    }

    public void setSpuRowListener(SpuRowListener listener) {
        this.rowListener = listener;
    }

    /**
     * Shows the goods; tagId is the category they belong to (0: none). With append the goods
     * follow those already shown.
     */
    public void bindSpus(List<GoodsSpu> spus, long tagId, boolean append) {
        this.tagId = tagId;
        if (!append) {
            removeAllViews();
            cells.clear();
        }
        if (spus == null || creator == null) {
            return;
        }
        int count = spus.size();
        if (alwaysWholeLine && count >= rowColumn) {
            count -= count % rowColumn;
        }
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            int position = cells.size();
            if (position % rowColumn == 0 || row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            SpuCell cell = creator.createCell(getContext());
            cell.setPoiHelper(poiHelper);
            cell.setActionCallback(this);
            cell.setEventCallback(this);
            cells.add(cell);
            row.addView(cell.getView(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            cell.bindSpu(spus.get(i), position);
        }
    }

    public long getTagId() {
        return tagId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listenShopcart) {
            OrderManager.getInstance().addObserver(cartObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        OrderManager.getInstance().removeObserver(cartObserver);
    }

    private View cellView(int position) {
        return position >= 0 && position < cells.size() ? cells.get(position).getView() : null;
    }

    @Override
    public void onCartAdd(GoodsSpu goodsSpu, FloatHolder holder, int wrapperPosition) {
        if (eventCallback != null) {
            eventCallback.reportAddClick(goodsSpu, wrapperPosition);
        }
        if (actionCallback != null) {
            actionCallback.onAddToCartClick(goodsSpu, cellView(wrapperPosition), holder, wrapperPosition);
        }
    }

    @Override
    public void onCartRemove(GoodsSpu goodsSpu, FloatHolder holder, int wrapperPosition) {
        if (eventCallback != null) {
            eventCallback.reportReduceClick(goodsSpu, wrapperPosition);
        }
    }

    @Override
    public void onSpecClick(GoodsSpu goodsSpu, int wrapperPosition) {
        if (eventCallback != null) {
            eventCallback.reportSpecClick(goodsSpu, wrapperPosition);
        }
        if (actionCallback != null) {
            actionCallback.onItemDetailClick(goodsSpu, null, wrapperPosition);
        }
    }

    @Override
    public void onItemClick(GoodsSpu goodsSpu, View cellView, FloatHolder holder, int wrapperPosition) {
        if (actionCallback != null) {
            actionCallback.onItemDetailClick(goodsSpu, holder, wrapperPosition);
        }
    }

    @Override
    public void onShow(GoodsSpu goodsSpu, int wrapperPosition) {
        if (rowListener != null) {
            rowListener.onSpuExpose(cellView(wrapperPosition), goodsSpu, wrapperPosition);
        }
    }

    @Override
    public void onClick(GoodsSpu goodsSpu, int wrapperPosition) {
        if (eventCallback != null) {
            eventCallback.reportItemClick(goodsSpu, wrapperPosition);
        }
        if (rowListener != null) {
            rowListener.onRecommendItemClick(goodsSpu, wrapperPosition);
        }
    }

    @Override
    public void onCartChange(GoodsSpu goodsSpu, int wrapperPosition) {
    }

    @Override
    public void onLike(GoodsSpu goodsSpu, int wrapperPosition) {
    }
}
