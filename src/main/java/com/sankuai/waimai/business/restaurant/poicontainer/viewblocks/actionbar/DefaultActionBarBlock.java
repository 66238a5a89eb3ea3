package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GetMenuResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.foundation.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain action bar of the restaurant page: back, the shop's name, the unread chat count and
 * a "more" button listing the menu entries the shop's menu answer gives.
 */
public class DefaultActionBarBlock extends ActionBarBlock {
    protected final Activity activity;
    protected final String poiId;
    protected final OrderManager orderManager;
    private TextView titleView;
    private TextView unreadView;
    private View moreView;
    private final List<GetMenuResponse.MenuItem> menuItems = new ArrayList<>();

    public DefaultActionBarBlock(Activity activity, String poiId, OrderManager orderManager) {
        super(activity);
        this.activity = activity;
        this.poiId = poiId;
        this.orderManager = orderManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.wm_restaurant_action_bar, parent, false);
        titleView = (TextView) view.findViewById(R.id.txt_action_bar_title);
        unreadView = (TextView) view.findViewById(R.id.txt_action_bar_unread);
        moreView = view.findViewById(R.id.img_action_bar_more);
        view.findViewById(R.id.img_action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
        updatePoi();
        showMenuButton();
        return view;
    }

    private void showMenu(View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        for (int i = 0; i < menuItems.size(); i++) {
            popup.getMenu().add(Menu.NONE, i, i, menuItems.get(i).title);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Router.open(activity, menuItems.get(item.getItemId()).scheme);
                return true;
            }
        });
        popup.show();
    }

    private void showMenuButton() {
        if (moreView != null) {
            moreView.setVisibility(menuItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updatePoi() {
        if (titleView != null && orderManager != null) {
            titleView.setText(orderManager.getPoiName());
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateCounts(LongSparseArray<Integer> counts) {
        if (unreadView == null || orderManager == null) {
            return;
        }
        Integer count = counts == null ? null : counts.get(orderManager.getPoiId());
        if (count == null || count <= 0) {
            unreadView.setVisibility(View.GONE);
        } else {
            unreadView.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindGetMenu(GetMenuResponse response) {
        menuItems.clear();
        if (response != null && response.menuInfoArrayList != null) {
            menuItems.addAll(response.menuInfoArrayList);
        }
        showMenuButton();
    }

    @Override
    public void reset() {
        menuItems.clear();
        showMenuButton();
        if (unreadView != null) {
            unreadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(RestMenuResponse response) {
        updatePoi();
    }
}
