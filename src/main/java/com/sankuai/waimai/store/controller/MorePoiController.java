/*
 * Manages the header's more button and its unread-message badge. bindBlockView finds the dark and
 * gray icons and the surrounding item, sends clicks on all three to the inherited clickListener,
 * and shows the dark icon first. setScrollOffset cross-fades the two icons. The badge's visibility
 * is the only state it keeps: setBlockState sets it, while hasNewMessage and getMessageBadge read
 * it. For that reason bindBlockView must run before any of these methods.
 */
package com.sankuai.waimai.store.controller;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;

/**
 * 更多按钮Controller，带未读消息数角标
 */
public final class MorePoiController extends GoodsListShareController {
    private TextView unreadCountView;
    public ImageView darkIcon;
    public ImageView grayIcon;

    public MorePoiController(GoodsListContext delegate) {
        super(delegate);
    }

    /**
     * 深色图标与灰色图标按比例渐变
     * @param rate 渐变比例
     */
    @Override
    public final void setScrollOffset(float rate) {
        // The alphas add up to 1: a rate of 0.25 gives dark 0.75 and gray 0.25.
        darkIcon.setAlpha(1 - rate);
        grayIcon.setAlpha(rate);
    }

    @Override
    public final void bindBlockView(View blockView) {
        final View moreItemView = blockView.findViewById(R.id.more_item);
        darkIcon = (ImageView) blockView.findViewById(R.id.btn_more_poi_dark);
        grayIcon = (ImageView) blockView.findViewById(R.id.btn_more_poi_gray);
        ViewVisibilityUtil.setAlpha(darkIcon, 1f);
        ViewVisibilityUtil.setAlpha(grayIcon, 0f);
        darkIcon.setOnClickListener(clickListener);
        grayIcon.setOnClickListener(clickListener);
        moreItemView.setOnClickListener(clickListener);
        unreadCountView = (TextView) blockView.findViewById(R.id.unread_message_count);
    }

    @Override
    @NonNull
    public final View getBlockView() {
        // The dark icon, not the whole more item, is returned as the block view.
        return darkIcon;
    }

    @Override
    public final boolean hasNewMessage() {
        return unreadCountView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final int getMessageBadge() {
        // Reports 1 while the badge is visible and 0 otherwise, never the actual unread count.
        return unreadCountView.getVisibility() == View.VISIBLE ? 1 : 0;
    }

    @Override
    public final void setBlockState(int unreadCount) {
        // A zero or negative count hides the badge.
        if (unreadCount > 0) {
            unreadCountView.setVisibility(View.VISIBLE);
            // Counts from 1 to 99 are shown as digits. A count of 100 or more shows "99+", so 150
            // becomes "99+".
            if (unreadCount <= 99) {
                unreadCountView.setText(String.valueOf(unreadCount));
            } else {
                unreadCountView.setText("99+");
            }
        } else {
            unreadCountView.setVisibility(View.GONE);
        }
        // The parent is called after the badge is updated, with the same count.
        super.setBlockState(unreadCount);
    }
}
