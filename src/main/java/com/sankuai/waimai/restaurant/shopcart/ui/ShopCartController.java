package com.sankuai.waimai.restaurant.shopcart.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff.MoneyOffAssistantBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff.MoneyOffAssistantBlock$1;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff.MoneyOffAssistantBlock$2;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff.MoneyOffAssistantBlock$3;
import com.sankuai.waimai.platform.widget.compat.ViewPagerCompat;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.restaurant.shopcart.widget.tablayout.CustomTabLayout;

/**
 * 购物车和它所在的商家页之间：商家页（host）上购物车的“满减助手”入口打开页面的满减助手，
 * 助手推荐的套餐可以直接去结算
 */
public final class ShopCartController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 购物车所在的商家页，别的页面为 null（没有满减助手） */
    public final WMRestaurantActivity host;
    private final ShopCartPanel panel;
    private final OrderManager orderManager;
    private final String requestTag;

    public ShopCartController(Activity activity, ShopCartPanel panel, OrderManager orderManager, String requestTag) {
        this.host = activity instanceof WMRestaurantActivity ? (WMRestaurantActivity) activity : null;
        this.panel = panel;
        this.orderManager = orderManager;
        this.requestTag = requestTag;
    }

    /** 满减助手入口：只在商家页显示 */
    public void bindView(View rootView) {
        final TextView entry = (TextView) rootView.findViewById(R.id.txt_money_off_assistant);
        entry.setVisibility(host != null ? View.VISIBLE : View.GONE);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoneyOffAssistant(entry.getText().toString());
            }
        });
    }

    /** 打开满减助手（第一次时放到页面上），按购物车现在的商品要推荐 */
    void openMoneyOffAssistant(String buttonTitle) {
        if (host.moneyOffPresenter == null) {
            host.moneyOffPresenter = createMoneyOffAssistant(host);
        }
        MoneyOffAssistantBlock block = host.moneyOffPresenter;
        block.btnTitle = buttonTitle;
        block.emptyView.setVisibility(View.VISIBLE);
        block.load();
    }

    private MoneyOffAssistantBlock createMoneyOffAssistant(FragmentActivity activity) {
        MoneyOffAssistantBlock block = new MoneyOffAssistantBlock(activity, orderManager, panel, requestTag);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = LayoutInflater.from(activity).inflate(R.layout.wm_money_off_assistant, content, false);
        content.addView(root);
        block.emptyView = root;
        block.container = (RelativeLayout) root.findViewById(R.id.layout_money_off_assistant_header);
        block.iconView = (ImageView) root.findViewById(R.id.img_money_off_assistant_icon);
        block.messageView = (TextView) root.findViewById(R.id.txt_money_off_assistant_msg);
        block.rightMessageView = (TextView) root.findViewById(R.id.txt_money_off_assistant_right_msg);
        block.closeView = (ImageView) root.findViewById(R.id.img_money_off_assistant_close);
        block.tabLayout = (CustomTabLayout) root.findViewById(R.id.tab_money_off_assistant);
        block.viewPager = (ViewPagerCompat) root.findViewById(R.id.pager_money_off_assistant);
        block.emptyLayout = (EmptyLayout) root.findViewById(R.id.empty_money_off_assistant);
        root.setOnClickListener(new MoneyOffAssistantBlock$1(block));
        block.closeView.setOnClickListener(new MoneyOffAssistantBlock$2(block));
        block.emptyLayout.setOnRetryClickListener(new MoneyOffAssistantBlock$3(block));
        return block;
    }

    /** 去结算，同购物车的“去结算” */
    public void submit() {
        new ButtonEvents.SubmitClickListener(panel.pricePart).onClick(null);
    }
}
