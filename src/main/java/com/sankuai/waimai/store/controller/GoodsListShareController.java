package com.sankuai.waimai.store.controller;

import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.manager.share.ShareHelper;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.tip.SCShareTip;
import com.sankuai.waimai.store.repository.model.GetMenuResponse;
import com.sankuai.waimai.store.router.Router;

import java.util.List;

/**
 * 商家页"更多"按钮Controller：点击弹出菜单，分享本店及商家菜单中的各项
 */
public abstract class GoodsListShareController extends BaseController {
    private SCShareTip shareTip;
    private GetMenuResponse menuResponse;
    private PopupMenu popupMenu;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showMenu();
        }
    };

    public GoodsListShareController(GoodsListContext delegate) {
        super(delegate);
    }

    public abstract void setScrollOffset(float rate);

    public abstract void bindBlockView(View blockView);

    @NonNull
    public abstract View getBlockView();

    public abstract boolean hasNewMessage();

    public abstract int getMessageBadge();

    public void setBlockState(int unreadCount) {
    }

    @Override
    public void bindView(View blockView) {
        super.bindView(blockView);
        bindBlockView(blockView);
    }

    public void setup() {
        updateUnreadCount();
    }

    public void updateUnreadCount() {
        setBlockState(ImMessageManager.getInstance().getUnreadCount(poiManager.getPoiId()));
    }

    public void setShareInfo(SCShareTip shareTip, List<Poi.LabelInfoListItem> shareLabels) {
        this.shareTip = shareTip;
    }

    public void setMenuResponse(GetMenuResponse menuResponse) {
        this.menuResponse = menuResponse;
    }

    public void onScrollOffset(float rate) {
        setScrollOffset(rate);
    }

    private void showMenu() {
        popupMenu = new PopupMenu(activity, getBlockView());
        Menu menu = popupMenu.getMenu();
        if (shareTip != null) {
            menu.add(Menu.NONE, -1, Menu.NONE, R.string.wm_sc_goods_list_menu_share);
        }
        if (menuResponse != null && menuResponse.menuInfoArrayList != null) {
            for (int i = 0; i < menuResponse.menuInfoArrayList.size(); i++) {
                menu.add(Menu.NONE, i, Menu.NONE, menuResponse.menuInfoArrayList.get(i).title);
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() < 0) {
                    ShareHelper.share(activity, shareTip, null, null, null, null);
                } else {
                    String scheme = menuResponse.menuInfoArrayList.get(item.getItemId()).scheme;
                    if (!TextUtils.isEmpty(scheme)) {
                        Router.open(activity, scheme);
                    }
                }
                return true;
            }
        });
        popupMenu.show();
    }

    public void release() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }
}
