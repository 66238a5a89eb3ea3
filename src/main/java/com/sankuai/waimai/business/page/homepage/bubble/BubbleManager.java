package com.sankuai.waimai.business.page.homepage.bubble;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.homepage.WaimaiHomePageService;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.bubble.modle.Bubble;

/**
 * Shows one bubble above the bottom tab that it points at, and tells the server once it has been
 * seen.
 */
public class BubbleManager {
    public static ChangeQuickRedirect changeRedirect;
    private static final BubbleManager INSTANCE = new BubbleManager();

    public Bubble bubbleData;
    public PopupWindow bubbleView;
    /** Tab ids by position of the bottom tab bar. */
    private int[] tabConfig;

    public static BubbleManager getInstance() {
        return INSTANCE;
    }

    public void setTabConfig(int[] tabConfig) {
        this.tabConfig = tabConfig;
    }

    public void setBubble(Bubble bubble) {
        this.bubbleData = bubble;
    }

    /** Position of the tab with this id, or -1. */
    public int indexOfTab(int tabId) {
        if (tabConfig != null) {
            for (int i = 0; i < tabConfig.length; i++) {
                if (tabConfig[i] == tabId) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void showBubble(View anchor) {
        if (bubbleData == null || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int index = indexOfTab(bubbleData.tabId);
        if (index < 0) {
            return;
        }
        if (bubbleView != null && bubbleView.isShowing()) {
            return;
        }
        View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.wm_page_main_bubble, null);
        ((TextView) content.findViewById(R.id.bubble_text)).setText(bubbleData.text);
        int icon = bubbleData.getIconResId();
        ImageView iconView = (ImageView) content.findViewById(R.id.bubble_icon);
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBubble();
            }
        });
        bubbleView = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tabWidth = tabConfig == null || tabConfig.length == 0 ? 0 : anchor.getWidth() / tabConfig.length;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        bubbleView.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0] + tabWidth * index, location[1]);
    }

    /** Hides the bubble and reports it consumed, so the server does not send it again. */
    public void hideBubble() {
        if (bubbleView != null) {
            bubbleView.dismiss();
            bubbleView = null;
        }
        if (bubbleData != null) {
            RetrofitHelper.request(RetrofitHelper.getService(WaimaiHomePageService.class).consumeBubble(String.valueOf(bubbleData.type)), new RetrofitHelper.ResponseSubscriber() {
                @Override
                public void onNext(Object obj) {
                }

                @Override
                public void onError(Throwable th) {
                }
            }, RetrofitHelper.DEFAULT_TAG);
            bubbleData = null;
        }
    }
}
