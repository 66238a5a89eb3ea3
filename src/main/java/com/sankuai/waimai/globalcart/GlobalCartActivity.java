package com.sankuai.waimai.globalcart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.biz.GlobalCartDelegate;
import com.sankuai.waimai.globalcart.biz.GlobalCartPresenter;
import com.sankuai.waimai.globalcart.biz.GlobalCartReporter;
import com.sankuai.waimai.globalcart.biz.GlobalCartView;
import com.sankuai.waimai.globalcart.biz.PoiExposureNode;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiPriceInfo;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiUnBalanceTips;
import com.sankuai.waimai.globalcart.model.PromptMessage;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import java.util.List;

/**
 * The cross-shop cart (PageUris.globalCart): every shop cart of the device, as the server prices
 * them (v6/globalcart/entrance), with recommendations below. It is the view of the presenter that
 * GlobalCartController hands the rows' taps to.
 */
public class GlobalCartActivity extends BaseActivity implements GlobalCartView, GlobalCartDelegate.Callback {
    private GlobalCartPresenter presenter;
    private GlobalCartAdapter adapter;
    private ListView listView;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    private TextView crossPoiView;
    private boolean expanded;
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_globalcart_activity);
        listView = (ListView) findViewById(R.id.list_globalcart);
        loadingView = findViewById(R.id.progress_globalcart);
        emptyView = (TextView) findViewById(R.id.txt_globalcart_empty);
        errorView = (TextView) findViewById(R.id.txt_globalcart_error);
        crossPoiView = (TextView) findViewById(R.id.txt_globalcart_cross_poi);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                presenter.refresh();
            }
        });
        PoiExposureNode exposureNode = new PoiExposureNode(new ItemCallback() {
            @Override
            public void onExpose(int index) {
            }

            @Override
            public void onClick2(int index) {
            }
        });
        presenter = new GlobalCartPresenter(this, exposureNode, this, String.valueOf(getNetworkTag()));
        presenter.set(this);
        GlobalCartController controller = GlobalCartController.getInstance();
        controller.presenter = presenter;
        controller.delegate = new GlobalCartDelegate(this);
        controller.reporter = new GlobalCartReporter(this);
        adapter = new GlobalCartAdapter(this, presenter.cartAssembler);
        listView.setAdapter(adapter);
        exposureNode.setView(listView);
        showLoading();
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        presenter.destroyed = true;
        presenter.clear();
        GlobalCartController controller = GlobalCartController.getInstance();
        if (controller.presenter == presenter) {
            controller.presenter = null;
            controller.delegate = null;
            controller.reporter = null;
        }
        RetrofitHelper.cancel(presenter.requestTag);
        super.onDestroy();
    }

    @Override
    public void handlePromptClick() {
        List<Integer> indexes = presenter.cartAssembler.getIndexes();
        if (!indexes.isEmpty()) {
            listView.setSelection(indexes.get(0));
        }
    }

    @Override
    public void bindCartItem(GlobalCart globalCart, TextView textView, String text) {
        textView.setText(text);
    }

    @Override
    public void clearSelection() {
        editMode = false;
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void collapse() {
        expanded = false;
        notifyDataChanged();
    }

    @Override
    public void dismissTips() {
        crossPoiView.setVisibility(View.GONE);
    }

    @Override
    public void expand() {
        expanded = true;
        notifyDataChanged();
    }

    @Override
    public void hideFooter() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean isPoiSelectable() {
        return editMode;
    }

    @Override
    public void notifyDataChanged() {
        adapter.items = presenter.buildCartModel();
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSubmit() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void resetView() {
        notifyDataChanged();
    }

    @Override
    public void scrollToTop() {
        listView.setSelection(0);
    }

    @Override
    public void setButtonState(boolean showSubmit, boolean showNonDelivery) {
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void setVisible(boolean visible) {
        listView.setVisibility(visible || adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNonDeliveryList() {
        notifyDataChanged();
    }

    @Override
    public void updateNonDeliveryState() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCrossPoiEntry(PromptMessage promptMessage) {
        if (promptMessage != null && !TextUtils.isEmpty(promptMessage.content)) {
            crossPoiView.setText(promptMessage.content);
            crossPoiView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCrossPoiPrice(GlobalCartCrossPoiPriceInfo priceInfo, GlobalCartCrossPoiUnBalanceTips unbalanceTips, boolean showTips) {
    }

    @Override
    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFooter() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on a shop or one of its foods: its own link, else the shop page at that food.
     */
    @Override
    public void showPoiNotice(long poiId, String poiName, long spuId, String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            Router.open(this, scheme);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("poiId", poiId);
        bundle.putString("poiName", poiName);
        if (spuId > 0) {
            bundle.putLong("spu_id", spuId);
        }
        Router.open(this, PageUris.restaurant, bundle);
    }

    @Override
    public void showRetry() {
        showError();
    }
}
