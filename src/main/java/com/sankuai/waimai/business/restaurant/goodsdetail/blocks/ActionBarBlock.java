package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.api.msgcenter.MsgCenterManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GetMenuResponse;
import com.sankuai.waimai.imbase.ImMessageListener;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

/**
 * The goods detail's action bar: the back button over the goods' picture, and a bar that fades in
 * with the goods' name as the page scrolls up past the picture (setScrollRatio, 0 to 1). It keeps
 * the shop's action bar menu (bindMenu) and hears the chats' unread counts until the page's view goes.
 */
public class ActionBarBlock extends BaseBlock {
    public static ChangeQuickRedirect quickRedirect;
    public Callback callback;
    public GetMenuResponse menu;
    public int unreadCount;
    private View background;
    private TextView titleText;

    public final ImMessageListener imListener = new ImMessageListener() {
        @Override
        public void onUnreadCountChanged(LongSparseArray<Integer> counts) {
            int total = 0;
            for (int i = 0; counts != null && i < counts.size(); i++) {
                Integer count = counts.valueAt(i);
                total += count != null ? count : 0;
            }
            unreadCount = total;
        }
    };

    public final MsgCenterManager.OnMsgCenterUnreadChangeListener unreadChangeListener;

    public interface Callback {
        void onBackClick(View view);

        void onRefresh();

        GoodsSpu getGoodsSpu();
    }

    public ActionBarBlock(Context context) {
        super(context);
        unreadChangeListener = new MsgCenterManager.OnMsgCenterUnreadChangeListener() {
            @Override
            public void onUnreadCountChanged(int count) {
                unreadCount = count;
            }
        };
        MsgCenterManager.getInstance().registerMsgCenterUnreadChangeListener(unreadChangeListener);
        ImMessageManager.getInstance().addListener(imListener);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.wm_restaurant_goods_detail_action_bar, parent, false);
    }

    @Override
    public void setupViews() {
        background = getView().findViewById(R.id.action_bar_background);
        titleText = (TextView) getView().findViewById(R.id.txt_action_bar_title);
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onBackClick(view);
                }
            }
        });
        setScrollRatio(0f);
    }

    /** 0 with the picture fully shown (only the back button), 1 once it is scrolled away. */
    public void setScrollRatio(float ratio) {
        if (background == null) {
            return;
        }
        background.setAlpha(ratio);
        titleText.setAlpha(ratio);
        GoodsSpu spu = callback != null ? callback.getGoodsSpu() : null;
        titleText.setText(spu != null ? spu.getName() : "");
    }

    public void bindMenu(GetMenuResponse menu) {
        this.menu = menu;
    }

    public void release() {
        MsgCenterManager.getInstance().unregisterMsgCenterUnreadChangeListener(unreadChangeListener);
    }
}
