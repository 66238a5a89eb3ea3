/*
 * Shows one money-off gradient's product list in a vertical RecyclerView. newInstance puts the
 * entity, order manager and cart panel straight into fields, onCreate reads the A/B group name
 * from resources, and onCreateView builds a MoneyOffAssistantAdapter from entity.productList with
 * the strategy for that group. onCreateView copies the current visibility hint into the new
 * adapter, and setUserVisibleHint forwards later changes, so the adapter's flag follows visibility
 * whichever call comes first.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffGradientEntity;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

public class MoneyOffAssistantFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read in onCreate. getStrategy needs it, so the strategy lookup in onCreateView depends on
     * onCreate having run first, which the fragment lifecycle gives.
     */
    private String groupName;
    private View rootView;
    private RecyclerView recyclerView;
    private OrderManager orderManager;
    private ShopCartPanel shopCartUi;
    /**
     * Null until onCreateView builds it, and it stays null when entity is missing. That is why
     * setUserVisibleHint checks it before use.
     */
    private MoneyOffAssistantAdapter adapter;
    private MoneyOffGradientEntity entity;

    /**
     * The values are assigned to fields on the new instance and nothing goes into the fragment
     * arguments. That is how entity can be null in onCreateView.
     */
    public static MoneyOffAssistantFragment newInstance(MoneyOffGradientEntity entity, OrderManager orderManager, ShopCartPanel shopCartUi) {
        if (PatchProxy.isSupport(new Object[]{entity, orderManager, shopCartUi}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (MoneyOffAssistantFragment) PatchProxy.accessDispatch(new Object[]{entity, orderManager, shopCartUi}, null, changeQuickRedirect, true, "");
        } else {
            MoneyOffAssistantFragment fragment = new MoneyOffAssistantFragment();
            fragment.entity = entity;
            fragment.orderManager = orderManager;
            fragment.shopCartUi = shopCartUi;
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        // Key for the A/B strategy lookup in getStrategy.
        groupName = getResources().getString(R.string.wm_restaurant_money_off_assistant_abstrategy_group_name);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "");
        }
        // The layout is inflated with a null parent, so the parent applies no layout params from
        // the XML root; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.wm_money_off_assistant_group_list, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_recommend_group_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Recreated by the system (rotation, process death), it has no sets: they are not saved.
        if (entity == null) {
            return rootView;
        }
        // Besides the product list, order manager and cart panel, the adapter gets the A/B
        // strategy. getStrategy needs groupName from onCreate and an attached activity.
        adapter = new MoneyOffAssistantAdapter(getActivity(), entity.productList, orderManager, shopCartUi, getStrategy());
        // setUserVisibleHint may have run before the adapter existed, so the stored hint is copied
        // in here.
        adapter.setVisibleToUser(getUserVisibleHint());
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * 获取ABTest策略
     */
    private ABStrategy getStrategy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ABStrategy) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            // Looks up the strategy for groupName, passing null as the second argument. What comes
            // back for an unknown group is up to ABTestManager.
            ABStrategy strategy = ABTestManager.getInstance(getActivity()).getStrategy(groupName, null);
            return strategy;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (isVisibleToUser ? 1 : 0))}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (isVisibleToUser ? 1 : 0))}, this, changeQuickRedirect, false, "");
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, or on a recreated fragment with no entity,
        // while adapter is null. In the first case onCreateView later picks up the value through
        // getUserVisibleHint.
        if (adapter != null) {
            adapter.setVisibleToUser(isVisibleToUser);
        }
    }
}
