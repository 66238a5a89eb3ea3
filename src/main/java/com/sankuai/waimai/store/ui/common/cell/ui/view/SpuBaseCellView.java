package com.sankuai.waimai.store.ui.common.cell.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.ui.common.cell.core.CellEventCallback;
import com.sankuai.waimai.store.ui.common.cell.core.CellUiConfig;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;
import com.sankuai.waimai.store.ui.common.cell.core.impl.CellCallbackDispatcher;

/**
 * A goods cell: its name, price, monthly sales and the count in the store's cart with + and -.
 * A click on the cell, on + (- ) or, for a goods of several specs, on + goes to the action
 * callback; shows and clicks are reported to the event callback. Subclasses give their own
 * layout (getLayoutId) and look up their own views (initView, initViews).
 */
public class SpuBaseCellView extends FrameLayout implements SpuCell {
    public View rootView;
    public GoodsSpu spu;
    public int position;
    public PoiManager poiHelper;
    public CellUiConfig cellUiConfig = CellUiConfig.createDefault();
    public final CellCallbackDispatcher dispatcher = new CellCallbackDispatcher();
    public boolean canAddCart = true;
    public boolean canRemoveCart = true;
    public TextView titleView;
    public TextView soldOutTextView;
    public View soldOutMaskView;
    /**
     * The views that a cell's rank badge covers (its picture's tag and label), where its layout
     * holds them.
     */
    public View rankCoveredView;
    public View rankCoveredTagView;
    private TextView priceView;
    private TextView countView;
    private View addView;
    private View decreaseView;

    public SpuBaseCellView(@NonNull Context context) {
        this(context, null, 0);
    }

    public SpuBaseCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
        initViews();
    }

    public int getLayoutId() {
        return R.layout.wm_sc_spu_base_cell;
    }

    public void initView() {
        titleView = (TextView) rootView.findViewById(R.id.txt_food_name);
        soldOutTextView = (TextView) rootView.findViewById(R.id.txt_food_sold_out);
        soldOutMaskView = rootView.findViewById(R.id.view_food_sold_out_mask);
        priceView = (TextView) rootView.findViewById(R.id.txt_food_price);
        countView = (TextView) rootView.findViewById(R.id.txt_foodCount_number);
        addView = rootView.findViewById(R.id.img_foodCount_add);
        decreaseView = rootView.findViewById(R.id.img_foodCount_dec);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spu != null) {
                    dispatcher.onClick(spu, position);
                    dispatcher.onItemClick(spu, SpuBaseCellView.this, null, position);
                }
            }
        });
        if (addView != null) {
            addView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spu == null || !canAddCart) {
                        return;
                    }
                    if (spu.getSkuList() != null && spu.getSkuList().size() > 1) {
                        dispatcher.onSpecClick(spu, position);
                    } else {
                        dispatcher.onCartAdd(spu, null, position);
                    }
                    dispatcher.onCartChange(spu, position);
                }
            });
        }
        if (decreaseView != null) {
            decreaseView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spu != null && canRemoveCart) {
                        dispatcher.onCartRemove(spu, null, position);
                        dispatcher.onCartChange(spu, position);
                    }
                }
            });
        }
    }

    public void initViews() {
    }

    /**
     * The cell's shape as shown, its height over its width (0 before it is laid out).
     */
    public FloatHolder getGoodImageRatio() {
        return new FloatHolder(getWidth() > 0 ? (float) getHeight() / getWidth() : 0f);
    }

    /**
     * A tap that the cell's list holder hands on: the cell's own item click.
     */
    public void onClick(View view) {
        performClick();
    }

    /**
     * Marks the cell of the chosen goods; highlighted, it also stands out (activated) until bound
     * again.
     */
    public void setSelectState(boolean selected, boolean highlighted) {
        setSelected(selected);
        setActivated(selected && highlighted);
    }

    @Override
    public void setActionCallback(@NonNull CellActionCallback callback) {
        dispatcher.actionCallback = callback;
    }

    @Override
    public void setCellConfig(CellUiConfig cellUiConfig) {
        this.cellUiConfig = cellUiConfig;
    }

    @Override
    public void setEventCallback(@NonNull CellEventCallback callback) {
        dispatcher.eventCallback = callback;
    }

    @Override
    public void setPoiHelper(PoiManager poiHelper) {
        this.poiHelper = poiHelper;
    }

    @Override
    public void bindSpu(@NonNull GoodsSpu goodsSpu, int wrapperPosition) {
        this.spu = goodsSpu;
        this.position = wrapperPosition;
        bindData();
        dispatcher.onShow(goodsSpu, wrapperPosition);
    }

    /**
     * Shows the bound goods: its title, price, sales, count in the cart, sold-out state and what
     * a subclass adds (refreshExtraInfo).
     */
    public void bindData() {
        refreshTitle();
        if (priceView != null) {
            priceView.setText(getContext().getString(R.string.wm_sc_shop_cart_price, MathUtils.formatPrice(spu.getMinPrice())));
        }
        updateSoldCount();
        updateCount();
        refreshSoldOutState();
        refreshExtraInfo();
    }

    public void refreshTitle() {
        if (titleView != null) {
            titleView.setText(spu.getName());
        }
    }

    /** Sold out or not; cells that mark it override this. */
    public void refreshSoldOutState() {
    }

    /** What a cell shows besides the base's views. */
    public void refreshExtraInfo() {
    }

    public void bindData(GoodsSpu goodsSpu, int wrapperPosition) {
        bindSpu(goodsSpu, wrapperPosition);
    }

    /**
     * Binding is done: the cell's sort tag (a rank badge) is shown.
     */
    public void onBindFinished() {
        bindSortTag();
    }

    /** Shows the cell's sort tag; false when it has none. */
    public boolean bindSortTag() {
        return false;
    }

    /** Monthly sales; subclasses that show them override this. */
    public void updateSoldCount() {
    }

    /** The goods' count in the store's cart. */
    public void updateCount() {
        if (countView == null || spu == null || poiHelper == null) {
            return;
        }
        int count = OrderManager.getInstance().getSpuCount(poiHelper.getPoiId(), spu.getId());
        countView.setText(String.valueOf(count));
        countView.setVisibility(count > 0 ? VISIBLE : GONE);
        if (decreaseView != null) {
            decreaseView.setVisibility(count > 0 ? VISIBLE : GONE);
        }
    }

    @Override
    public void setFlags(boolean canAddCart, boolean canRemoveCart) {
        this.canAddCart = canAddCart;
        this.canRemoveCart = canRemoveCart;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onShopCartChanged() {
        updateCount();
    }
}
